package unnamed;

import com.torbevo.kalaok.activitys.YinSiSettingActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * Applies a message-receive option once the server accepts it; 0 selects one image pair, any other
 * value the swapped pair.
 */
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
			// The cached setting changes only on success, so it stays in step with the server.
			UserSession.userSetting.msgRcvOpt = this.option;
			if (this.option == 0) {
				YinSiSettingActivity.b(this.activity).setImageResource(2130837890);
				YinSiSettingActivity.c(this.activity).setImageResource(2130837889);
			} else {
				YinSiSettingActivity.c(this.activity).setImageResource(2130837890);
				YinSiSettingActivity.b(this.activity).setImageResource(2130837889);
			}
		} else if (!ConnectionManager.getInstance().isConnected()) {
			ToastUtil.show(2131100267);
		} else {
			ToastUtil.show(2131100186);
		}
	}

	@Override
	public final boolean isPageGone() {
		return this.activity.isFinish;
	}
}
