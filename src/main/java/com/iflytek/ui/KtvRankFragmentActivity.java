/*
 * Shows one KTV's user ranking in two pager pages. Each page is a KtvRankFragment given a "sort"
 * value and the "id" extra from the launching intent. start turns the int KTV id into a String
 * extra, which onCreate copies into both fragments' arguments. Static accessors expose the
 * fragments, titles, tab holder and current page to code outside the class. Every touch also goes
 * to a FinishActivityAction guarded by a KtvRankToggle.
 */
package com.iflytek.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.ui.fragment.KtvRankFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.FinishActivityAction;
import unnamed.KtvRankPagerAdapter;
import unnamed.KtvRankToggle;
import unnamed.TabHolder;
import unnamed.TabTextStyle;

/**
 * 一家KTV的用户排行：实力榜、人气榜
 */
public class KtvRankFragmentActivity extends BaseFragmentActivity {

	private static final int[] titleIds = { R.string.strengthRank, R.string.populationRank };
	/**
	 * Each value becomes one page's "sort" argument; two entries give two pages, matched to
	 * titleIds by position.
	 */
	private static final String[] sorts = { "strength", "popularity" };

	private List<Fragment> fragments = new ArrayList<Fragment>();
	private TabHolder tabHolder = new TabHolder();
	private ViewPager viewPager;
	private FinishActivityAction finishAction;

	public static void start(Context context, int ktvId) {
		Intent intent = new Intent(context, KtvRankFragmentActivity.class);
		// Stored as a String, so it must be read with getStringExtra as onCreate does; getIntExtra
		// would return its default.
		intent.putExtra("id", String.valueOf(ktvId));
		context.startActivity(intent);
	}

	public static List<Fragment> getFragments(KtvRankFragmentActivity activity) {
		return activity.fragments;
	}

	public static int[] getTitleIds() {
		return titleIds;
	}

	public static TabHolder getTabHolder(KtvRankFragmentActivity activity) {
		return activity.tabHolder;
	}

	/**
	 * Reads the live pager, so it only works after onCreate has set viewPager.
	 */
	public static int getCurrentIndex(KtvRankFragmentActivity activity) {
		return activity.viewPager.getCurrentItem();
	}

	public static void showTab(KtvRankFragmentActivity activity, int tab) {
		activity.viewPager.setCurrentItem(tab);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pager_activity);
		findViewById(R.id.title_button_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.title_button_right).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title_text)).setText(R.string.rankingList);
		for (String sort : sorts) {
			KtvRankFragment fragment = new KtvRankFragment();
			Bundle arguments = new Bundle();
			arguments.putString("sort", sort);
			// Both pages get the same id string; it is null if the intent has no "id" extra.
			arguments.putString("id", getIntent().getStringExtra("id"));
			fragment.setArguments(arguments);
			fragments.add(fragment);
		}
		viewPager = (ViewPager) findViewById(R.id.tab_pager);
		viewPager.setAdapter(new KtvRankPagerAdapter(this, getSupportFragmentManager()));
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		indicator.setTextType(new TabTextStyle(17, R.drawable.tab_text_selected, 15, R.drawable.tab_text_normal, 1));
		indicator.setViewPager(viewPager);
		// 返回手势：不在第一页时先回到第一页
		finishAction = new FinishActivityAction(this);
		finishAction.guard = new KtvRankToggle(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		// The views always get the event first; the return value is finishAction's answer, not
		// super's.
		return finishAction.onTouch(ev);
	}

	@Override
	protected String getPageName() {
		return "KTV排行";
	}
}
