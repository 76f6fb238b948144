package com.base.parser.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class Network {

    private static Network instance;

    private ConnectivityManager manager;

    private Network(Context context) {
        manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized Network instance(Context context) {
        if (instance == null) {
            instance = new Network(context);
        }
        return instance;
    }

    /**
     * 是否有可用的网络连接
     */
    public boolean isNetworkConnected() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
