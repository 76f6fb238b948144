/*
 * A vertical row whose last child is a drawer. toggle and collapse go through setVisibilityDrawer,
 * which switches that child between VISIBLE and GONE.
 */
package com.torbevo.kalaok.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可展开的列表行：上面是行本身，最后一个子控件是底部抽屉（操作按钮），点行展开或收起抽屉
 */
public class ItemDrawer extends LinearLayout {

	public ItemDrawer(Context context) {
		this(context, null);
	}

	public ItemDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	private View drawer() {
		// With one child or none there is no drawer, so the calls do nothing and toggle returns
		// false.
		return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
	}

	/**
	 * 显示或隐藏底部抽屉
	 */
	public void setVisibilityDrawer(boolean visible) {
		View drawer = drawer();
		if (drawer != null) {
			drawer.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 切换抽屉，返回切换后是否展开
	 */
	public boolean toggle() {
		View drawer = drawer();
		// open is true only when a drawer exists and is not visible, so an INVISIBLE drawer also
		// counts as closed and gets opened.
		boolean open = drawer != null && drawer.getVisibility() != View.VISIBLE;
		setVisibilityDrawer(open);
		return open;
	}

	/**
	 * 收起抽屉
	 */
	public void collapse() {
		setVisibilityDrawer(false);
	}
}
