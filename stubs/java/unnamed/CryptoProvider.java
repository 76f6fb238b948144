// Stand-in for the SDK crypto provider that the app's file decryption holds (part of an SDK
// copied into the app), which can't be had: one shared instance, nothing more.
package unnamed;

public final class CryptoProvider {

	public static CryptoProvider instance;
}
