/*
 * Holds one mutable tab index, starting at 0, that callers read and write directly.
 */
package unnamed;

/**
 * 翻页界面的Tab：defaultTab 是返回手势先回到的那页
 */
public final class TabHolder {
	public int defaultTab = 0;
}
