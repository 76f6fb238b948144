/*
 * Shows the songs already chosen and the songs already sung as two pager pages. An inline
 * FragmentPagerAdapter serves the pages, and the tab indicator shows their titles from TITLES.
 */
package com.iflytek.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.ui.fragment.SangsongFragment;
import com.iflytek.ui.fragment.SelectedSongFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

/**
 * 包厢的已点歌曲和已唱歌曲，两页
 */
public class SelectedAndSangFragmentActivity extends BaseFragmentActivity {

	/**
	 * Indexed by pager position. getItem and getCount read this array, so its order sets the page
	 * order and its length the page count.
	 */
	private final Fragment[] pages = new Fragment[] { new SelectedSongFragment(), new SangsongFragment() };
	private static final int[] TITLES = new int[] { R.string.selected, R.string.sang };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectedandsang_layout);
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// position also indexes TITLES, so TITLES must be as long as pages.
				return getString(TITLES[position]);
			}
		});
		((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(pager);
	}

	@Override
	protected String getPageName() {
		return "已点和已唱歌曲";
	}
}
