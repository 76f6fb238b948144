/*
 * Fragment pager adapter that reads its pages from the tab activity's fragment array on every
 * call. position must lie within that array, and the count follows its length.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.iflytek.ui.base.BaseTabFragmentActivity;

/**
 * 圆点页签用的适配器：只有页面，没有标题
 */
public final class IconPagerAdapter extends FragmentPagerAdapter {

	private BaseTabFragmentActivity activity;

	public IconPagerAdapter(BaseTabFragmentActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return BaseTabFragmentActivity.getFragments(activity)[position];
	}

	@Override
	public int getCount() {
		return BaseTabFragmentActivity.getFragments(activity).length;
	}
}
