// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.share.BaseResponse, which can't be had:
// Weibo's answer to a request (WBConstants.ErrorCode).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

	public int errCode;
	public String errMsg;
	public String transaction;
}
