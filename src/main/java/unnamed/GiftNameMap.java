/*
 * Fixed map from a gift file name's leading key to its display name. GiftRepository creates the
 * shared instance lazily.
 */
package unnamed;

import java.util.HashMap;

public final class GiftNameMap {
	HashMap<String, String> nameMap = new HashMap<String, String>();

	static GiftNameMap instance;

	GiftNameMap() {
		this.nameMap.put("xianhua", "鲜花");
		this.nameMap.put("kiss", "飞吻");
		this.nameMap.put("yanhua", "烟花");
		this.nameMap.put("clap", "鼓掌");
		this.nameMap.put("qq", "气球");
		this.nameMap.put("bb", "棒棒糖");
	}
}
