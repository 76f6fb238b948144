// Stand-in for the QQ open platform SDK's com.tencent.tauth.Tencent, which can't be had, with the QQ
// client on the device behind it. A share is answered as the user would after acting on it in QQ:
// the listener hears, on the main thread, that it was shared, or cancelled when the Java system
// property kalaok.share is "cancel". A sign-in gives this app a session for the device's QQ account
// (openid and access token), or is cancelled the same way. The answers come straight back, so
// onActivityResult has nothing left to hand on.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

	/** The last share the app handed to QQ. */
	public static volatile Bundle lastShare;

	private static final QQToken[] sessions = new QQToken[1];

	private final QQToken token;

	private Tencent(QQToken token) {
		this.token = token;
	}

	public static Tencent createInstance(String appId, Context context) {
		synchronized (sessions) {
			if (sessions[0] == null || !appId.equals(sessions[0].getAppId())) {
				sessions[0] = new QQToken(appId);
			}
			return new Tencent(sessions[0]);
		}
	}

	public QQToken getQQToken() {
		return token;
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		answer(listener, new Runnable() {
			public void run() {
				token.setOpenId("qq" + Math.abs(token.getAppId().hashCode()));
				token.setAccessToken(UUID.randomUUID().toString().replace("-", ""));
				JSONObject session = new JSONObject();
				try {
					session.put("ret", 0);
					session.put("openid", token.getOpenId());
					session.put("access_token", token.getAccessToken());
					session.put("expires_in", 7776000);
				} catch (JSONException e) {
				}
				listener.onComplete(session);
			}
		});
		return 0;
	}

	public void logout(Context context) {
		token.setOpenId(null);
		token.setAccessToken(null);
	}

	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		lastShare = params;
		answer(listener, new Runnable() {
			public void run() {
				listener.onComplete(new JSONObject());
			}
		});
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Tells the listener, on the main thread, what the user did in QQ. */
	static void answer(final IUiListener listener, final Runnable done) {
		final boolean cancelled = "cancel".equals(System.getProperty("kalaok.share"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (cancelled) {
					listener.onCancel();
				} else {
					done.run();
				}
			}
		});
	}
}
