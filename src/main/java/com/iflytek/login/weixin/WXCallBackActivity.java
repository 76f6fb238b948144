/*
 * Receives WeChat SDK results and passes each one on as a broadcast, then closes. onCreate hands
 * the launching intent to the SDK with this activity as handler and finishes at once; onResp turns
 * the error code into one of five action strings. The broadcast is restricted to this app's
 * package, and every auth response adds its code extra whatever the outcome.
 */
package com.iflytek.login.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.share.ShareConstants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调界面：微信在授权或分享之后启动此界面（WXEntryActivity），
 * 结果以广播转给等待中的 WXLoginInvoker（wx_authorize 带 wx_code）或 ShareToWechatInvoker，然后关闭。
 */
public class WXCallBackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, ShareConstants.WEIXIN_APP_ID, false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String action;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // A success is split by response type: an auth response gives wx_authorize, any
                // other gives wx_share_success.
                action = resp instanceof SendAuth.Resp ? "wx_authorize" : "wx_share_success";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                action = "wx_res_cancel";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                action = "wx_res_denied";
                break;
            // Every other error code falls here as wx_res_failed.
            default:
                action = "wx_res_failed";
                break;
        }
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        // Added for auth responses on cancel or denial too, not only on success.
        if (resp instanceof SendAuth.Resp) {
            intent.putExtra("wx_code", ((SendAuth.Resp) resp).code);
        }
        sendBroadcast(intent);
    }
}
