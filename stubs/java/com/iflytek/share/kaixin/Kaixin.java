// Stand-in for the Kaixin SDK's Kaixin (bundled as com.iflytek.share.kaixin), which can't be had, with
// Kaixin's sign-in page and API behind it. The access token is kept on the device as the SDK keeps
// it. Signing in is answered as the user would, on the main thread: the app is authorized for the
// device's Kaixin account, or the login is cancelled when the Java system property kalaok.share is
// "cancel". The API answers /users/me.json for the kept token and an error for anything else.
package com.iflytek.share.kaixin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Kaixin {

	private static final String PREFERENCES_NAME = "kaixin_sdk";
	private static final Kaixin instance = new Kaixin();

	private String accessToken;

	private Kaixin() {
	}

	public static Kaixin getInstance() {
		return instance;
	}

	public void initAppConfig(String apiKey, String secretKey, String callbackUrl) {
	}

	public void authorize(final Context context, String[] permissions, final KaixinAuthListener listener) {
		final boolean cancelled = "cancel".equals(System.getProperty("kalaok.share"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (cancelled) {
					listener.onAuthCancelLogin();
					return;
				}
				accessToken = UUID.randomUUID().toString().replace("-", "");
				preferences(context).edit().putString("access_token", accessToken).commit();
				Bundle values = new Bundle();
				values.putString("access_token", accessToken);
				listener.onAuthComplete(values);
			}
		});
	}

	public boolean loadStorage(Context context) {
		accessToken = preferences(context).getString("access_token", null);
		return accessToken != null;
	}

	public String request(Context context, String path, Bundle params, String method) throws JSONException {
		JSONObject answer = new JSONObject();
		if (accessToken == null) {
			answer.put("error", "invalid_token");
		} else if ("/users/me.json".equals(path)) {
			String uid = "kx" + Math.abs(accessToken.hashCode());
			answer.put("uid", uid);
			answer.put("name", "Kaixin " + uid);
		} else {
			answer.put("error", "unsupported request " + path);
		}
		return answer.toString();
	}

	public void clearStorage(Context context) {
		accessToken = null;
		preferences(context).edit().clear().commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
