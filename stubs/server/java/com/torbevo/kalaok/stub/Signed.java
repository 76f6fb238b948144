/*
 * The signed form of the app's other version (unnamed.ApiRequest): service, timestamp, channel,
 * nonce, data_e and signature. data_e is the request header (uid, utoken, device...) with the
 * parameters in "body", encoded by the native "secret" stand-in (stubs/native/secret.c): XOR with
 * the key, then Base64. The signature is the hex MD5 of key + timestamp + nonce + data_e.
 * wrap() undoes the encoding, checks the signature and hands the service the header fields and
 * the body's parameters as one form; a form without data_e (the MainActivity version's plain
 * form) goes to the service unchanged.
 */
package com.torbevo.kalaok.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class Signed {

    /** The same key as stubs/native/secret.c. */
    static final String KEY = "kalaok-secret-stand-in";
    public static final int BAD_SIGNATURE = 103;

    public static ApiServer.Service wrap(ApiServer.Service service) {
        return p -> {
            String data = p.get("data_e");
            if (data == null) {
                return service.call(p);
            }
            if (!sign(p.get("timestamp") + p.get("nonce") + data).equalsIgnoreCase(p.get("signature"))) {
                return ApiServer.Reply.error(BAD_SIGNATURE, "bad signature");
            }
            return service.call(open(p.get("service"), data));
        };
    }

    /** The header fields and the body's parameters, all as text, with the service name. */
    static Map<String, String> open(String service, String data) {
        JSONObject header = JSON.parseObject(decode(data));
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, Object> e : header.entrySet()) {
            if (!"body".equals(e.getKey()) && e.getValue() != null) {
                form.put(e.getKey(), e.getValue().toString());
            }
        }
        JSONObject body = header.getJSONObject("body");
        if (body != null) {
            for (Map.Entry<String, Object> e : body.entrySet()) {
                form.put(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
            }
        }
        form.put("service", service);
        return form;
    }

    static String decode(String data) {
        byte[] bytes = Base64.getDecoder().decode(data);
        byte[] key = KEY.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key[i % key.length];
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static String sign(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((KEY + text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
