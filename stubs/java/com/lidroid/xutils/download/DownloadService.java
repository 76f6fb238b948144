// Stand-in for the download service of xUtils' sample (no registry serves xUtils): hands out the one
// DownloadManager of the app.
package com.lidroid.xutils.download;

import android.content.Context;

public class DownloadService {

    private static DownloadManager manager;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context.getApplicationContext());
        }
        return manager;
    }
}
