// Stand-in for the Alipay payment SDK's server address (part of the SDK copied into the app),
// which can't be had. It points at this machine's stand-in server (setting kalaok.server); no
// payment request is sent there.
package unnamed;

public final class MspUrls {

	public static String baseUrl = System.getProperty("kalaok.server", "http://localhost");
}
