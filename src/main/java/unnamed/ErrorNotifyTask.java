/*
 * Posted to the main looper by playStream when no playable URL exists, reporting onError to the
 * controller's listener if one is set.
 */
package unnamed;

final class ErrorNotifyTask implements Runnable {
	private LiveStreamPlayer controller;

	ErrorNotifyTask(LiveStreamPlayer controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		if (controller.listener != null) {
			controller.listener.onError();
		}
	}
}
