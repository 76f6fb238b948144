/*
 * Reads only openid from a user-info reply: "" when the key is absent, null when the data is not
 * JSON.
 */
package com.iflytek.login.weixin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信用户信息（userinfo 接口的应答）；出错的应答没有 openid。
 */
public class WXUserInfoBean {

    private String openid;

    public WXUserInfoBean(String data) {
        try {
            openid = new JSONObject(data).optString("openid");
        } catch (JSONException e) {
        }
    }

    public String getOpenid() {
        return openid;
    }
}
