/*
 * Lets a fragment activity host a sliding menu by forwarding lifecycle, content and menu calls to
 * a SlidingActivityHelper from the SlidingMenu library. The helper is created in onCreate, and the
 * other overrides here use it. Every setContentView overload ends in the three-argument form,
 * which sets the activity content and registers that view with the helper as the content above the
 * menu. Behind views go only to the helper. View lookups fall back to the helper when the
 * activity's own tree has no match.
 */
package com.iflytek.ui.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityBase;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper;

public abstract class BaseSlidingFragmentActivity extends BaseFragmentActivity implements SlidingActivityBase {

	private SlidingActivityHelper slidingHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses must call super.onCreate before their own setContentView, because the content
		// overloads register the view with this helper.
		slidingHelper = new SlidingActivityHelper(this);
		slidingHelper.onCreate(savedInstanceState);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidingHelper.onPostCreate(savedInstanceState);
	}

	@Override
	public View findViewById(int id) {
		// The menu's views belong to the helper, so they are searched only after the activity's
		// content tree returns null.
		View v = super.findViewById(id);
		if (v != null)
			return v;
		return slidingHelper.findViewById(id);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingHelper.onSaveInstanceState(outState);
	}
	
	@Override
	public void setContentView(int id) {
		// The layout is inflated without a parent, and the one-view overload then gives it
		// MATCH_PARENT in both directions.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		// Registering the same view and params keeps the helper's record in step with what the
		// activity actually shows.
		slidingHelper.registerAboveContentView(v, params);
	}

	@Override
	public void setBehindContentView(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setBehindContentView(View v) {
		setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		// Unlike the content view, the behind view is not passed to the activity's setContentView;
		// the helper alone places it.
		slidingHelper.setBehindContentView(v, params);
	}


	@Override
	public SlidingMenu getSlidingMenu() {
		return slidingHelper.getSlidingMenu();
	}

	@Override
	public void toggle() {
		slidingHelper.toggle();
	}
	
	@Override
	public void showContent() {
		slidingHelper.showContent();
	}
	
	@Override
	public void showMenu() {
		slidingHelper.showMenu();
	}
	
	@Override
	public void showSecondaryMenu() {
		slidingHelper.showSecondaryMenu();
	}
	
	@Override
	public void setSlidingActionBarEnabled(boolean b) {
		slidingHelper.setSlidingActionBarEnabled(b);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The helper gets the first chance at the key; only when it does not consume the event
		// does the default handling run.
		boolean b = slidingHelper.onKeyUp(keyCode, event);
		if (b) return b;

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		slidingHelper = null;
	}
}
