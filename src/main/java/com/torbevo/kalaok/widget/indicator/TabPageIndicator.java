/*
 * Builds one clickable TextView tab per ViewPager page, titled by getPageTitle, and keeps the
 * current page's tab in the selected state. setViewPager and setTextType both rebuild the tabs
 * through notifyDataSetChanged. A tab click or a page change updates selected and the tabs'
 * selected flags. Every pager callback is passed on to the listener from setOnPageChangeListener.
 */
package com.torbevo.kalaok.widget.indicator;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.PageIndicator;
import unnamed.TabTextStyle;

/**
 * 文字页签：每页一个，标题取自适配器的 getPageTitle，选中的页签处于 selected 状态
 */
public class TabPageIndicator extends LinearLayout implements PageIndicator, ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private TabTextStyle textStyle;
	/**
	 * Index of the current page; it survives rebuilds and is clamped to the new tab count.
	 */
	private int selected;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setTextType(TabTextStyle style) {
		this.textStyle = style;
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager pager) {
		this.viewPager = pager;
		// This replaces any listener already on the pager.
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void setCurrentItem(int item) {
		// Without a pager nothing changes, not even selected.
		if (viewPager == null) {
			return;
		}
		selected = item;
		viewPager.setCurrentItem(item);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == item);
		}
	}

	/**
	 * 按适配器重建页签
	 */
	public void notifyDataSetChanged() {
		// The tabs are removed first, so with no pager or no adapter the indicator is left empty.
		removeAllViews();
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// Copied into a final local so that each click listener keeps its own page index.
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			if (textStyle != null) {
				tab.setGravity(textStyle.gravity);
				tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.textSize);
				tab.setTypeface(Typeface.DEFAULT, textStyle.typeface);
				tab.setBackgroundResource(textStyle.background);
				// Only a color resource is read as a color state list, which lets the text color
				// follow the selected state; any other resource type keeps the default color.
				// textColor must be a valid id, since getResourceTypeName throws for an unknown
				// one.
				if ("color".equals(getResources().getResourceTypeName(textStyle.textColor))) {
					tab.setTextColor(getResources().getColorStateList(textStyle.textColor));
				}
			}
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			// Without params from the style, each tab gets zero width and weight 1, so the tabs
			// share the width equally; style params whose width is 0 also get weight 1.
			LayoutParams lp = textStyle != null && textStyle.params != null ? new LayoutParams(textStyle.params)
					: new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
			if (lp.width == 0) {
				lp.weight = 1;
			}
			addView(tab, lp);
		}
		// Example: selected 3 and a rebuild down to 2 pages selects page 1. Skipped for zero
		// pages, so setCurrentItem is never given -1.
		if (adapter.getCount() > 0) {
			setCurrentItem(Math.min(selected, adapter.getCount() - 1));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps selected in step with swipes as well as clicks, so a rebuild restores the page
		// being shown.
		selected = position;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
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
