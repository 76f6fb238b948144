/*
 * Receives the broadcast that reports how a WeChat authorization ended and passes it to the
 * invoker that started it. An authorization code goes to reqAccessToken for token exchange.
 * Cancel, denied and failed actions go to the matching listener callback. The invoker's current
 * receiver is then unregistered, so each registration handles one result.
 */
package com.iflytek.login.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WXAuthReceiver extends BroadcastReceiver {

    final WXLoginInvoker loginInvoker;

    WXAuthReceiver(WXLoginInvoker invoker){
        loginInvoker = invoker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        if("wx_authorize".equals(action)){
            loginInvoker.reqAccessToken(intent.getStringExtra("wx_code"));
        }
        else if("wx_res_cancel".equals(action)){
            if (loginInvoker.mWxOauthListener != null){
                loginInvoker.mWxOauthListener.onCancel();
            }
        }else if("wx_res_denied".equals(action)){
            if (loginInvoker.mWxOauthListener != null){
                loginInvoker.mWxOauthListener.onDenied();
            }
        }else if("wx_res_failed".equals(action)){
            if (loginInvoker.mWxOauthListener != null){
                loginInvoker.mWxOauthListener.onFailed();
            }
        }else{
            // Any action outside the four known ones is reported as a failure.
            if (loginInvoker.mWxOauthListener != null){
                loginInvoker.mWxOauthListener.onFailed();
            }
        }

        // After this, a later broadcast is not received until startWxAuthorize registers a new
        // receiver.
        if(loginInvoker.mWxLoginReceiver !=null){
            loginInvoker.mActivity.unregisterReceiver(loginInvoker.mWxLoginReceiver);
        }
    }
}
