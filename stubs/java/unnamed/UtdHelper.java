// Stand-in for the Alipay payment SDK's utdid helper (part of the SDK copied into the app), which
// can't be had: the ids joined as key=value pairs for the user agent.
package unnamed;

import android.content.Context;

import java.util.Map;

public final class UtdHelper {

	public static String buildUtdSuffix(Context context, Map<String, String> ids) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : ids.entrySet()) {
			if (sb.length() > 0) {
				sb.append(";");
			}
			sb.append(e.getKey()).append("=").append(e.getValue());
		}
		return sb.toString();
	}
}
