/*
 * Turns player events into the controller's retry logic: preparing cancels the pending timeout,
 * and an error stops playback and moves on to the next stream URL.
 */
package unnamed;

public final class LivePlayerEventHandler implements PlayerEventListener {
	private LiveStreamPlayer controller;

	public LivePlayerEventHandler(LiveStreamPlayer controller) {
		this.controller = controller;
	}

	@Override
	public void onPrepared() {
		FileLogger.stop();
		controller.retryTimer.cancel();
		if (controller.listener != null) {
			controller.listener.onPrepared();
		}
	}

	@Override
	public boolean onError2(int what, int extra) {
		new StringBuilder("onError() what: ").append(what).append(" extra: ").append(extra);
		FileLogger.stop();

		if (controller.player != null) {
			controller.player.stop();
		}
		// Marks a reload as required and skips the failed URL; with URLs [a, b], an error on a
		// replays b with force, and an error on b reaches index 2 and reports onError.
		controller.forceReload = true;
		controller.urlSelector.advance();
		if (controller.urlSelector.hasNext()) {
			new StringBuilder("出错了，正在重试下一个地址：").append(controller.urlSelector.currentUrl());//现在这个地址作废，通过advance使用下一个地址
			FileLogger.stop();
			LiveStreamPlayer.playStream(controller, controller.currentBean, true);
			controller.scheduleTimeout();
		} else if (controller.listener != null) {
			controller.listener.onError();
		}
		return false;
	}

	@Override
	public void onCompletion() {
		FileLogger.stop();
	}

}
