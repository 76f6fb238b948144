/*
 * Immutable set of tab text settings; the five-argument constructor delegates with null layout
 * params, meaning that no params were given.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * 页签文字的样式：对齐、背景、字号、文字颜色、字体，可带页签的布局参数
 */
public final class TabTextStyle {

	/**
	 * All int values are stored as given; this class does not check or interpret them.
	 */
	public final int gravity;
	public final int background;
	public final int textSize;
	public final int textColor;
	public final int typeface;
	public final ViewGroup.LayoutParams params;

	public TabTextStyle(int gravity, int background, int textSize, int textColor, int typeface) {
		this(gravity, background, textSize, textColor, typeface, null);
	}

	public TabTextStyle(int gravity, int background, int textSize, int textColor, int typeface,
			ViewGroup.LayoutParams params) {
		this.gravity = gravity;
		this.background = background;
		this.textSize = textSize;
		this.textColor = textColor;
		this.typeface = typeface;
		this.params = params;
	}
}
