// Stand-in for the Alipay payment SDK's JSON helper (part of the SDK copied into the app), which
// can't be had. Only the members the app calls.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class MspJsonUtils {

	/**
	 * A copy of the given JSON (or a new one), with the child package when there is one.
	 */
	public static JSONObject wrapJson(String childPackage, JSONObject json) {
		JSONObject result = new JSONObject();
		try {
			if (json != null) {
				result = new JSONObject(json.toString());
			}
			if (childPackage != null) {
				result.put("package", childPackage);
			}
		} catch (JSONException e) {
		}
		return result;
	}
}
