/*
 * Pairs a context with a broadcast receiver that calls the listener, if one is set, on every
 * broadcast it gets; the class never registers the receiver itself. isNetworkAvailable returns
 * false when the connectivity service or the active network is missing, or when that network is
 * not connected.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态监视器：注册 receiver 后，网络变化时通知 listener
 */
public final class NetworkMonitor {

	public Context context;
	public NetworkStateListener listener;
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			if (listener != null) {
				listener.onNetworkChanged();
			}
		}
	};

	public NetworkMonitor(Context context) {
		this.context = context;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
