/*
 * Holds one process-wide handle to the `weibo_sina` preferences file and can wipe it.
 */
package com.torbevo.kalao.weibo.sina;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 新浪微博授权信息的本地存储（SharedPreferences），退出登录时清空
 */
public class PreferenceUtil {
	private static final String NAME = "weibo_sina";
	private static PreferenceUtil preferenceUtil;
	private SharedPreferences sp;

	private PreferenceUtil(Context context) {
		// Uses the application context, so the singleton does not keep the passed-in activity
		// alive.
		sp = context.getApplicationContext().getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so two first calls cannot create two instances.
	 */
	public static synchronized PreferenceUtil getInstance(Context context) {
		if (preferenceUtil == null) {
			preferenceUtil = new PreferenceUtil(context);
		}
		return preferenceUtil;
	}

	/**
	 * 清除全部保存的授权信息
	 */
	public void clear() {
		// `commit` writes synchronously, so the data is gone when this returns.
		sp.edit().clear().commit();
	}
}
