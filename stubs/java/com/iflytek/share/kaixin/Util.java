// Stand-in for the Kaixin SDK's Util (bundled as com.iflytek.share.kaixin), which can't be had.
package com.iflytek.share.kaixin;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

	private Util() {
	}

	/** The error that a Kaixin API answer carries, or null when it is no error. */
	public static KaixinAuthError parseRequestError(String data) {
		try {
			JSONObject json = new JSONObject(data);
			return json.has("error") ? new KaixinAuthError(json.optString("error")) : null;
		} catch (JSONException e) {
			return new KaixinAuthError(e.getMessage());
		}
	}
}
