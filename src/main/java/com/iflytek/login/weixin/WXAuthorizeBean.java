/*
 * Parses an access-token reply into two fields: optString gives "" for a missing key, and data
 * that is not JSON leaves both fields null.
 */
package com.iflytek.login.weixin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信授权结果（access_token 接口的应答）；出错的应答没有 access_token 和 openid。
 */
public class WXAuthorizeBean {

    private String access_token;

    private String openid;

    public WXAuthorizeBean(String data) {
        try {
            JSONObject json = new JSONObject(data);
            access_token = json.optString("access_token");
            openid = json.optString("openid");
        } catch (JSONException e) {
        }
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
