// Stand-in for the Tencent Weibo SDK wrapper com.iflytek.share.tencent.TencentWeibo, which can't be
// had: the Tencent Weibo account kept on the device. No caller keeps an authorization here, so none
// is found: loadStorage answers false and the account has no profile.
package com.iflytek.share.tencent;

import android.content.Context;

import com.tencent.weibo.oauthv2.OAuthV2;

public class TencentWeibo {

	private final TencentWeiboUserInfo userInfo = new TencentWeiboUserInfo();

	public boolean loadStorage(Context context) {
		return userInfo.oAuth != null;
	}

	public TencentWeiboUserInfo getTencentWeiboUserInfo() {
		return userInfo;
	}

	/** The user/info answer of Tencent Weibo: without an account, no data. */
	public String getUserInfo(Context context) {
		return "{}";
	}

	public void clearTencentWeiboUserInfo(Context context) {
		userInfo.oAuth = null;
	}

	public static class TencentWeiboUserInfo {

		OAuthV2 oAuth;

		public OAuthV2 getOAuth() {
			return oAuth;
		}
	}
}
