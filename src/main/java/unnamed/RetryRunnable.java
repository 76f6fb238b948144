/*
 * Retry loop for a RetryWaiter, run on its own thread: after a 5 s delay it stops listening for
 * the event, then, while still waiting, sleeps the interval and reruns the request synchronously
 * up to the retry limit. Example: with a 2000 ms interval and 3 retries, waitMs reaches 6000. With
 * no request, it reports failure with a null result and ends waiting.
 */
package unnamed;

import com.torbevo.kalaok.activitys.KtvApplication;

public final class RetryRunnable implements Runnable {

	public RetryRunnable(RetryWaiter retryWaiter) {
		this.owner = retryWaiter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void run() {

		try {
			Thread.sleep(5000);
			RetryWaiter retryWaiter = owner;

			KtvApplication.getInstance().eventBus.unregister(retryWaiter);
			if (retryWaiter.request != null) {
				for (int i = 0; retryWaiter.waiting
						&& i < retryWaiter.maxRetries; i++) {
					try {
						retryWaiter.waitMs += retryWaiter.intervalMs;
						Thread.sleep(retryWaiter.intervalMs);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					if (retryWaiter.retryCount >= retryWaiter.maxRetries) {
						retryWaiter.waiting = false;
						return;
					}
					retryWaiter.retryCount++;
					retryWaiter.request
							.executeSync(new RetryCallback(retryWaiter));
				}
			} else {
				if (retryWaiter.listener != null) {
					retryWaiter.listener.onFailure(null);
				}

				retryWaiter.waiting = false;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private RetryWaiter owner;
}
