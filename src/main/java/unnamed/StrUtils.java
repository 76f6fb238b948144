/*
 * Small static checks on strings, plus two activity helpers: one hides the soft keyboard for the
 * focused view and one opens the home screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 字符串判断等小工具
 */
public final class StrUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	// 只有空白字符也算空
	public static boolean isBlank(String s) {
		// Trimming makes whitespace-only input blank: " " is not empty for isEmpty but is blank
		// here.
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	public static boolean hasText(String s) {
		return isNotBlank(s);
	}

	/**
	 * 搜索关键字：不能全是空白
	 */
	public static boolean isValidKeyword(String keyword) {
		return isNotBlank(keyword);
	}

	/**
	 * 返回包有内容（失败的请求没有）
	 */
	public static boolean isValidBody(String body) {
		return isNotEmpty(body);
	}

	// 收起软键盘
	public static void hideSoftInput(Activity activity) {
		if (activity == null) {
			return;
		}
		// The keyboard is hidden through the focused view's window token, so with nothing focused
		// there is no token and nothing happens.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * 打开首页（HomeFragmentActivity）；keep 为 false 时关掉当前页。page 是首页的第几页，首页自己记着上次的页
	 */
	public static void openMainPage(Activity activity, boolean keep, int page) {
		activity.startActivity(new android.content.Intent(activity, com.iflytek.ui.HomeFragmentActivity.class));
		// The home screen is started first, and then the caller is finished unless keep is true.
		if (!keep) {
			activity.finish();
		}
	}
}
