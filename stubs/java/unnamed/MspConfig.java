// Stand-in for the Alipay payment SDK's settings (part of the SDK copied into the app), which
// can't be had: user agent, client key and channel. Only the members the app calls.
package unnamed;

import java.util.Random;

public final class MspConfig {

	public String userAgent;
	public String clientKey;
	public String channel = "";

	/**
	 * A random id of 15 digits.
	 */
	public static String generateRandomId() {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 15; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}
