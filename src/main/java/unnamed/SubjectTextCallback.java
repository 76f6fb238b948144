package unnamed;

import com.iflytek.room.ui.KtvRoomSettingFragmentActivity;

/**
 * The room subject was cut back to its limit: tells the user how long it may be.
 */
public final class SubjectTextCallback implements ResultCallback {
	private KtvRoomSettingFragmentActivity activity;

	public SubjectTextCallback(KtvRoomSettingFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String message, boolean success) {
		if (!success) {
			ToastUtil.show(activity.getString(R.string.room_subject_too_long, 10));
		}
	}
}
