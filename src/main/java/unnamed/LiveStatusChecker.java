/*
 * Broadcast receiver that registers itself for connectivity changes in its constructor. It
 * remembers the last known network state and calls onReload only on a change from disconnected to
 * connected.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 直播状态检查：网络恢复连接时让 listener 重新加载直播，stop 后不再检查
 */
public final class LiveStatusChecker extends BroadcastReceiver {

	public OnReloadListener listener;
	private boolean wasConnected;

	public LiveStatusChecker(Context context) {
		wasConnected = NetworkMonitor.isNetworkAvailable(context);
		context.registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean connected = NetworkMonitor.isNetworkAvailable(context);
		// For example, going offline and then online fires once; further online broadcasts do not,
		// since wasConnected is already true.
		if (connected && !wasConnected && listener != null) {
			listener.onReload();
		}
		wasConnected = connected;
	}

	public void stop(Context context) {
		context.unregisterReceiver(this);
		listener = null;
	}
}
