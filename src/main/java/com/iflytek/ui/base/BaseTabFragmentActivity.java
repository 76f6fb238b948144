/*
 * Builds a tabbed activity around a pager. onCreate sets the layout, gets the fragments from the
 * subclass, creates a tab adapter and an icon adapter, and attaches whichever one matches the
 * indicator's type. It then registers itself as the page listener, binds the indicator to the
 * pager, selects page 0, and calls the subclass's initViews last. The static accessors give
 * outside code the private fragment and id arrays.
 */
package com.iflytek.ui.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.widget.indicator.IconPageIndicator;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import unnamed.IconPagerAdapter;
import unnamed.PageChangeListener;
import unnamed.PageIndicator;
import unnamed.TabPagerAdapter2;
import unnamed.TabTextStyle;

public abstract class BaseTabFragmentActivity extends BaseFragmentActivity implements PageChangeListener {

	private BaseFragment[] fragments;
	/**
	 * createItemIds is called during this base class's construction, before subclass fields are
	 * set, so it must not rely on them.
	 */
	private final int[] itemIds = createItemIds();
	private TabPagerAdapter2 tabAdapter;
	private IconPagerAdapter iconAdapter;
	private ViewPager viewPager;
	public PageIndicator indicator;

	public static BaseFragment[] getFragments(BaseTabFragmentActivity activity) {
		return activity.fragments;
	}

	public static int[] getItemIds(BaseTabFragmentActivity activity) {
		return activity.itemIds;
	}

	/**
	 * Unlike onPageScrolled, this callback and onPageScrollStateChanged are not final, so
	 * subclasses may override them.
	 */
	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		fragments = createFragments();
		// Both adapters are built on every create, although at most one is attached to the pager.
		tabAdapter = new TabPagerAdapter2(this, this.getSupportFragmentManager());
		iconAdapter = new IconPagerAdapter(this, this.getSupportFragmentManager());
		indicator = createIndicator();
		viewPager = (ViewPager) findViewById(R.id.pager);
		// An indicator of any other type leaves the pager without an adapter.
		if (indicator instanceof TabPageIndicator) {
			viewPager.setAdapter(tabAdapter);
		} else if (indicator instanceof IconPageIndicator) {
			viewPager.setAdapter(iconAdapter);
		}
		indicator.setOnPageChangeListener(this);
		indicator.setViewPager(viewPager);
		indicator.setCurrentItem(0);
		// initViews runs last, so subclasses see the fragments, pager and indicator already set
		// up.
		initViews();
	}

	protected PageIndicator createIndicator() {
		// The default assumes the view with this id is a TabPageIndicator; any other type makes
		// the cast throw.
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setTextType(new TabTextStyle(17, R.drawable.title_solstice_red, 15, R.drawable.title_pulldown, 1));
		return indicator;
	}

	protected abstract BaseFragment[] createFragments();
	protected abstract int[] createItemIds();
	protected abstract int getLayoutId();
	protected abstract void initViews();
}
