// Stand-in for the QQ open platform SDK's com.tencent.connect.share.QQShare, which can't be had: the
// keys of a share to QQ.
package com.tencent.connect.share;

public final class QQShare {

	public static final String SHARE_TO_QQ_TITLE = "title";
	public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
	public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
	public static final String SHARE_TO_QQ_SUMMARY = "summary";
	public static final String SHARE_TO_QQ_SITE = "site";
	public static final String SHARE_TO_QQ_APP_NAME = "appName";

	private QQShare() {
	}
}
