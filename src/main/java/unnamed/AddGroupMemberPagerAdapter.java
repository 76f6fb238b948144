/*
 * Supplies a pager with the add-group-member activity's fragments and page titles, reading both
 * through the activity's static accessors on each call rather than keeping its own copy.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.iflytek.ui.AddGroupMemberFragmentActivity;

public final class AddGroupMemberPagerAdapter extends PageAdapter {
	private AddGroupMemberFragmentActivity addGroupMemberFragmentActivity;

	public AddGroupMemberPagerAdapter(AddGroupMemberFragmentActivity activity, FragmentManager source) {
		super(source);
		this.addGroupMemberFragmentActivity = activity;
	}

	@Override
	public final Fragment getItem(int i) {
		return (Fragment) AddGroupMemberFragmentActivity.getFragments(this.addGroupMemberFragmentActivity).get(i);
	}
	
	@Override
	public final CharSequence getPageTitle(int i) {
		// The title array is indexed by the same position as the fragment list, so it needs at
		// least getCount() entries.
		return this.addGroupMemberFragmentActivity.getString(AddGroupMemberFragmentActivity.getTitleIds()[i]);
	}
	
	@Override
	public final int getCount() {
		return AddGroupMemberFragmentActivity.getFragments(this.addGroupMemberFragmentActivity).size();
	}
}
