/*
 * Handles the reply to the profile page's request for the server-side profile. shouldNotify
 * accepts only code 100. onResult always resets the page through resetRequested(activity, false).
 * When notified is true, it copies three fields of the parsed body into the session user and saves
 * that user. isPageGone reports whether the activity is finished.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.iflytek.usr.ui.UserModifyActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserInfo;

/**
 * 修改资料页取到服务端的资料：更新本地资料，回到本页时按它显示
 */
public final class UserModifyDetailListener implements ResultListener {
	private UserModifyActivity activity;

	public UserModifyDetailListener(UserModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson result, Object data) {
		return result.code == 100;
	}

	@Override
	public final void onResult(BaseResultJson result, boolean notified, Object data) {
		// This runs before the notified check, so the reset happens on failed replies too.
		UserModifyActivity.resetRequested(this.activity, false);
		if (notified) {
			UserInfo info = JSON.parseObject(result.body, UserInfo.class);
			// A body that parses to null leaves both the session user and its saved copy
			// unchanged.
			if (info != null) {
				UserSession.userInfo.username = info.username;
				UserSession.userInfo.sign = info.sign;
				UserSession.userInfo.birthday = info.birthday;
				// Only name, signature and birthday are copied into the existing session object,
				// so uid, utoken and the other fields stay as they were. The whole object is then
				// handed to UserPrefs to save.
				UserPrefs.getInstance().saveObject(UserSession.userInfo);
			}
		}
	}

	@Override
	public final boolean isPageGone() {
		return UserModifyActivity.isFinished(this.activity);
	}
}
