/*
 * Shares a title, links, summary and image link to QQ or Qzone through the Tencent SDK and passes
 * the outcome to one ShareToQQListener. Each share call builds a Bundle of parameters, creates a
 * Tencent instance from the app id and application context, and starts the share on mContext cast
 * to Activity. The SDK outcome comes back through a BaseUiListener, which reads mShareToQQListener
 * when the callback fires. The host Activity passes its results through onActivityResult, which
 * hands them to the Tencent instance from the latest share.
 */
package com.iflytek.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareToQQInvoker {

    private Context mContext;
    /**
     * Replaced on every share call; onActivityResult uses the instance from the latest share and
     * does nothing before the first one.
     */
    private Tencent mTencent;
    /**
     * Shared by both share kinds and overwritten by each share call, so only the latest caller's
     * listener receives callbacks.
     */
    ShareToQQListener mShareToQQListener;

    public ShareToQQInvoker(Context context) {
        this.mContext = context;
    }

    /**
     * 调用分享。
     *
     * @param title
     *            . 分享的标题。
     * @param imageUrl
     *            . 分享图片的链接地址。
     * @param targetUrl
     *            . 分享的目标链接地址。
     * @param summary
     *            . 分享的详细文字描述。
     * @param site
     *            . 分享的发起者站点。
     * @param appName
     *            . 应用的名称。
     * @param listener
     *            . QQ分享结果监听器。
     */
    public void shareToQQ(String title, String imageUrl, String targetUrl, String summary, String site, String appName,
            ShareToQQListener listener) {
        // A null title stops the share before anything is sent: the listener is not stored and
        // gets no callback. The other arguments are not checked.
        if (null == title) {
            Log.e("", "shareToQQ ERROR : no title");
            return;
        }
        final Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("imageUrl", imageUrl);
        params.putString("targetUrl", targetUrl);
        params.putString("summary", summary);
        params.putString("site", site);
        params.putString("appName", appName);

        // If createInstance returns null, no share starts, but the listener is still stored below.
        mTencent = Tencent.createInstance(ShareConstants.QQ_APP_ID, mContext.getApplicationContext());
        if (null != mTencent) {
            // mContext must be an Activity here, or the cast throws.
            mTencent.shareToQQ((Activity) mContext, params, new BaseUiListener("share_to_qq"));
        }
        this.mShareToQQListener = listener;
    }

    /**
     * 调用分享。
     * @param title 分享的标题。
     * @param imageUrl 分享图片的链接地址。
     * @param targetUrl 分享的目标链接地址。
     * @param summary 分享的详细文字描述。
     * @param listener QQ分享结果监听器。
     */
    public void shareToQZone(String title, String imageUrl, String targetUrl, String summary, ShareToQQListener listener) {
        final Bundle params = new Bundle();
        // 图文分享类型
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // Qzone takes image links as a list; this list holds the single imageUrl, even when it is
        // null.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);

        mTencent = Tencent.createInstance(ShareConstants.QQ_APP_ID, mContext.getApplicationContext());
        if(null != mTencent) {
            final QzoneShare qzoneShare = new QzoneShare(mContext,mTencent.getQQToken());
            qzoneShare.shareToQzone((Activity) mContext, params, new BaseUiListener("share_to_qzone"));
        }
        this.mShareToQQListener = listener;
    }


    /**
     * Before any share mTencent is null and the result is dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * QQ分享结果回调，转给 mShareToQQListener；type 为 share_to_qq 或 share_to_qzone。
     */
    class BaseUiListener implements IUiListener {

        /**
         * Used only to prefix the error log, for example "share_to_qzone ERROR : " followed by the
         * SDK message.
         */
        private final String type;

        BaseUiListener(String type) {
            this.type = type;
        }

        /**
         * Any completion counts as success; the response object is not inspected.
         */
        @Override
        public void onComplete(Object response) {
            if (mShareToQQListener != null) {
                mShareToQQListener.onShareToQQSuccess();
            }
        }

        @Override
        public void onError(UiError error) {
            Log.e("", type + " ERROR : " + error.errorMessage);
            if (mShareToQQListener != null) {
                mShareToQQListener.onShareToQQFail();
            }
        }

        @Override
        public void onCancel() {
            if (mShareToQQListener != null) {
                mShareToQQListener.onShareToQQCancel();
            }
        }
    }
}
