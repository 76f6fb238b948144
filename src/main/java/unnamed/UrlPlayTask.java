/*
 * Runs on the main looper: arms a fresh 20-second timeout, then starts the controller's player on
 * the chosen URL.
 */
package unnamed;

final class UrlPlayTask implements Runnable {
	private String url;
	private LiveStreamPlayer controller;

	UrlPlayTask(LiveStreamPlayer controller, String url) {
		this.controller = controller;
		this.url = url;
	}

	@Override
	public void run() {
		controller.scheduleTimeout();
		controller.player.play(url);
	}
}
