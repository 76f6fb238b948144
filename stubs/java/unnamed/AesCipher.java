// Stand-in for the SDK's AES helper (part of an SDK copied into the app), which can't be had. Its
// only caller is AppUtils2.decryptCacheFile, which hands it a downloaded lyric file after
// Base64Helper.decode: it undoes the AES (ECB, PKCS5 padding, the key's first 16 bytes, zero-padded)
// with which the stand-in server writes its lyric files, giving back their gzipped text.
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

	public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
		byte[] k = new byte[16];
		System.arraycopy(key, 0, k, 0, Math.min(key.length, 16));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
		return cipher.doFinal(data);
	}
}
