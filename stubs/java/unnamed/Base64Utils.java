// Stand-in for the Alipay payment SDK's Base64 helper (part of the SDK copied into the app),
// which can't be had.
package unnamed;

import android.util.Base64;

public final class Base64Utils {

	public static byte[] decodeBase64(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}

	public static byte[] encodeBase64(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}
}
