/*
 * Answers an enablement check for the add-group-member screen: it always switches the activity
 * back to its default tab, and reports enabled only when the current index was 0.
 */
package unnamed;

import com.iflytek.ui.AddGroupMemberFragmentActivity;

public final class AddGroupMemberToggle extends ActionGuard {
	private AddGroupMemberFragmentActivity activity;
	
	public AddGroupMemberToggle(AddGroupMemberFragmentActivity addGroupMemberFragmentActivity) {
		this.activity = addGroupMemberFragmentActivity;
	}

	@Override
	public final boolean isEnabled() {
		// The index is read before showTab runs, so the answer reflects the tab shown beforehand.
		if (AddGroupMemberFragmentActivity.getCurrentIndex(this.activity) != 0) {
			AddGroupMemberFragmentActivity.showTab(this.activity, AddGroupMemberFragmentActivity.getTabHolder(this.activity).defaultTab);
			return false;
		} else {
			AddGroupMemberFragmentActivity.showTab(this.activity, AddGroupMemberFragmentActivity.getTabHolder(this.activity).defaultTab);
			return true;
		}
	}
}
