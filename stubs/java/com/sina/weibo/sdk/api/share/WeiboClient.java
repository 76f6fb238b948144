// Stand-in for the Sina Weibo client on the device, which can't be had, behind the SDK's
// IWeiboShareAPI. A post is answered as the user would after acting on it in Weibo: an app without
// a token is first authorized for the device's Weibo account (the token goes to the auth listener),
// then Weibo starts the sending activity again with the answer in the intent, which that activity
// hands to handleWeiboResponse. The user posts, or cancels when the Java system property
// kalaok.share is "cancel".
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.constant.WBConstants;

import java.util.UUID;

public final class WeiboClient implements IWeiboShareAPI {

	private static final String ERR_CODE = "_weibo_resp_errcode";
	private static final String TRANSACTION = "_weibo_transaction";

	/** The last request the app sent to Weibo. */
	public static volatile BaseRequest lastRequest;

	private final String appKey;

	WeiboClient(String appKey) {
		this.appKey = appKey;
	}

	@Override
	public boolean registerApp() {
		return true;
	}

	@Override
	public boolean sendRequest(final Activity activity, final BaseRequest request, AuthInfo authInfo,
			final String token, final WeiboAuthListener authListener) {
		lastRequest = request;
		final boolean cancelled = "cancel".equals(System.getProperty("kalaok.share"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!cancelled && (token == null || token.length() == 0) && authListener != null) {
					Bundle values = new Bundle();
					values.putString("uid", "wb" + Math.abs(String.valueOf(appKey).hashCode()));
					values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
					values.putString("expires_in", "157679999");
					authListener.onComplete(values);
				}
				Intent answer = new Intent(activity, activity.getClass());
				answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				answer.putExtra(ERR_CODE, cancelled ? WBConstants.ErrorCode.ERR_CANCEL : WBConstants.ErrorCode.ERR_OK);
				answer.putExtra(TRANSACTION, request.transaction);
				activity.startActivity(answer);
			}
		});
		return true;
	}

	@Override
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (intent == null || !intent.hasExtra(ERR_CODE)) {
			return false;
		}
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra(ERR_CODE, WBConstants.ErrorCode.ERR_FAIL);
		response.transaction = intent.getStringExtra(TRANSACTION);
		handler.onResponse(response);
		return true;
	}
}
