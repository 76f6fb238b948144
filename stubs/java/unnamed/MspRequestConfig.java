// Stand-in for the Alipay payment SDK's request address (part of the SDK copied into the app),
// which can't be had. Only the members the app calls.
package unnamed;

public final class MspRequestConfig {

	public String url;
	public String packageName;
	public String path;
	public String version;

	public void setUrl(String url) {
		this.url = url;
	}
}
