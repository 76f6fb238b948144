/*
 * Pager adapter that reads the fragments and the title resource ids from the activity each time it
 * is asked, so both arrays must line up by position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.iflytek.ui.base.BaseTabFragmentActivity;

/**
 * 页签页面的适配器：页面和标题（字符串资源）都由页面给出
 */
public final class TabPagerAdapter2 extends FragmentPagerAdapter {

	private BaseTabFragmentActivity activity;

	public TabPagerAdapter2(BaseTabFragmentActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only when the fragment for that position is not
		// already in the manager.
		return BaseTabFragmentActivity.getFragments(activity)[position];
	}

	@Override
	public int getCount() {
		return BaseTabFragmentActivity.getItemIds(activity).length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.getString(BaseTabFragmentActivity.getItemIds(activity)[position]);
	}
}
