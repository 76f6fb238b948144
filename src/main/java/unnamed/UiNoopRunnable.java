/*
 * A Runnable whose run() does nothing, for places that require one.
 */
package unnamed;

/**
 * 在主线程上什么也不做
 */
public final class UiNoopRunnable implements Runnable {

	@Override
	public void run() {
	}
}
