/*
 * Sends SinaWeiboShareAPI's pending request through the Weibo SDK after registering the app. The
 * SDK reply comes back through onNewIntent into handleWeiboResponse. onResponse maps it to one of
 * four actions, broadcasts it within this package and finishes.
 */
package com.iflytek.share.sina;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.share.ShareConstants;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

/**
 * 把 SinaWeiboShareAPI 中等待的请求发往微博；微博带着结果回到此界面（onNewIntent），
 * 结果以广播发出后关闭。
 */
public class WBShareActivity extends Activity implements IWeiboHandler.Response {

	private IWeiboShareAPI mWeiboShareAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, ShareConstants.SINA_APP_KEY);
		mWeiboShareAPI.registerApp();
		SinaWeiboShareAPI api = SinaWeiboShareAPI.getWeiboShareAPI();
		// With no pending request, or if the SDK refuses to send, onResponse(null) reports failure
		// and the activity finishes at once.
		if (api.request == null || !mWeiboShareAPI.sendRequest(this, api.request, api.authInfo, api.token, api.authListener)) {
			onResponse(null);
		}
		// The request is consumed on every path through onCreate, so a recreated activity does not
		// send it again.
		api.request = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current with the returned result.
		setIntent(intent);
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse response) {
		// Any error code other than OK, cancel or fail keeps the unknown action.
		String action = "sina_res_unknow";
		if (response == null) {
			action = "sina_res_fail";
		} else if (response.errCode == WBConstants.ErrorCode.ERR_OK) {
			action = "sina_res_ok";
		} else if (response.errCode == WBConstants.ErrorCode.ERR_CANCEL) {
			action = "sina_res_cancel";
		} else if (response.errCode == WBConstants.ErrorCode.ERR_FAIL) {
			action = "sina_res_fail";
		}
		Intent intent = new Intent(action);
		// setPackage limits delivery to receivers in this app.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
		finish();
	}
}
