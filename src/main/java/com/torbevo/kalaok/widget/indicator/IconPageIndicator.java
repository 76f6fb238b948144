/*
 * Shows one dot per ViewPager page: the current page's dot is opaque white and the others are
 * half-transparent white. setViewPager builds the dots from the adapter's count and registers this
 * view as the pager's listener. Page changes recolor the dots, and every pager callback is passed
 * on to the listener given through setOnPageChangeListener. The dots are built only in
 * setViewPager, so a later change in page count shows only after it is called again.
 */
package com.torbevo.kalaok.widget.indicator;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.PageIndicator;

/**
 * 圆点页签：每页一个点，当前页的点是白色
 */
public class IconPageIndicator extends LinearLayout implements PageIndicator, ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;

	public IconPageIndicator(Context context) {
		this(context, null);
	}

	public IconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	@Override
	public void setViewPager(ViewPager pager) {
		this.viewPager = pager;
		// This replaces any listener already on the pager, which is why other listeners must come
		// through setOnPageChangeListener.
		pager.setOnPageChangeListener(this);
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// A pager without an adapter gets no dots.
		int count = adapter == null ? 0 : adapter.getCount();
		// Each dot is 8 dp with half that as margin on each side, so neighbouring dots are 8 dp
		// apart; at density 2.0 a dot is 16 px.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			LayoutParams lp = new LayoutParams(size, size);
			lp.leftMargin = size / 2;
			lp.rightMargin = size / 2;
			addView(dot, lp);
		}
		select(pager.getCurrentItem());
	}

	private void select(int position) {
		// Every call makes a new oval drawable for each dot; 0x80ffffff is white at alpha 128,
		// about half opacity.
		for (int i = 0; i < getChildCount(); i++) {
			ShapeDrawable d = new ShapeDrawable(new OvalShape());
			d.getPaint().setColor(i == position ? 0xffffffff : 0x80ffffff);
			getChildAt(i).setBackgroundDrawable(d);
		}
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void setCurrentItem(int item) {
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		// Recolors even without a pager, so the dots can be driven on their own.
		select(item);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		select(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
