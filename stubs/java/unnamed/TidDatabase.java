// Stand-in for the Alipay payment SDK's tid store (part of the SDK copied into the app), which
// can't be had: keeps the tid and client key for a device in preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class TidDatabase {

	private SharedPreferences prefs;

	public TidDatabase(Context context) {
		prefs = context.getSharedPreferences("msp_tid", 0);
	}

	public void save(String imsi, String imei, String tid, String clientKey) {
		String key = imsi + imei;
		prefs.edit().putString(key + "_tid", tid).putString(key + "_key", clientKey).commit();
	}

	public void close() {
		prefs = null;
	}
}
