// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXMediaMessage, which can't be had: what
// a share shows in WeChat (title, description, thumbnail) around its media object.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	/** The content of a message: text, a web page or music. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
