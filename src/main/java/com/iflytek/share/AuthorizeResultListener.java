/*
 * Two callbacks, success and error, both given the same platform string.
 */
package com.iflytek.share;

/**
 * 认证授权的结果反馈，type 为授权的平台（qq、renren、kaixin）。
 */
public interface AuthorizeResultListener {

	void onAuthorizeComplete(String type);

	void onAuthorizeError(String type);
}
