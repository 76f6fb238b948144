// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXMusicObject, which can't be had.
package com.tencent.mm.sdk.modelmsg;

public class WXMusicObject implements WXMediaMessage.IMediaObject {

	public String musicUrl;
	public String musicDataUrl;
}
