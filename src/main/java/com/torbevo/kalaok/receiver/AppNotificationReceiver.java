/*
 * Reacts to two broadcasts, and only when AppUtils.isAppRunning reports the app's own package as
 * not running. A notification-click broadcast that carries extras clears every shown notification
 * and opens the welcome screen with those extras. A connectivity change with an available active
 * network restarts the app service for the cached user's uid, but only when a user is cached.
 */
package com.torbevo.kalaok.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.torbevo.kalaok.activitys.WelcomeActivity;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.service.AppService;

import unnamed.DataCache;
import unnamed.NotificationHelper;
import unnamed.AppUtils;

/**
 * @description: 监听通知点击及网络变化
 */
public class AppNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.torbevo.kalaok.receiver.AppNotification".equals(action)) {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // If the app is already running, the broadcast is ignored, so the welcome screen is
            // not launched over a live session.
            if (AppUtils.isAppRunning(context, context.getPackageName())) {
                return;
            }
            Bundle bundle = intent.getExtras();
            // A notification broadcast without extras does nothing, and no notifications are
            // cancelled.
            if (bundle != null) {
                NotificationHelper.getInstance().notificationManager.cancelAll();
                WelcomeActivity.start(context, bundle);
            }
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (AppUtils.isAppRunning(context, context.getPackageName())) {
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager
                    .getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no default network, so the null
            // check guards the isAvailable call.
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                String activeNetName = activeNetInfo.getTypeName();
                UserInfo userInfo = DataCache.getInstance().get(UserInfo.class);
                if (userInfo != null) {
                    new StringBuilder("当前网络名称：").append(activeNetName);
                    // The uid is turned into a String by concatenation, so a uid of 42 starts the
                    // service with "42".
                    AppService.start(userInfo.uid + "");
                }
            }
        }
    }

}
