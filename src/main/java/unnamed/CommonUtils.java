package unnamed;

/**
 * 常用的字符串判断
 */
public final class CommonUtils {

	public static boolean isEmpty(String s) {
		return StrUtils.isEmpty(s);
	}

	public static boolean isNotEmpty(String s) {
		return StrUtils.isNotEmpty(s);
	}

	public static boolean isBlank(String s) {
		return StrUtils.isBlank(s);
	}
}
