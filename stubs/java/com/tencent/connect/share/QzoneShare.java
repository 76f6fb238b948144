// Stand-in for the QQ open platform SDK's com.tencent.connect.share.QzoneShare, which can't be had,
// with QQ on the device behind it: a share to Qzone is answered as the user would after acting on
// it, on the main thread: shared, or cancelled when the Java system property kalaok.share is
// "cancel".
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

public class QzoneShare {

	public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
	public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
	public static final String SHARE_TO_QQ_TITLE = QQShare.SHARE_TO_QQ_TITLE;
	public static final String SHARE_TO_QQ_SUMMARY = QQShare.SHARE_TO_QQ_SUMMARY;
	public static final String SHARE_TO_QQ_TARGET_URL = QQShare.SHARE_TO_QQ_TARGET_URL;
	public static final String SHARE_TO_QQ_IMAGE_URL = QQShare.SHARE_TO_QQ_IMAGE_URL;

	/** The last share the app handed to Qzone. */
	public static volatile Bundle lastShare;

	public QzoneShare(Context context, QQToken token) {
	}

	public void shareToQzone(Activity activity, Bundle params, final IUiListener listener) {
		lastShare = params;
		final boolean cancelled = "cancel".equals(System.getProperty("kalaok.share"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (cancelled) {
					listener.onCancel();
				} else {
					listener.onComplete(new JSONObject());
				}
			}
		});
	}
}
