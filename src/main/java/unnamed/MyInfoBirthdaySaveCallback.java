/*
 * Applies the server's answer to a birthday save. The callback carries the requested birthday in
 * seconds, and only a response with code 100 commits it to UserSession. That success path also
 * refreshes the shown date and constellation and persists the user through UserPrefs.
 */
package unnamed;

import com.torbevo.kalaok.activitys.MyInfoActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.Date;

public final class MyInfoBirthdaySaveCallback implements ResultListener {
	private MyInfoActivity activity;
	private long birthday;

	public MyInfoBirthdaySaveCallback(MyInfoActivity activity, long birthday) {
		this.activity = activity;
		this.birthday = birthday;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson jsonData, Object data) {
		return jsonData.code == 100;
	}

	@Override
	public final void onResult(BaseResultJson jsonData, boolean notified, Object data) {
		// The dialog is dismissed before branching, so it closes on success and failure alike.
		MyInfoActivity.f(this.activity).dismiss();
		if (notified) {
			UserSession.user.birthday = birthday;
			MyInfoActivity.g(this.activity).setText(
					MyInfoActivity.d(this.activity).format(
							new Date(1000L * UserSession.user.birthday)));
			MyInfoActivity.h(this.activity).setText(
					AppUtils.getConstellation(AppUtils.formatDate(UserSession.user.birthday*1000L)));
			UserPrefs.getInstance().saveObject(UserSession.user);
		} else if (AppUtils2.isNotEmpty(jsonData.message)) {
			ToastUtil.show(this.activity.getString(R.string.editError) + jsonData.message);
		} else {
			ToastUtil.show(R.string.edit_birthday_try_again);
		}
	}

	@Override
	public final boolean isPageGone() {
		return this.activity.isFinish;
	}
}
