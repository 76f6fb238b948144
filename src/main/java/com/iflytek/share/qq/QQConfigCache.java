/*
 * Persists the QQ SDK's openid and access token in the private qq_config preferences. saveStorage
 * copies them out of a Tencent instance, loadStorage puts them back, and clearStorage wipes the
 * file.
 */
package com.iflytek.share.qq;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tauth.Tencent;

/**
 * 保存 QQ 登录得到的 openid 和 access_token。
 */
public class QQConfigCache {

	private static final String PREFERENCES_NAME = "qq_config";

	public static void saveStorage(Context context, Tencent tencent) {
		// commit writes synchronously, so the values are stored when this returns.
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString("openid", tencent.getQQToken().getOpenId())
				.putString("access_token", tencent.getQQToken().getAccessToken()).commit();
	}

	/**
	 * 把保存的登录信息交给 tencent；有保存的信息时返回 true。
	 */
	public static boolean loadStorage(Context context, Tencent tencent) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String openid = pref.getString("openid", null);
		String token = pref.getString("access_token", null);
		// Both values must be present. With either missing, the Tencent token is left untouched
		// and false is returned.
		if (openid == null || token == null) {
			return false;
		}
		tencent.getQQToken().setOpenId(openid);
		tencent.getQQToken().setAccessToken(token);
		return true;
	}

	public static void clearStorage(Context context) {
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
