// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp, which can't be had: WeChat's
// answer to a request, with the error codes that the app's WeChat entry screen tells apart.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_SENT_FAILED = -3;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String transaction;
}
