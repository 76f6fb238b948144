/*
 * Listens for the system broadcast sent when system dialogs close, and turns some of its reasons
 * into one onBottomRefresh callback. Receiving starts as soon as the object is built. The listener
 * is a public field set afterwards, and each branch checks it for null, so events that arrive
 * before it is set are only logged.
 */
package com.iflytek.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import unnamed.OnBottomRefresh;

public class HomeWatcherReceiver extends BroadcastReceiver {

	public OnBottomRefresh listener;

	public HomeWatcherReceiver(Context context) {
		// Registers in the constructor, so the receiver is live on the given context before the
		// caller can assign listener.
		context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("HomeWatcher","onReceive: action: " + action);

        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // Each reason is compared constant-first, so a broadcast with no reason extra falls
            // through every branch without throwing.
            String reason = intent.getStringExtra("reason");
            Log.i("HomeWatcher","reason: " + reason);
            // The homekey, recentapps, lock and assist reasons all fire the same onBottomRefresh
            // callback. Other reasons, or no reason, are ignored.
            if ("homekey".equals(reason)) {
            	Log.i("HomeWatcher","homekey");
            	if (listener != null) {
            		listener.onBottomRefresh();
				}
            } else if ("recentapps".equals(reason)) {
            	Log.i("HomeWatcher","long press home key or activity switch");
            	if (listener != null) {
            		listener.onBottomRefresh();
				}
            } else if("lock".equals(reason)){
            	Log.i("HomeWatcher","lock");
            	if (listener != null) {
            		listener.onBottomRefresh();
				}
            } else if ("assist".equals(reason)) {
            	Log.i("HomeWatcher","assist");
            	if (listener != null) {
            		listener.onBottomRefresh();
				}
            }
        }
	}
}
