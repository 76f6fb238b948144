/*
 * Refreshes the user-center page from a server reply. shouldNotify parses the profile on code 100
 * and keeps it in a field; onResult copies it into the session user, saves it, and updates the
 * coin and experience views.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.iflytek.usr.ui.UserCenterActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserInfo;

/**
 * 用户中心取到服务端的资料：K币、经验和头像更新到本地资料和页面
 */
public final class UserCenterDetailListener implements ResultListener {
	private UserCenterActivity activity;
	private UserInfo info;

	public UserCenterDetailListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean isPageGone() {
		// Once the activity is finishing, it counts as gone.
		return this.activity.isFinishing();
	}

	@Override
	public final boolean shouldNotify(BaseResultJson result, Object data) {
		if (result.code == 100) {
			this.info = JSON.parseObject(result.body, UserInfo.class);
		}
		return this.info != null;
	}

	@Override
	public final void onResult(BaseResultJson result, boolean notified, Object data) {
		if (notified) {
			UserSession.userInfo.kCoin = this.info.kCoin;
			UserSession.userInfo.exp = this.info.exp;
			// An empty avatar from the server leaves the local one in place; coins and experience
			// are always copied.
			if (CommonUtils.isNotEmpty(this.info.avatar)) {
				UserSession.userInfo.avatar = this.info.avatar;
			}
			UserPrefs.getInstance().saveObject(UserSession.userInfo);
			UserCenterActivity.getCoinView(this.activity).setText(String.valueOf(this.info.kCoin));
			UserCenterActivity.getExpView(this.activity).setText(String.valueOf(this.info.exp));
		}
	}
}
