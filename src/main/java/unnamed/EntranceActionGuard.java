/*
 * Back guard for the activity page. On any tab other than 0 it switches the pager to tab 0 and
 * blocks back; on tab 0 it allows back.
 */
package unnamed;

import com.iflytek.ui.action.KtvActionMainActivity;

/**
 * 活动界面的返回手势：不在第一页时先回到第一页，在第一页时才允许返回
 */
public final class EntranceActionGuard extends ActionGuard {
	private KtvActionMainActivity activity;

	public EntranceActionGuard(KtvActionMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean isEnabled() {
		if (KtvActionMainActivity.getCurrentTab(this.activity) != 0) {
			KtvActionMainActivity.getViewPager(this.activity).setCurrentItem(0);
			return false;
		}
		return true;
	}
}
