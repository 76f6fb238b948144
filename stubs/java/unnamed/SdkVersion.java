// Stand-in for the Alipay payment SDK's version (part of the SDK copied into the app), which
// can't be had.
package unnamed;

public final class SdkVersion {

	public static String getSdkVersion() {
		return "stand-in";
	}
}
