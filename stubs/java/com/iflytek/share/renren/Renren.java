// Stand-in for the Renren SDK's Renren (bundled as com.iflytek.share.renren), which can't be had, with
// Renren's sign-in page behind it. The session (access token and user id) is kept on the device as
// the SDK keeps it. Signing in is answered as the user would, on the main thread: the app is
// authorized for the device's Renren account, or the login is cancelled when the Java system
// property kalaok.share is "cancel".
package com.iflytek.share.renren;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Renren {

	private static final String PREFERENCES_NAME = "renren_sdk";

	private final String apiKey;
	private final SharedPreferences session;

	public Renren(String apiKey, String secret, String appId, Context context) {
		this.apiKey = apiKey;
		this.session = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public void authorize(Activity activity, final RenrenAuthListener listener) {
		final boolean cancelled = "cancel".equals(System.getProperty("kalaok.share"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (cancelled) {
					listener.onCancelLogin();
					return;
				}
				String token = UUID.randomUUID().toString().replace("-", "");
				long uid = 100000 + Math.abs(String.valueOf(apiKey).hashCode() % 100000);
				session.edit().putString("access_token", token).putLong("user_id", uid).commit();
				Bundle values = new Bundle();
				values.putString("access_token", token);
				values.putLong("user_id", uid);
				listener.onComplete(values);
			}
		});
	}

	public String getAccessToken() {
		return session.getString("access_token", null);
	}

	public long getUserId() {
		return session.getLong("user_id", 0);
	}

	public void logout(Context context) {
		session.edit().clear().commit();
	}
}
