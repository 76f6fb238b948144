// Stand-in for the Alipay payment SDK's byte encoder (part of the SDK copied into the app), which
// can't be had: Base64 with Android's flags.
package unnamed;

import android.util.Base64;

public final class BytesCodec {

	public static String encodeBytes(byte[] data, int flags) {
		return Base64.encodeToString(data, flags);
	}
}
