// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.utils.Utility, which can't be had.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

	private Utility() {
	}

	public static String generateGUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
