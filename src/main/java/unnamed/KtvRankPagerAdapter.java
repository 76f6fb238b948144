/*
 * Maps pager positions to the KTV ranking activity's fragments and titles, both read from the
 * activity on each call. getCount uses the title-id array's length, so the fragment list needs at
 * least as many entries as there are titles.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.iflytek.ui.KtvRankFragmentActivity;

public final class KtvRankPagerAdapter extends PageAdapter {
	private KtvRankFragmentActivity activity;

	public KtvRankPagerAdapter(KtvRankFragmentActivity ktvRankFragmentActivity, FragmentManager pageSource) {
		super(pageSource);
		this.activity = ktvRankFragmentActivity;
	}

	@Override
	public final Fragment getItem(int i) {
		return (Fragment) KtvRankFragmentActivity.getFragments(this.activity).get(i);
	}
	
	@Override
	public final CharSequence getPageTitle(int i) {
		return this.activity.getString(KtvRankFragmentActivity.getTitleIds()[i]);
    }
	
	@Override
	public final int getCount() {
		return KtvRankFragmentActivity.getTitleIds().length;
	}
}
