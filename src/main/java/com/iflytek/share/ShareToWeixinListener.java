/*
 * One callback that hands on a WeChat share's outcome as an int code.
 */
package com.iflytek.share;

/**
 * 微信分享结果反馈，结果值见 ShareConstants.WEIXINSHARE_*。
 */
public interface ShareToWeixinListener {

	void onShareToWeixinResult(int result);
}
