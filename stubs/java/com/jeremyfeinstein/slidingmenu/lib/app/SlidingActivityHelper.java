// Stand-in for the SlidingMenu library's SlidingActivityHelper
// (com.jeremyfeinstein.slidingmenu.lib.app), which no registry serves. A small working
// replacement: the activity's content view and the menu view go into one SlidingMenu, which
// takes the content's place when the activity has been created; Back closes an open menu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {

	private final Activity activity;
	private SlidingMenu slidingMenu;
	private View viewAbove;
	private View viewBehind;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		slidingMenu = new SlidingMenu(activity);
	}

	/**
	 * Puts the SlidingMenu where the content view was, with the content inside it.
	 */
	public void onPostCreate(Bundle savedInstanceState) {
		if (viewAbove == null || viewBehind == null) {
			throw new IllegalStateException("Both setBehindContentView and setContentView must be called in onCreate");
		}
		ViewGroup parent = (ViewGroup) viewAbove.getParent();
		ViewGroup.LayoutParams params = viewAbove.getLayoutParams();
		parent.removeView(viewAbove);
		slidingMenu.setContent(viewAbove);
		parent.addView(slidingMenu, params);
	}

	public void registerAboveContentView(View view, ViewGroup.LayoutParams params) {
		viewAbove = view;
	}

	public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
		viewBehind = view;
		slidingMenu.setMenu(view);
	}

	public View findViewById(int id) {
		return slidingMenu == null ? null : slidingMenu.findViewById(id);
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("SlidingActivityHelper.open", slidingMenu.isMenuShowing());
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	public void showContent() {
		slidingMenu.showContent();
	}

	public void showMenu() {
		slidingMenu.showMenu();
	}

	public void showSecondaryMenu() {
		slidingMenu.showSecondaryMenu();
	}

	/** The content slides with the action bar or without it; there is no action bar here. */
	public void setSlidingActionBarEnabled(boolean enabled) {
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
			return true;
		}
		return false;
	}
}
