/*
 * Saves and restores the Sina Weibo access token in the com_weibo_sdk_android preferences. Only
 * the token string is kept, so this class sets no other field on a restored Oauth2AccessToken.
 */
package com.iflytek.share.sina;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存新浪微博授权得到的 access_token。
 */
public class AccessTokenKeeper {

	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
	private static final String KEY_ACCESS_TOKEN = "access_token";

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		// A null context or token is ignored without writing anything.
		if (context == null || token == null) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		pref.edit().putString(KEY_ACCESS_TOKEN, token.getToken()).commit();
	}

	/**
	 * 没有保存过时返回 null。
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		// Unlike writeAccessToken, this needs a non-null context.
		String value = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_ACCESS_TOKEN, null);
		if (value == null) {
			return null;
		}
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setToken(value);
		return token;
	}
}
