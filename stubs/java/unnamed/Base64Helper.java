// Stand-in for the SDK's Base64 helper (part of an SDK copied into the app), which can't be had.
package unnamed;

import android.util.Base64;

public final class Base64Helper {

	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}
}
