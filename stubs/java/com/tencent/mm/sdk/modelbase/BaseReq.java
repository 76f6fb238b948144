// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq, which can't be had: a request
// the app hands to WeChat, named by its transaction.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;
}
