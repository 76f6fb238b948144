// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory, which can't be had: hands
// out the line to the WeChat client stand-in (WeChatClient).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WeChatClient(context, appId);
	}
}
