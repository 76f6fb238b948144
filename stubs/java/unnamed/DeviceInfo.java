// Stand-in for the Alipay payment SDK's device description (part of the SDK copied into the app),
// which can't be had: what the SDK puts in its user agent, read from Android.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

public final class DeviceInfo {

	public static String getOsName() {
		return "android";
	}

	public static String getOsVersionInfo() {
		return "android " + Build.VERSION.RELEASE;
	}

	public static String getScreenInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static String getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null ? "none" : info.getTypeName();
	}

	public static String getDeviceFlags(Context context) {
		return Build.MODEL;
	}

	/**
	 * A missing id: empty, or only zeros.
	 */
	public static boolean isEmptyValue(String value) {
		return value == null || value.trim().length() == 0 || value.matches("0*");
	}

	public static boolean isAppInstalled(Context context) {
		return AppUtils2.isAlipayInstalled(context);
	}

	public static boolean isMspInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.alipay.android.app", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
