/*
 * Looks up a string resource through the application context, so no activity is needed.
 */
package unnamed;

import com.torbevo.kalaok.activitys.KtvApplication;

/**
 * 从应用的资源里取文字
 */
public final class ResourceUtils {

	public static String getString(int resId) {
		return KtvApplication.getAppContext().getString(resId);
	}
}
