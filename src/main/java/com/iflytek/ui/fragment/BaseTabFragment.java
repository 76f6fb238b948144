/*
 * Base class for tabbed title screens. Subclasses supply the indicator, the page fragments, the
 * tab ids and the pager id, and this class picks the pager adapter that matches the indicator
 * type. onCreate builds the fragments and both adapters. initViews, called later from
 * onCreateView, puts one adapter on the pager. onActivityCreated then selects tab 0. The adapters
 * read fragments and tabIds through the static accessors.
 */
package com.iflytek.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.torbevo.kalaok.widget.indicator.IconPageIndicator;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import unnamed.PageChangeListener;
import unnamed.PageIndicator;
import unnamed.TabPagerAdapter3;
import unnamed.TabTitlePagerAdapter;

public abstract class BaseTabFragment extends BaseMainTitleFragment implements
		PageChangeListener {

	protected PageIndicator indicator;
	private ViewPager viewPager;
	private BaseFragment[] fragments;
	/**
	 * This field is filled during superclass construction, before any subclass field initialiser
	 * or constructor body runs. createTabIds therefore sees subclass fields at their default
	 * values.
	 */
	private final int[] tabIds = createTabIds();
	private TabTitlePagerAdapter pagerAdapter;
	private TabPagerAdapter3 iconPagerAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		indicator.setCurrentItem(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragments = createFragments();
		pagerAdapter = new TabTitlePagerAdapter(this, getChildFragmentManager());
		iconPagerAdapter = new TabPagerAdapter3(this, getChildFragmentManager());
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		indicator = createIndicator(view);
		viewPager = (ViewPager) view.findViewById(getViewPagerId());
		// A TabPageIndicator gets the titled adapter and an IconPageIndicator gets the icon
		// adapter. Any other indicator type leaves the pager with no adapter.
		if (indicator instanceof TabPageIndicator) {
			viewPager.setAdapter(pagerAdapter);
		} else if (indicator instanceof IconPageIndicator) {
			viewPager.setAdapter(iconPagerAdapter);
		}
		indicator.setOnPageChangeListener(this);
		indicator.setViewPager(viewPager);
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public abstract PageIndicator createIndicator(View view);

	public abstract BaseFragment[] createFragments();

	public abstract int[] createTabIds();

	public abstract int getViewPagerId();

	public static BaseFragment[] getFragments(
			BaseTabFragment baseTabFragment) {
		return baseTabFragment.fragments;
	}

	public static int[] getTabIds(BaseTabFragment baseTabFragment) {
		return baseTabFragment.tabIds;
	}
}
