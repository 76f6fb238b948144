/*
 * Start, success and failure callbacks; only success carries a ShareAccountInfo.
 */
package com.iflytek.share;

/**
 * 取得已绑定平台用户昵称的结果反馈，type 为平台（qq、renren、kaixin、tencent_weibo）。
 */
public interface GetUserNameListener {

	void onGetUserNameStart(String type);

	void onGetUserNameSuccess(ShareAccountInfo info, String type);

	void onGetUserNameFailed(String type);
}
