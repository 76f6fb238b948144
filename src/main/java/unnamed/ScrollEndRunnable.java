/*
 * Posts MessageDisplayRunnable with the scheduler's intervalMs as the delay, so the next scroll
 * starts after that wait.
 */
package unnamed;

final class ScrollEndRunnable implements Runnable {
    final ScrollEndListener endListener;

    ScrollEndRunnable(ScrollEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public final void run() {
        DelayedTaskRunner.postDelayed(this.endListener.scheduler.intervalMs, new MessageDisplayRunnable(this));
    }
}
