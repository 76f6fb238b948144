// Stand-in for the Alipay payment SDK's request callback (part of the SDK copied into the app),
// which can't be had: the headers it adds to a request. Only the members the app calls.
package unnamed;

import org.apache.http.Header;

public class MspCallback {

	public Header[] headers;
}
