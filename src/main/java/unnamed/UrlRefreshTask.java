/*
 * Runs on the refresh Timer's thread every 60 seconds. Without a network it shows a toast and
 * skips the round; otherwise it requests the room's stream URLs synchronously and passes the
 * resulting bean to playStream without force.
 */
package unnamed;

import com.iflytek.req.factory.bean.LiveVideoUrlBean;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.TimerTask;

final class UrlRefreshTask extends TimerTask {
	private LiveStreamPlayer controller;

	UrlRefreshTask(LiveStreamPlayer controller) {
		super();
		this.controller = controller;
	}

	// 获取URL
	@Override
	public void run() {
		if (!NetworkMonitor.isNetworkAvailable(KtvApplication.getInstance())) {
			ToastUtil.show(KtvApplication.getInstance().getResources().getString(R.string.network_not_available));
			return;
		}

		FileLogger.stop();
		BaseResultJson result = AppUtils2.createRequest(new LiveVideoUrlRequest(controller.ktvCode, controller.roomCode, controller.mode)).fetchJson();
		// Without force, an unchanged URL list leaves playback running.
		LiveStreamPlayer.playStream(controller, FastJson.a(result.body, LiveVideoUrlBean.class), false);
	}
}
