/*
 * Maps pager positions to fragments and to title string resources kept in two parallel arrays, and
 * resolves each title through the owning fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.iflytek.ui.fragment.BaseFragment;

/**
 * 页签翻页的适配器：页面和页签标题（字符串资源）按位置对应
 */
public final class TabPagerAdapter extends PageAdapter {
	private Fragment owner;
	private BaseFragment[] fragments;
	private int[] titles;

	public TabPagerAdapter(Fragment owner, FragmentManager fm, BaseFragment[] fragments, int[] titles) {
		super(fm);
		this.owner = owner;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public final Fragment getItem(int position) {
		return fragments[position];
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return owner.getString(titles[position]);
	}

	@Override
	public final int getCount() {
		// The count comes from titles, so fragments needs at least as many entries.
		return titles.length;
	}
}
