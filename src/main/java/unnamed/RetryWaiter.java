/*
 * Waits for an event of one class on the application bus, with a request-based retry path, and
 * shares its state with RetryRunnable, RetryCallback and WaitRunnable. It registers itself on
 * construction with a 2 s interval and 3 retries, and waitThread must be set before a matching
 * event arrives.
 */
package unnamed;

import com.torbevo.kalaok.activitys.KtvApplication;

public final class RetryWaiter<T, V> {

	private RetryWaiter(BaseRequestTask<T> taskRequest, Class<V> clazz,
			int internalMillis, int repeatCount) {
		this.type = clazz;

		this.request = null;
		this.intervalMs = 2000;
		this.maxRetries = 3;

		KtvApplication.getInstance().eventBus.register(this);

		retryCount = 0;
		waitMs = 0;
		waiting = true;
	}

	public RetryWaiter(Class<V> clazz) {
		this(null, clazz, 2000, 3);
	}

	public final void onEventMainThread(V event) {
		// Matching is by exact class name, so a subclass of the type does not count; an accepted
		// event also interrupts waitThread and blocks until that thread finishes.
		if (event.getClass().getName().equals(type.getName())
				&& listener != null && listener.isExpected(event)) {

			KtvApplication.getInstance().eventBus.unregister(this);

			if (listener != null) {
				listener.onEventReceived(event);
			}
			waiting = false;
			waitThread.interrupt();
			try {
				waitThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public ResultListener2<T, V> listener;

	private Class<V> type;

	public BaseRequestTask<T> request;

	public int intervalMs;

	public int maxRetries;

	int retryCount;
	int waitMs;

	public Thread waitThread;

	boolean waiting;
}
