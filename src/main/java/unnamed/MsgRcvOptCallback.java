package unnamed;

import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.YinSiSettingActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.utils.AppEngine;

/**
 * Applies the chosen option for messages from strangers' groups once the server accepts it: the
 * screen's value and icons, and the cached setting, so the screen opens on it again.
 */
public final class MsgRcvOptCallback implements ResultListener {
	private YinSiSettingActivity activity;
	private int option;

	public MsgRcvOptCallback(YinSiSettingActivity activity, int option) {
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
			YinSiSettingActivity.setMsgRcvOpt(this.activity, this.option);
			if (UserSession.userSetting != null) {
				UserSession.userSetting.msgRcvOpt = this.option;
			}
			// The same icon pair as the screen sets when it opens
			if (this.option == 0) {
				YinSiSettingActivity.getIvRcvOpt0(this.activity).setImageResource(2130837890);
				YinSiSettingActivity.getIvRcvOpt1(this.activity).setImageResource(2130837889);
			} else {
				YinSiSettingActivity.getIvRcvOpt1(this.activity).setImageResource(2130837890);
				YinSiSettingActivity.getIvRcvOpt0(this.activity).setImageResource(2130837889);
			}
		} else {
			AppEngine.toastShow(this.activity, R.string.yinsi_save_fail);
		}
	}

	@Override
	public final boolean isActive() {
		return this.activity.isFinishing();
	}
}
