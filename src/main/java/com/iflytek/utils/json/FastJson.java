/*
 * Converts JSON text to objects and lists with fastjson; `parse` and `a` call `parseObject` with
 * the same arguments and behave the same.
 */
package com.iflytek.utils.json;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON 文本与对象之间的转换（fastjson）
 */
public final class FastJson {

	public static <T> T parseObject(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}

	public static <T> T parse(String json, Class<T> clazz) {
		return parseObject(json, clazz);
	}

	public static <T> T a(String json, Class<T> clazz) {
		return parseObject(json, clazz);
	}

	public static <T> List<T> parseArray(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}
}
