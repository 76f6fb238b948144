/*
 * Stacks a menu frame above a content frame in a vertical `LinearLayout`. While closed, the menu
 * is gone and the content fills the view. `openMenu` shows the menu and fixes the content height
 * at `behindOffset`, so the menu takes the rest. `closeMenu` restores the content to full weight.
 * The open and close listeners are called after each change.
 */
package com.iflytek.views.pullexpandlib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import unnamed.OnHideListener;
import unnamed.OnShowListener;

/**
 * 上下两层：上面是可拉开、收起的菜单，下面是内容。菜单打开时在内容之上占据屏幕，内容留出
 * behindOffset 的高度；打开、收起时告诉对应的监听
 */
public class PullExpandView extends LinearLayout {

	private final FrameLayout menuFrame;
	private final FrameLayout contentFrame;
	private OnShowListener openListener;
	private OnHideListener closeListener;
	private boolean menuShowing;
	private int behindOffset;
	private Drawable shadowDrawable;

	public PullExpandView(Context context) {
		this(context, null);
	}

	public PullExpandView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		menuFrame = new FrameLayout(context);
		contentFrame = new FrameLayout(context);
		menuFrame.setVisibility(View.GONE);
		// Both frames use weight 1 and height 0. With the menu gone, the content gets all the
		// height.
		addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void setMode(int mode) {
	}

	/** 菜单打开时内容留下的高度 */
	public void setBehindOffset(int offset) {
		this.behindOffset = offset;
		LayoutParams lp = (LayoutParams) contentFrame.getLayoutParams();
		// The offset only changes the layout while the menu is open; otherwise it is just stored
		// for `openMenu`.
		if (menuShowing) {
			// Weight 0 with a fixed height gives the content exactly `offset` pixels, and the
			// weighted menu fills the rest. With a 1000 px view and offset 200, the menu gets 800.
			lp.height = offset;
			lp.weight = 0;
		}
		contentFrame.setLayoutParams(lp);
	}

	public void setTouchModeAbove(int touchMode) {
	}

	public void setShadowDrawable(int resId) {
		this.shadowDrawable = getContext().getResources().getDrawable(resId);
		// A `FrameLayout` foreground is drawn over its children, so the shadow covers the menu.
		menuFrame.setForeground(shadowDrawable);
	}

	public void setShadowHeightRes(int resId) {
	}

	public void setFadeDegree(float degree) {
	}

	/** 内容里滚动的列表 */
	public void setListView(ListView listView) {
	}

	public void setContent(View content) {
		contentFrame.removeAllViews();
		contentFrame.addView(content);
	}

	public void setMenu(View menu) {
		menuFrame.removeAllViews();
		menuFrame.addView(menu);
	}

	public void setOnOpenListener(OnShowListener listener) {
		this.openListener = listener;
	}

	public void setOnCloseListener(OnHideListener listener) {
		this.closeListener = listener;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void openMenu() {
		menuShowing = true;
		menuFrame.setVisibility(View.VISIBLE);
		// Reuses `setBehindOffset` to apply the stored offset now that `menuShowing` is true.
		setBehindOffset(behindOffset);
		if (openListener != null) {
			openListener.onShow();
		}
	}

	public void closeMenu() {
		menuShowing = false;
		menuFrame.setVisibility(View.GONE);
		LayoutParams lp = (LayoutParams) contentFrame.getLayoutParams();
		// Back to height 0 with weight 1, so the content again fills the space the gone menu left.
		lp.height = 0;
		lp.weight = 1;
		contentFrame.setLayoutParams(lp);
		if (closeListener != null) {
			closeListener.onHide();
		}
	}
}
