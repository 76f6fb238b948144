// Stand-in for the Alipay payment SDK's cashier request (part of the SDK copied into the app),
// which can't be had: where it goes, its JSON body and its callback. It is built, never sent.
package unnamed;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class MspRequest {

	public MspRequestConfig config;
	public JSONObject body;
	public Object extra;
	public boolean secure;
	public WeakReference<MspCallback> callback;

	public MspRequest(MspRequestConfig config, JSONObject body, Object extra) {
		this.config = config;
		this.body = body;
		this.extra = extra;
	}
}
