/*
 * Tip task for changing the room theme: the message comes from a string resource filled with the
 * inherited taskId, and a user preference flag records the tip as done.
 */
package unnamed;

import android.app.Activity;

public final class ChangeRoomThemeTipTask extends TaskTipBase {
	public ChangeRoomThemeTipTask(int amount, TaskTipHost host,
			Activity activity) {
		super(amount, host, activity);
	}

	@Override
	protected final String buildMessage() {
		return String.format(context.getString(R.string.coin_use_charge_room_theme_tip),
				new Object[] { Integer.valueOf(taskId) });
	}

	@Override
	protected final boolean isTipDone() {
		return UserPrefs.getInstance().isChangeRoomThemeFirstUse();
	}

	@Override
	protected final void markTipDone() {
		UserPrefs jd = UserPrefs.getInstance();
		// The flag is written only when the preference reader reports it unset; commit writes it
		// synchronously.
		if (!jd.isChangeRoomThemeFirstUse()) {
			jd.prefs.edit()
					.putBoolean("isChangeRoomThemeFirstTimeUsed", true)
					.commit();
		}
	}
}
