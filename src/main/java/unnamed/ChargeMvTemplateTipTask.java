/*
 * Tip task for charging an MV template: the message is a string resource formatted with the
 * inherited taskId, and completion is tracked through a user preference flag.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

public final class ChargeMvTemplateTipTask extends TaskTipBase {
	public ChargeMvTemplateTipTask(int amount, TaskTipHost host,
			Activity activity) {
		super(amount, host, activity);
	}

	@Override
	protected final String buildMessage() {
		return String.format(context.getString(R.string.coin_use_charge_mv_template_tip),
				new Object[] { Integer.valueOf(taskId) });
	}

	@Override
	protected final boolean isTipDone() {
		return UserPrefs.getInstance().isChargeMvTemplateFirstUse();
	}

	@Override
	protected final void markTipDone() {
		UserPrefs jd = UserPrefs.getInstance();
		// The flag is set to true only when it is not already reported as used, and commit stores
		// it before returning.
		if (!jd.isChargeMvTemplateFirstUse()) {
			SharedPreferences.Editor editor = jd.prefs.edit();
			editor.putBoolean("isChargeMvTemplateFirstTimeUsed", true);
			editor.commit();
		}
	}
}
