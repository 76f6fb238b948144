package unnamed;

/**
 * Puts the video overlay back in its idle state on the UI thread.
 */
final class IdleStateRunnable implements Runnable {
	private VideoPlayerView view;

	IdleStateRunnable(VideoPlayerView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.showIdleState();
	}
}
