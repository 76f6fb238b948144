// Stand-in for the Alipay payment SDK's context holder (part of the SDK copied into the app),
// which can't be had: the application context, the SDK's settings and the device's utdid.
// Only the members the app calls.
package unnamed;

import android.content.Context;

import com.torbevo.kalaok.activitys.KtvApplication;

public final class MspContext {

	private static MspContext instance;

	public Context context;
	public MspConfig config = new MspConfig();
	private String utdid;

	public static synchronized MspContext getInstance() {
		if (instance == null) {
			instance = new MspContext();
			instance.context = KtvApplication.getInstance();
		}
		return instance;
	}

	/**
	 * The SDK's debug flag: off.
	 */
	public static boolean isFlagEnabled() {
		return false;
	}

	/**
	 * This device's id for the SDK, made once and kept in preferences.
	 */
	public String getUtdid() {
		if (utdid == null) {
			android.content.SharedPreferences sp = context.getSharedPreferences("msp_utdid", 0);
			utdid = sp.getString("utdid", null);
			if (utdid == null) {
				utdid = MspConfig.generateRandomId() + MspConfig.generateRandomId();
				sp.edit().putString("utdid", utdid).commit();
			}
		}
		return utdid;
	}
}
