/*
 * Runs WeChat OAuth login from an activity, from the first request through to user info.
 * startWxAuthorize checks that WeChat is installed and recent enough, sends the authorization
 * request and registers a WXAuthReceiver. That receiver passes the returned code to
 * reqAccessToken, which exchanges it over HTTP for a token bean kept in mWxAuthorizeBean.
 * getUserInfo depends on that bean, so it can only succeed after a token response has arrived. The
 * receiver calls the listener fields directly for cancel, denied and failed results.
 */
package com.iflytek.login.weixin;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.iflytek.share.R;
import com.iflytek.share.ShareConstants;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXLoginInvoker {

    /**
     * Set on each successful startWxAuthorize call; the receiver reads it to unregister itself.
     */
    WXAuthReceiver mWxLoginReceiver;

    /**
     * Null until the first token response arrives; while it is null, getUserInfo fails at once.
     */
    WXAuthorizeBean mWxAuthorizeBean;

    Activity mActivity;

    /**
     * Shared with WXAuthReceiver and with the token callbacks; it may be null, so every call site
     * checks it first.
     */
    IWXOauthListener mWxOauthListener;

    public WXLoginInvoker(Activity activity){
        mActivity = activity;
    }

    public void startWxAuthorize(IWXOauthListener wxOauthListener){
        mWxOauthListener = wxOauthListener;
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, ShareConstants.WEIXIN_APP_ID, true);
        api.registerApp(ShareConstants.WEIXIN_APP_ID);

        // When WeChat is missing or too old, only a toast is shown and no listener callback fires.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mActivity, mActivity.getString(R.string.weixin_not_install), Toast.LENGTH_LONG).show();
        } else if (api.getWXAppSupportAPI() < 570425345) {
            // lowest WeChat API level accepted for authorization
            Toast.makeText(mActivity, mActivity.getString(R.string.weixin_version_low), Toast.LENGTH_LONG).show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            api.sendReq(req);

            mWxLoginReceiver=new WXAuthReceiver(this);
            IntentFilter intentFilter=new IntentFilter();
            intentFilter.addAction("wx_authorize");
            intentFilter.addAction("wx_res_cancel");
            intentFilter.addAction("wx_res_denied");
            intentFilter.addAction("wx_res_failed");
            // From Android 13 the receiver is registered as not exported; earlier versions instead
            // require senders to hold this app's WX_RESULT permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mActivity.registerReceiver(mWxLoginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mActivity.registerReceiver(mWxLoginReceiver, intentFilter, mActivity.getPackageName() + ".permission.WX_RESULT", null);
            }
        }
    }

    /**
     * Exchanges the authorization code for a token by sending the app id, app key and URL-encoded
     * code in one GET request.
     */
    final void reqAccessToken(String code){
        String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%1$s&secret=%2$s&code=%3$s&grant_type=authorization_code",
                ShareConstants.WEIXIN_APP_ID,
                ShareConstants.WEIXIN_APP_KEY,
                Uri.encode(code));
        new HttpGetRequest(url, new HttpGetRequest.IDataReqListener() {
            @Override
            public void onSuccess(String data) {
                // The bean is stored before the check below, so getUserInfo's null check passes
                // after any successful HTTP response, even one without a token.
                mWxAuthorizeBean = new WXAuthorizeBean(data);
                if (mWxOauthListener != null){
                    // Success needs both a non-empty access_token and a non-empty openid; if
                    // either is missing, onFailed is called.
                    if (!strIsNullOrEmpty(mWxAuthorizeBean.getAccess_token()) && !strIsNullOrEmpty(mWxAuthorizeBean.getOpenid())){
                        mWxOauthListener.onSuccess(mWxAuthorizeBean);
                    } else {
                        mWxOauthListener.onFailed();
                    }
                }
            }

            @Override
            public void onFailed() {
                if (mWxOauthListener != null){
                    mWxOauthListener.onFailed();
                }
            }
        }).req();
    }

    /**
     * Requests the profile using the stored token and openid; it fails at once if no token
     * response has been received.
     */
    public void getUserInfo(final IWXUserInfoListener listener){
        if (mWxAuthorizeBean == null){
            if (listener != null){
                listener.onFailed();
            }
            return;
        }

        String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%1$s&openid=%2$s&lang=Zh-CN",
                mWxAuthorizeBean.getAccess_token(),
                mWxAuthorizeBean.getOpenid());
        new HttpGetRequest(url, new HttpGetRequest.IDataReqListener() {
            @Override
            public void onSuccess(String data) {
                WXUserInfoBean wxUserInfoBean = new WXUserInfoBean(data);
                if (listener != null){
                    // A response without an openid counts as a failure, even when the HTTP request
                    // itself succeeded.
                    if (strIsNullOrEmpty(wxUserInfoBean.getOpenid())){
                        listener.onFailed();
                    } else {
                        listener.onSuccess(new WXUserInfoBean(data));
                    }
                }
            }

            @Override
            public void onFailed() {
                if (listener != null){
                    listener.onFailed();
                }
            }
        }).req();
    }

    /**
     * True for null and for the empty string alone; whitespace counts as content.
     */
    final boolean strIsNullOrEmpty(String str){
        if (str == null || str.isEmpty()){
            return true;
        }
        return false;
    }

    public interface IWXOauthListener {

        void onSuccess(WXAuthorizeBean wxAuthorizeBean);

        void onFailed();

        void onCancel();

        void onDenied();
    }

    public interface IWXUserInfoListener {

        void onSuccess(WXUserInfoBean wxUserInfoBean);

        void onFailed();
    }
}
