/*
 * Fires 20 seconds after scheduleTimeout unless cancelled, and treats the current URL as failed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

final class RetryTimeoutTask extends TimerTask {
	private LiveStreamPlayer controller;

	RetryTimeoutTask(LiveStreamPlayer controller) {
		super();
		this.controller = controller;
	}

	/**
	 * 超时处理
	 */
	@Override
	public void run() {
		controller.urlSelector.advance();
		// With URLs left, it replays the same bean with force at the new index and arms another
		// timeout; otherwise it posts the timeout notice to the main looper.
		if (controller.urlSelector.hasNext()) {
			new StringBuilder("超时了，正在重试下一个地址：").append(controller.urlSelector.currentUrl());
			FileLogger.stop();
			LiveStreamPlayer.playStream(controller, controller.currentBean, true);
			controller.scheduleTimeout();
		} else {// 没有可重试的地址
			if (controller.listener != null) {
				new Handler(Looper.getMainLooper()).post(new TimeoutNotifyTask(controller));
			}
		}
	}
}
