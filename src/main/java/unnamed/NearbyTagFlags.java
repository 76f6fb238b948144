/*
 * Holds a set of menu tags in a lazily created singleton. Because a tag is removed as it is read,
 * a second consumeTag for the same tag returns false.
 */
package unnamed;

import com.iflytek.ui.fragment.menu.EMenuTags;

import java.util.HashSet;
import java.util.Set;

/**
 * 哪些找人页面需要刷新：标记一次，页面显示时取走
 */
public final class NearbyTagFlags {

	private static NearbyTagFlags instance;

	private final Set<EMenuTags> tags = new HashSet<EMenuTags>();

	public static synchronized NearbyTagFlags getInstance() {
		if (instance == null) {
			instance = new NearbyTagFlags();
		}
		return instance;
	}

	/**
	 * 这个页面有刷新标记时返回 true 并清掉标记
	 */
	public synchronized boolean consumeTag(EMenuTags tag) {
		return tags.remove(tag);
	}
}
