// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXTextObject, which can't be had.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {

	public String text;
}
