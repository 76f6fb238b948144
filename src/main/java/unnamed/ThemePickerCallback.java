package unnamed;

import com.iflytek.room.ui.KtvRoomSettingFragmentActivity;

/**
 * The save key's check: logged in and in the room, the subject and the picked theme are saved.
 */
public final class ThemePickerCallback implements ResultCallback {
	private KtvRoomSettingFragmentActivity activity;

	public ThemePickerCallback(KtvRoomSettingFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String message, boolean success) {
		if (success && !activity.isFinishing()) {
			activity.saveSettings();
		}
	}
}
