/*
 * Reads the current pixel width and height from the application's display metrics on each call.
 */
package unnamed;

import com.torbevo.kalaok.activitys.KtvApplication;

/**
 * 屏幕的宽和高（像素）
 */
public final class ScreenUtil {

	public static int getScreenWidth() {
		return KtvApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return KtvApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
	}
}
