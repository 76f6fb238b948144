/*
 * Encrypts a text with AES under a key derived from a seed string and returns the ciphertext as
 * upper-case hex. The public two-argument a turns the seed into key bytes through b and encrypts
 * the text's bytes with them. The byte-array a and its per-byte helper then hex-encode the result.
 */
package com.tencent.a.c;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class d
{
  public static String a(String seed, String text)
    throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    // Both strings are converted with the platform default charset, so the output depends on that
    // default.
    return a(a(b(seed.getBytes()), text.getBytes()));
  }

  // Derives a 128-bit AES key from a SHA1PRNG seeded with the given bytes
  private static byte[] b(byte[] seedBytes)
    throws NoSuchAlgorithmException
  {
    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
    SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
    secureRandom.setSeed(seedBytes);
    keyGenerator.init(128, secureRandom);
    return keyGenerator.generateKey().getEncoded();
  }

  private static byte[] a(byte[] keyBytes, byte[] plainBytes)
    throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
    // Only the algorithm is named, so mode and padding are the provider's defaults; mode 1 passed
    // to init is Cipher.ENCRYPT_MODE.
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(1, keySpec);
    return cipher.doFinal(plainBytes);
  }

  // Upper-case hex form of the bytes; null gives an empty string
  public static String a(byte[] bytes)
  {
    if (bytes == null)
      return "";
    StringBuffer buffer = new StringBuffer(2 * bytes.length);
    for (int i = 0; i < bytes.length; i++)
      a(buffer, bytes[i]);
    return buffer.toString();
  }

  private static void a(StringBuffer buffer, byte value)
  {
    String str = "0123456789ABCDEF";
    // The high nibble is written before the low one; masking after the shift drops the sign bits,
    // so byte -1 gives "FF".
    buffer.append(str.charAt(0xF & value >> 4)).append(str.charAt(value & 0xF));
  }
}
