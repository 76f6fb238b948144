package com.base.parser.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口返回的缓存：按请求（接口名和参数）存放返回包，读的时候按缓存方式判断是否还能用
 */
public class RequestCacheUtils {

	/**
	 * NORMAL 不用缓存；CACHE_W 只写；CACHE_RW_SHORT、CACHE_RW_LONG 先读（5 分钟、1 天内有效）再写；
	 * INFINITE 有就一直用
	 */
	public enum RequestType {
		NORMAL, CACHE_W, CACHE_RW_SHORT, CACHE_RW_LONG, INFINITE
	}

	private static final long SHORT = 5 * 60 * 1000L;
	private static final long LONG = 24 * 60 * 60 * 1000L;

	private static final Map<String, String> bodies = new HashMap<String, String>();
	private static final Map<String, Long> times = new HashMap<String, Long>();

	/**
	 * 还能用的缓存，没有就返回空
	 */
	public static synchronized String get(String key, RequestType type) {
		if (key == null || !bodies.containsKey(key)) {
			return null;
		}
		long age = System.currentTimeMillis() - times.get(key);
		switch (type) {
		case CACHE_RW_SHORT:
			return age < SHORT ? bodies.get(key) : null;
		case CACHE_RW_LONG:
			return age < LONG ? bodies.get(key) : null;
		case INFINITE:
			return bodies.get(key);
		default:
			return null;
		}
	}

	public static synchronized void put(String key, RequestType type, String body) {
		if (key == null || type == RequestType.NORMAL) {
			return;
		}
		bodies.put(key, body);
		times.put(key, System.currentTimeMillis());
	}

	public static synchronized void clear() {
		bodies.clear();
		times.clear();
	}
}
