// Stand-in for the QQ open platform SDK's com.tencent.connect.UserInfo, which can't be had: the
// profile of the QQ account signed in through Tencent.login, answered on the main thread; without a
// session QQ refuses it (error 100030, as QQ does).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!token.isSessionValid()) {
					listener.onError(new UiError(100030, "no session", null));
					return;
				}
				JSONObject profile = new JSONObject();
				try {
					profile.put("ret", 0);
					profile.put("nickname", "QQ " + token.getOpenId());
					profile.put("figureurl_qq_1", "");
					profile.put("figureurl_qq_2", "");
				} catch (JSONException e) {
				}
				listener.onComplete(profile);
			}
		});
	}
}
