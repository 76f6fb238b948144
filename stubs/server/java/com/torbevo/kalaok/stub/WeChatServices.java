/*
 * Stand-in for the WeChat open platform's server (api.weixin.qq.com), on the API server's address.
 * The WeChat account signed in on the device is that of one user of UserData. /sns/oauth2/authorize
 * (asked by the WeChat client stand-in when the app asks for a sign-in) issues a one-time code;
 * /sns/oauth2/access_token trades a code it issued for an access token and the account's openid and
 * refuses any other code; /sns/userinfo answers the account for a token it gave out.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WeChatServices {

    /** The openid of a user's WeChat account. */
    public static String openid(UserData.User user) {
        return "wx" + user.uid;
    }

    private final UserData.User account;
    /** code -> openid, until the code is used */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** access token -> openid */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private WeChatServices(UserData.User account) {
        this.account = account;
    }

    public static void register(ApiServer server, UserData users) {
        WeChatServices s = new WeChatServices(users.users.get(0));
        server.handle("/sns/oauth2/authorize", s::authorize);
        server.handle("/sns/oauth2/access_token", s::accessToken);
        server.handle("/sns/userinfo", s::userInfo);
    }

    private void authorize(HttpExchange ex) throws IOException {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, openid(account));
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("state", query(ex).get("state"));
        ApiServer.send(ex, "application/json; charset=utf-8", json.toJSONString());
    }

    private void accessToken(HttpExchange ex) throws IOException {
        String code = query(ex).get("code");
        String openid = code == null ? null : codes.remove(code);
        JSONObject json = new JSONObject(true);
        if (openid == null) {
            json.put("errcode", 40029);
            json.put("errmsg", "invalid code");
        } else {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, openid);
            json.put("access_token", token);
            json.put("expires_in", 7200);
            json.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            json.put("openid", openid);
            json.put("scope", "snsapi_userinfo");
        }
        ApiServer.send(ex, "application/json; charset=utf-8", json.toJSONString());
    }

    private void userInfo(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String openid = q.get("access_token") == null ? null : tokens.get(q.get("access_token"));
        JSONObject json = new JSONObject(true);
        if (openid == null || !openid.equals(q.get("openid"))) {
            json.put("errcode", 40001);
            json.put("errmsg", "invalid credential, access_token is invalid or not latest");
        } else {
            json.put("openid", openid);
            json.put("nickname", account.username);
            json.put("sex", account.sex == 3 ? 0 : account.sex);
            json.put("headimgurl", account.avatar);
        }
        ApiServer.send(ex, "application/json; charset=utf-8", json.toJSONString());
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String field : raw.split("&")) {
                int eq = field.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(field.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}
