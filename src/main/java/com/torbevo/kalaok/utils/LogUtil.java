/*
 * Logging calls take messages but have empty bodies, so nothing is output.
 */
package com.torbevo.kalaok.utils;

public class LogUtil {

	public static final boolean DEBUG = false;

	public LogUtil() {
	}

	public static void println(Object msg) {
	}

	public static void println(Class<?> clz, Object msg) {
	}
}
