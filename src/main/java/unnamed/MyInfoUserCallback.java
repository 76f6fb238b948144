/*
 * Merges fetched user info into the session. When the response code is 100, the body is parsed as
 * UserInfo, non-empty email and phone overwrite the UserSession values, and the user is saved
 * through UserPrefs.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.activitys.MyInfoActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserInfo;

public final class MyInfoUserCallback implements ResultListener {
	private UserInfo userInfo;
	private MyInfoActivity activity;

	public MyInfoUserCallback(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson result, Object data) {
		return result.code == 100;
	}

	@Override
	public final void onResult(BaseResultJson result, boolean notified, Object data) {
		// Runs before any check, so it happens whatever the response holds.
		MyInfoActivity.a(this.activity, false);
		// Any exception from parsing or saving is caught and ignored; fields assigned before it
		// stay assigned.
		try {
			if (result.code == 100) {
				userInfo = JSON.parseObject(result.body, UserInfo.class);
				if (userInfo != null) {
					// Empty fields are skipped, so a blank value never replaces an existing email
					// or phone.
					if (AppUtils2.isNotEmpty(userInfo.email)) {
						UserSession.user.email = userInfo.email;
					}
					if (AppUtils2.isNotEmpty(userInfo.phone)) {
						UserSession.user.phone = userInfo.phone;
					}
					UserPrefs.getInstance().saveObject(UserSession.user);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final boolean isPageGone() {
		return this.activity.isFinish;
	}
}
