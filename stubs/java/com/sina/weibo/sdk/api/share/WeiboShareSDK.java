// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.share.WeiboShareSDK, which can't be had:
// hands out the line to the Weibo client stand-in (WeiboClient).
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public final class WeiboShareSDK {

	private WeiboShareSDK() {
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new WeiboClient(appKey);
	}
}
