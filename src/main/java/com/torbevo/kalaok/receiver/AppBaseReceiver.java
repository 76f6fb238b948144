/*
 * Listens for connectivity changes and tells the IM service whether the network is up, asking it
 * to check its connection each time the network is back. Unregistering a receiver that was never
 * registered is harmless, because the exception is swallowed.
 */
package com.torbevo.kalaok.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.torbevo.kalaok.im.IMService;

/**
 * @description: 应用运行时监听网络变化：断网时IM停发，联网后检查IM连接
 */
public class AppBaseReceiver extends BroadcastReceiver {

	public void register(Context context) {
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// From API 33 the flag overload is used, and RECEIVER_NOT_EXPORTED keeps other apps from
		// sending to this receiver.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(this, filter);
		}
	}

	public void unregister(Context context) {
		try {
			context.unregisterReceiver(this);
		} catch (IllegalArgumentException e) {
			// 未注册
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// No active network counts as disconnected.
			boolean connected = info != null && info.isAvailable();
			IMService service = IMService.newIMService();
			service.setNetConnetMode(connected);
			// The online check runs only on a connected notice.
			if (connected) {
				service.checkOnline();
			}
		}
	}
}
