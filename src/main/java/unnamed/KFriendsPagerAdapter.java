/*
 * Supplies a pager with the friends activity's fragments and title strings by position, reading
 * both through the activity's static accessors. The page count comes from the title-id array's
 * length, so the fragment list must hold at least that many fragments.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.iflytek.ui.KFriendsFragmentActivity;

public final class KFriendsPagerAdapter extends PageAdapter {
	private KFriendsFragmentActivity activity;

	public KFriendsPagerAdapter(KFriendsFragmentActivity kFriendsFragmentActivity, FragmentManager pageSource) {
		super(pageSource);
		this.activity = kFriendsFragmentActivity;
	}

	@Override
	public final Fragment getItem(int i) {
		return (Fragment) KFriendsFragmentActivity.getFragments(this.activity).get(i);
	}
	
	@Override
	public final CharSequence getPageTitle(int i) {
		return this.activity.getString(KFriendsFragmentActivity.getTitleIds()[i]);
    }
	
	@Override
	public final int getCount() {
		return KFriendsFragmentActivity.getTitleIds().length;
	}
}
