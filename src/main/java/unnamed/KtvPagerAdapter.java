/*
 * Pager adapter over the fragments and titles passed in, which must line up index for index. On
 * every setPrimaryItem call it records the position as the activity's current tab.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.iflytek.ui.action.KtvActionMainActivity;

import java.util.List;

/**
 * 活动界面的页，翻到哪页就记为当前Tab
 */
public final class KtvPagerAdapter extends PageAdapter {
	private KtvPagerBuilder builder;
	private List<Fragment> fragments;
	private String[] titles;

	public KtvPagerAdapter(KtvPagerBuilder builder, FragmentManager fm, List<Fragment> fragments, String[] titles) {
		super(fm);
		this.builder = builder;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public final Fragment getItem(int i) {
		return this.fragments.get(i);
	}

	@Override
	public final int getCount() {
		return this.fragments.size();
	}

	@Override
	public final CharSequence getPageTitle(int i) {
		return this.titles[i];
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// ViewPager can call setPrimaryItem many times for the same page, so setCurrentTab may
		// receive the same position repeatedly.
		KtvActionMainActivity.setCurrentTab(this.builder.activity, position);
	}
}
