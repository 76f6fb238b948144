/*
 * Shared loop flags; stop clears running, so the loop exits after its current sleep, and shuts
 * down stopCallback.
 */
package unnamed;

public final class PollState {

	public final void stop() {
		running = false;
		if (stopCallback != null) {
			stopCallback.shutdown();
		}
	}

	private int attempts = 0;
	
	public int intervalMs = 5000;
	public BackgroundTask<Void> stopCallback;

	public int pending;

	public boolean running;
}
