// Stand-in for the SDK's Base64 helper (part of an SDK copied into the app), which can't be had. Its
// only caller is AppUtils2.decryptCacheFile: a lyric file of the stand-in server is Base64 text, which
// this turns back into the AES bytes that AesCipher then undoes.
package unnamed;

import android.util.Base64;

public final class Base64Helper {

	public static byte[] decode(byte[] data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
