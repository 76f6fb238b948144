package com.iflytek.share;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareTaskHelper {

	/**
	 * 取 JSON 对象中 key 的值（对象和数组返回其 JSON 文本）；json 为空、无法解析或没有该 key 时返回 null。
	 */
	public static String getValueFromJson(String json, String key) {
		if (json == null) {
			return null;
		}
		try {
			Object value = new JSONObject(json).opt(key);
			return value == null || value == JSONObject.NULL ? null : value.toString();
		} catch (JSONException e) {
			return null;
		}
	}
}
