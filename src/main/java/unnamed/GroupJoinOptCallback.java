package unnamed;

import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.YinSiSettingActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.utils.AppEngine;

/**
 * Applies the chosen "who may invite me" option once the server accepts it: the screen's value
 * and icons, and the cached setting, so the screen opens on it again.
 */
public final class GroupJoinOptCallback implements ResultListener {
	private YinSiSettingActivity activity;
	private int option;

	public GroupJoinOptCallback(YinSiSettingActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson jsonData, Object data) {
		return jsonData.code == 100;
	}

	@Override
	public final void onResult(BaseResultJson jsonData, boolean notified, Object data) {
		YinSiSettingActivity.getLoadingDialog(this.activity).dismiss();
		if (notified) {
			YinSiSettingActivity.setGroupJoinOpt(this.activity, this.option);
			if (UserSession.userSetting != null) {
				UserSession.userSetting.groupJoinOpt = this.option;
			}
			YinSiSettingActivity.updateJoinOptViews(this.activity);
		} else {
			AppEngine.toastShow(this.activity, R.string.yinsi_save_fail);
		}
	}

	@Override
	public final boolean isActive() {
		return this.activity.isFinishing();
	}
}
