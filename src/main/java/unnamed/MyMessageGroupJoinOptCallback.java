/*
 * Applies the server's answer to a group-join option change on YinSiSettingActivity. The dialog
 * from YinSiSettingActivity.a is hidden first. On success, the option goes to
 * YinSiSettingActivity.b, and the value read back through YinSiSettingActivity.d is copied into
 * UserSession.userSetting.groupJoinOpt. Failures get a toast chosen by connectivity.
 */
package unnamed;

import com.torbevo.kalaok.activitys.YinSiSettingActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class MyMessageGroupJoinOptCallback implements ResultListener {
	private YinSiSettingActivity activity;
	private int option;

	public MyMessageGroupJoinOptCallback(YinSiSettingActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson jsonData, Object data) {
		return jsonData.code == 100;
	}

	@Override
	public final void onResult(BaseResultJson jsonData, boolean notified,
			Object data) {
		YinSiSettingActivity.a(this.activity).hide();
		if (notified) {
			if (100 == jsonData.code) {
				YinSiSettingActivity.b(this.activity, this.option);
				UserSession.userSetting.groupJoinOpt = YinSiSettingActivity.d(this.activity);
				YinSiSettingActivity.e(this.activity);
				ToastUtil.show(R.string.editSuccess);
			} else {
				ToastUtil.show(R.string.editErrorTip);
			}
		} else if (!ConnectionManager.getInstance().isConnected()) {
			ToastUtil.show(R.string.editETC);
		} else {
			ToastUtil.show(R.string.editErrorTip);
		}
	}

	@Override
	public final boolean isPageGone() {
		return this.activity.isFinish;
	}
}
