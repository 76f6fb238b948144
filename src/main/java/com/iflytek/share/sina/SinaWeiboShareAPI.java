/*
 * Lazy singleton that hands a share request to WBShareActivity. sendRequest stores the request,
 * auth info, token and listener in package fields, then starts the activity, which reads them and
 * clears the request. Only one request is held, so a second call before the activity reads it
 * overwrites the first.
 */
package com.iflytek.share.sina;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.BaseRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * 新浪微博分享入口：请求交给 WBShareActivity 发往微博，
 * 微博的结果由它以广播 sina_res_ok / sina_res_cancel / sina_res_fail / sina_res_unknow 发出。
 */
public class SinaWeiboShareAPI {

	private static SinaWeiboShareAPI instance;

	/** 等待 WBShareActivity 发送的请求 */
	BaseRequest request;
	AuthInfo authInfo;
	String token;
	WeiboAuthListener authListener;

	private SinaWeiboShareAPI() {
	}

	/**
	 * synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized SinaWeiboShareAPI getWeiboShareAPI() {
		if (instance == null) {
			instance = new SinaWeiboShareAPI();
		}
		return instance;
	}

	public void sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
			WeiboAuthListener authListener) {
		this.request = request;
		this.authInfo = authInfo;
		this.token = token;
		this.authListener = authListener;
		activity.startActivity(new Intent(activity, WBShareActivity.class));
	}
}
