// Stand-in for xUtils' com.lidroid.xutils.download.DownloadService (xUtils is served by no
// registry): hands out the one download manager.
package com.lidroid.xutils.download;

import android.content.Context;

public class DownloadService {

	private static DownloadManager manager;

	public static synchronized DownloadManager getDownloadManager(Context context) {
		if (manager == null) {
			manager = new DownloadManager();
		}
		return manager;
	}
}
