/*
 * Blocks its thread by checking the owner's waiting flag every 50 ms until it turns false; an
 * interrupt only shortens one sleep.
 */
package unnamed;

public final class WaitRunnable implements Runnable {

	public WaitRunnable(RetryWaiter waiter) {
		this.owner = waiter;
	}

	@Override
	public final void run() {
		while (owner.waiting) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private RetryWaiter owner;
}
