/*
 * Applies the server's answer to a message-receive option change. On code 100, the option is
 * stored in YinSiSettingActivity and UserSession.userSetting.msgRcvOpt, and two images swap.
 * Otherwise a toast chosen by connectivity reports the failure.
 */
package unnamed;

import com.torbevo.kalaok.activitys.YinSiSettingActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class MyMessageRecvOptCallback implements ResultListener {
	private YinSiSettingActivity activity;
	private int option;

	public MyMessageRecvOptCallback(YinSiSettingActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson jsonData, Object data) {
		return jsonData.code == 100;
	}

	@Override
	public final void onResult(BaseResultJson jsonData, boolean notified, Object data) {
		YinSiSettingActivity.a(this.activity).hide();
		if (notified) {
			YinSiSettingActivity.a(this.activity, this.option);
			UserSession.userSetting.msgRcvOpt = this.option;
			// Option 0 gives the view from b res_7f020182 and the view from c res_7f020181, and
			// any other value reverses them. Each drawable therefore sits on exactly one of the
			// two views.
			if (this.option == 0) {
				YinSiSettingActivity.b(this.activity).setImageResource(R.drawable.res_7f020182);
				YinSiSettingActivity.c(this.activity).setImageResource(R.drawable.res_7f020181);
			} else {
				YinSiSettingActivity.c(this.activity).setImageResource(R.drawable.res_7f020182);
				YinSiSettingActivity.b(this.activity).setImageResource(R.drawable.res_7f020181);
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
