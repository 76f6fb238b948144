// Stand-in for the Alipay payment SDK's device ids (part of the SDK copied into the app), which
// can't be had: IMEI, IMSI and MAC address as the app's own helpers read them.
package unnamed;

import android.content.Context;

public final class DeviceIds {

	public String macAddr;
	private String imei;
	private String imsi;

	public static DeviceIds forContext(Context context) {
		DeviceIds ids = new DeviceIds();
		ids.imei = AppUtils2.getImei(context);
		ids.imsi = AppUtils2.getSubscriberId(context);
		ids.macAddr = "";
		return ids;
	}

	/**
	 * The ids again; getId() gives the IMEI.
	 */
	public static DeviceIds forContextAlt(Context context) {
		return forContext(context);
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	public String getId() {
		return imei;
	}
}
