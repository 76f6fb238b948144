/*
 * Collects named values for one server call and turns them into signed form parameters. The
 * constructor puts the service name into the parameter list, and the put methods fill a private
 * map. build() sets that map as the body of the shared session info object, serializes and
 * encrypts it, then signs it together with a timestamp and a random 16-character nonce and appends
 * all of these as form fields. Only the first build() does this work; later calls return the same
 * list, so every put must come before it.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.iflytek.jni.SecretJNI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ApiRequest {
	/**
	 * Values from the put methods, keyed by name, so putting the same key twice keeps only the
	 * later value.
	 */
	private HashMap<String, Object> extras = new HashMap();
	public List<NameValuePair> params = new ArrayList();
	public String service;
	/**
	 * Set by the first build() so later calls neither sign again nor add duplicate fields.
	 */
	public boolean built = false;
	private SecretJNI crypto = new SecretJNI();

	public ApiRequest(String action) {
		this.service = action;
		this.params.add(new BasicNameValuePair("service", action));
	}

	public final void putLong(String key, long value) {
		this.extras.put(key, Long.valueOf(value));
	}

	public final void putDouble(String key, double value) {
		this.extras.put(key, Double.valueOf(value));
	}

	public final void putString(String key, String value) {
		this.extras.put(key, value);
	}

	public final void putInt(String key, int value) {
		this.extras.put(key, Integer.valueOf(value));
	}

	public final void putIntArray(String key, int[] value) {
		this.extras.put(key, value);
	}

	public final void putBoolean(String key, boolean value) {
		this.extras.put(key, Boolean.valueOf(value));
	}

	public final void putStringList(String key, List<String> value) {
		this.extras.put(key, value);
	}

	/**
	 * Joins the service name and each value (not its key) with "&", skipping longitude and
	 * latitude; returns null when nothing was put. Order follows HashMap iteration, not put order.
	 * E.g. service "x" with one value 5 gives "x&5".
	 */
	public final String toQueryString() {
		if (this.extras.isEmpty()) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(this.service);
		for (String key : this.extras.keySet()) {
			if ((!key.equalsIgnoreCase("longitude")) && (!key.equalsIgnoreCase("latitude"))) {
				sb.append("&").append(this.extras.get(key));
			}
		}

		return sb.toString();
	}

	public final List<NameValuePair> build() {
		if (this.built) {
			return this.params;
		}

		this.built = true;

		// Locked on the shared session info because its body is set, serialized and cleared inside
		// this block; a concurrent build could otherwise serialize another request's values.
		synchronized (UserSession.info) {
			UserSession.info.body = this.extras;
			UserSession.info.qrCode = UserSession.qrCode;

			String json = JSON.toJSONString(UserSession.info);
			FileLogger.log("请求参数："+this.service);
			String data_e = new String(this.crypto.encrypt3_http(json.getBytes()));
			String nonce = AppUtils.randomString(16);
			// Milliseconds since the session start time, not wall-clock time.
			String timestamp = String.valueOf(System.currentTimeMillis() - UserSession.startTime);

			// The signed text is timestamp, nonce and encrypted data joined in this order; the
			// same three strings are sent as separate fields below.
			String signatrue = timestamp + nonce + data_e;
			signatrue = new String(AppUtils.dropLastByte(this.crypto.signatrue_http(signatrue.getBytes())));

			this.params.add(new BasicNameValuePair("timestamp", timestamp));
			// If the channel meta-data cannot be read, the stack trace is printed and the request
			// is sent without a channel field.
			try {
				this.params.add(new BasicNameValuePair("channel", AppUtils.getAppMetaDataString("IFLYTEK_CHANNEL")));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			this.params.add(new BasicNameValuePair("nonce", nonce));
			this.params.add(new BasicNameValuePair("data_e", data_e));
			this.params.add(new BasicNameValuePair("signature", signatrue));

			// Cleared so this request's values do not stay on the shared object for the next
			// request.
			UserSession.info.body = null;
		}

		return this.params;
	}
}
