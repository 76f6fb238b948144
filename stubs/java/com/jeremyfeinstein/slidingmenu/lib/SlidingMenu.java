// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu), which no
// registry serves. A small working replacement: a frame holding a left menu and a right
// (secondary) menu behind the content; opening a menu shows it and moves the content aside by
// the menu's width, a tap on the moved content or Back closes it. No drag gestures or animation.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** Share of the width that an open menu takes. */
	private static final float BEHIND_SHARE = 0.8f;

	private final FrameLayout menuFrame;
	private final FrameLayout secondaryFrame;
	private final FrameLayout contentFrame;
	/** 0 closed, 1 menu open, 2 secondary menu open */
	private int showing = 0;

	public SlidingMenu(Context context) {
		super(context);
		int width = (int) (context.getResources().getDisplayMetrics().widthPixels * BEHIND_SHARE);
		menuFrame = new FrameLayout(context);
		secondaryFrame = new FrameLayout(context);
		contentFrame = new FrameLayout(context) {
			@Override
			public boolean onInterceptTouchEvent(MotionEvent ev) {
				// an open menu closes on a tap on the content, which then gets no touch
				return showing != 0 || super.onInterceptTouchEvent(ev);
			}

			@Override
			public boolean onTouchEvent(MotionEvent ev) {
				boolean open = showing != 0;
				if (open && ev.getAction() == MotionEvent.ACTION_UP) {
					showContent();
				}
				return open || super.onTouchEvent(ev);
			}
		};
		LayoutParams left = new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
		left.gravity = android.view.Gravity.LEFT;
		LayoutParams right = new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
		right.gravity = android.view.Gravity.RIGHT;
		addView(menuFrame, left);
		addView(secondaryFrame, right);
		addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		menuFrame.setVisibility(View.GONE);
		secondaryFrame.setVisibility(View.GONE);
	}

	public void setContent(View view) {
		contentFrame.removeAllViews();
		contentFrame.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public View getContent() {
		return contentFrame.getChildCount() == 0 ? null : contentFrame.getChildAt(0);
	}

	public void setMenu(View view) {
		menuFrame.removeAllViews();
		menuFrame.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public View getMenu() {
		return menuFrame.getChildCount() == 0 ? null : menuFrame.getChildAt(0);
	}

	public void setSecondaryMenu(View view) {
		secondaryFrame.removeAllViews();
		secondaryFrame.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public View getSecondaryMenu() {
		return secondaryFrame.getChildCount() == 0 ? null : secondaryFrame.getChildAt(0);
	}

	public boolean isMenuShowing() {
		return showing != 0;
	}

	public boolean isSecondaryMenuShowing() {
		return showing == 2;
	}

	public void showMenu() {
		showMenu(true);
	}

	/** animate is taken but there is no animation. */
	public void showMenu(boolean animate) {
		show(1);
	}

	public void showSecondaryMenu() {
		showSecondaryMenu(true);
	}

	public void showSecondaryMenu(boolean animate) {
		show(2);
	}

	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		show(0);
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	private void show(int which) {
		showing = which;
		menuFrame.setVisibility(which == 1 ? View.VISIBLE : View.GONE);
		secondaryFrame.setVisibility(which == 2 ? View.VISIBLE : View.GONE);
		int width = menuFrame.getLayoutParams().width;
		contentFrame.setTranslationX(which == 1 ? width : which == 2 ? -width : 0);
	}
}
