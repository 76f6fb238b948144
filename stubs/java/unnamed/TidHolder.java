// Stand-in for the Alipay payment SDK's terminal id holder (part of the SDK copied into the app),
// which can't be had: the tid and client key the SDK got from its server. Only the members the
// app calls.
package unnamed;

public final class TidHolder {

	private static TidHolder instance;

	public String tid;
	public String clientKey;

	public static synchronized TidHolder getInstance() {
		if (instance == null) {
			instance = new TidHolder();
		}
		return instance;
	}

	/**
	 * A new random client key of 10 characters.
	 */
	public static String generateClientKey() {
		String key = Long.toHexString(Double.doubleToLongBits(Math.random()));
		return key.substring(key.length() - 10);
	}
}
