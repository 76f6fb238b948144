/*
 * Callbacks a QQ or QQ zone share reports: success, failure or cancel.
 */
package com.iflytek.share;

/**
 * QQ/QQ空间分享结果反馈。
 */
public interface ShareToQQListener {

	void onShareToQQSuccess();

	void onShareToQQFail();

	void onShareToQQCancel();
}
