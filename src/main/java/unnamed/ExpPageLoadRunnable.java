/*
 * Runnable that, when run, makes the activity's web fragment load the experience-rule URL.
 */
package unnamed;

import com.iflytek.usr.ui.ExperienceRuleActivity;

/**
 * 延时后在经验规则页的网页里打开规则地址
 */
public final class ExpPageLoadRunnable implements Runnable {
	private ExperienceRuleActivity activity;

	public ExpPageLoadRunnable(ExperienceRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ExperienceRuleActivity.getExpWebViewFragment(this.activity).loadExpInfoUrl();
	}
}
