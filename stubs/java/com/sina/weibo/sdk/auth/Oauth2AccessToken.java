// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.auth.Oauth2AccessToken, which can't be had:
// the access token that Weibo's authorization gives the app.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {

	private String token;

	/** The token in Weibo's authorization answer, or null when it holds none. */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		if (values == null || values.getString("access_token") == null) {
			return null;
		}
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setToken(values.getString("access_token"));
		return token;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
