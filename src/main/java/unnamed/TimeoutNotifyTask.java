/*
 * Runs on the main looper once every URL has timed out, setting forceReload so the next refresh
 * replays, then calling onTimeout.
 */
package unnamed;

final class TimeoutNotifyTask implements Runnable {
	private LiveStreamPlayer controller;

	TimeoutNotifyTask(LiveStreamPlayer controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.forceReload = true;
		controller.listener.onTimeout();
	}
}
