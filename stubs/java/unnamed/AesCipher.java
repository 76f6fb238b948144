// Stand-in for the SDK's AES helper (part of an SDK copied into the app), which can't be had:
// AES encryption with the given key. It decrypts nothing.
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

	public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
		byte[] k = new byte[16];
		System.arraycopy(key, 0, k, 0, Math.min(key.length, 16));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
		return cipher.doFinal(data);
	}
}
