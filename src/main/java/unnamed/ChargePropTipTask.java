/*
 * Tip task for charging a prop: it formats a message with the inherited taskId and the prop name,
 * and records completion in a user preference flag.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

public final class ChargePropTipTask extends TaskTipBase {
	private String propName;

	public ChargePropTipTask(int amount, String name, TaskTipHost host,
			Activity activity) {
		super(amount, host, activity);
		this.propName = name;
	}

	@Override
	protected final String buildMessage() {
		// The format string receives two arguments in this order: the taskId, then the prop name.
		return String.format(context.getString(2131100738),
				new Object[] { Integer.valueOf(taskId), this.propName });
	}

	@Override
	protected final boolean isTipDone() {
		return UserPrefs.getInstance().isChargePropFirstUse();
	}

	@Override
	protected final void markTipDone() {
		UserPrefs jd = UserPrefs.getInstance();
		// The flag is written only when it is not already reported as used.
		if (!jd.isChargePropFirstUse()) {
			SharedPreferences.Editor editor = jd.prefs.edit();
			editor.putBoolean("isChargePropFirstTimeUsed", true);
			editor.commit();
		}
	}
}
