/*
 * Enablement check for the KTV ranking screen that always returns the activity to its default tab
 * and reports true only when the current index was 0 before that switch.
 */
package unnamed;

import com.iflytek.ui.KtvRankFragmentActivity;

public final class KtvRankToggle extends ActionGuard {
	private KtvRankFragmentActivity activity;
	
	public KtvRankToggle(KtvRankFragmentActivity ktvRankFragmentActivity) {
		this.activity = ktvRankFragmentActivity;
	}

	@Override
	public final boolean isEnabled() {
		if (KtvRankFragmentActivity.getCurrentIndex(this.activity) != 0) {
			KtvRankFragmentActivity.showTab(this.activity, KtvRankFragmentActivity.getTabHolder(this.activity).defaultTab);
			return false;
		} else {
			KtvRankFragmentActivity.showTab(this.activity, KtvRankFragmentActivity.getTabHolder(this.activity).defaultTab);
			return true;
		}
	}
}
