package com.base.tools;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具，整个应用共用一个实例。
 * Sizes are read on each call, so they follow a rotation.
 */
public class ScreenAdapter {

	private static ScreenAdapter screenAdapter;

	private Context context;

	private ScreenAdapter(Context context) {
		this.context = context;
	}

	public static ScreenAdapter newScreenAdapter(Context context) {
		if (screenAdapter == null) {
			Context app = context.getApplicationContext();
			screenAdapter = new ScreenAdapter(app != null ? app : context);
		}
		return screenAdapter;
	}

	private DisplayMetrics getMetrics() {
		return context.getResources().getDisplayMetrics();
	}

	/** 屏幕宽度，单位像素 */
	public int getWidth() {
		return getMetrics().widthPixels;
	}

	/** 屏幕高度，单位像素 */
	public int getHeight() {
		return getMetrics().heightPixels;
	}
}
