/*
 * Finishes a birthday save: dismisses the loading dialog, and when the server answered 100 writes
 * the new birthday into the session, shows its date and the sign derived from it, and saves the
 * user info to prefs; any other answer shows a toast with the server message.
 */
package unnamed;

import com.iflytek.usr.ui.UserModifyActivity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.Date;

/**
 * 生日保存后：服务端接受了才改本地资料和显示
 */
public final class BirthdaySaveListener implements ResultListener {
	private UserModifyActivity activity;
	private long birthday;

	public BirthdaySaveListener(UserModifyActivity activity, long birthday) {
		this.activity = activity;
		this.birthday = birthday;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson result, Object data) {
		// Code 100 is the only success; this decides the notified flag that onResult receives.
		return result.code == 100;
	}

	@Override
	public final void onResult(BaseResultJson result, boolean notified, Object data) {
		UserModifyActivity.getLoadingDialog(this.activity).dismiss();
		if (notified) {
			// Local data changes only after the server accepted the value, so a failed save leaves
			// the old birthday on screen and in the session.
			UserSession.userInfo.birthday = this.birthday;
			UserModifyActivity.getBirthdayView(this.activity).setText(
					UserModifyActivity.getDateFormat(this.activity).format(new Date(this.birthday * 1000L)));
			UserModifyActivity.getAgeView(this.activity).setText(
					AppUtils.getConstellation(AppUtils.formatDate(this.birthday * 1000L)));
			UserPrefs.getInstance().saveObject(UserSession.userInfo);
		} else {
			ToastUtil.show(this.activity.getString(R.string.user_modify_save_failed, result.message));
		}
	}

	@Override
	public final boolean isPageGone() {
		return UserModifyActivity.isFinished(this.activity);
	}
}
