/*
 * Callback interface with one method that takes a Rect.
 */
package unnamed;

import android.graphics.Rect;

/**
 * 扫描框的位置定下或改变时回调，rect 为扫描框在取景视图中的位置
 */
public interface LayoutChangeListener {

	void onLayoutChanged(Rect rect);
}
