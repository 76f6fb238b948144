/*
 * Handles the PK match reply. On success it stores the PKBean and starts a background status poll;
 * on failure it shows the server's tip and closes the activity.
 */
package unnamed;

import com.iflytek.fightsong.pk.MainPkActivity;
import com.iflytek.fightsong.pk.PKBean;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 向服务器发送PK请求，返回pkNo后，在后台立刻查询PK的状态。
 */
public final class PkMatchCallback implements RequestCallback2 {
	private MainPkActivity activity;

	public PkMatchCallback(MainPkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean isActivityGone() {
		return activity.isFinishing();
	}

	@Override
	public void onSuccess(Object response, BaseResultJson json) {
		PKBean pkBean = (PKBean) response;
		activity.dismissLoadingDialog();
		MainPkActivity.setPkBean(activity, pkBean);
		// 开启状态轮询
		PkLauncher pkLauncher = MainPkActivity.getPkLauncher(activity);
		MainPkActivity mainPkActivity = activity;
		String pkNo = MainPkActivity.getPkNo(activity);
		PkStatusListener pkStatusListener = MainPkActivity.getPkStatusListener(activity);
		pkLauncher.pkInfoLoader = new PkInfoLoader();
		// Sets the poll interval to 15000 ms, that is, one status check every 15 seconds.
		pkLauncher.pkStatusHolder.intervalMs = 15000;
		PollState statusHolder = pkLauncher.pkStatusHolder;
		PkStatusCheckTask checkTask = new PkStatusCheckTask(
				pkLauncher, mainPkActivity, pkStatusListener, pkNo);
		// These fields are set before the PollLoopTask is launched, so it starts with running true
		// and nothing pending.
		statusHolder.pending = 0;
		statusHolder.running = true;
		statusHolder.stopCallback = new BackgroundTask<>();
		statusHolder.stopCallback.executeTask(new PollLoopTask(statusHolder, checkTask));
	}

	@Override
	public void onFailure(BaseResultJson json) {
		activity.dismissLoadingDialog();
		// The user sees the server-supplied tip before the activity closes.
		ToastUtil.show(json.clientForTip);
		activity.finish();
	}
}
