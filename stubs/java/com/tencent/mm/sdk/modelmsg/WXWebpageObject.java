// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXWebpageObject, which can't be had.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;
}
