/*
 * Calls the loader's poll listener onStart on the UI thread, if a listener is set.
 */
package unnamed;

final class NotifyStartRunnable
        implements Runnable
{
    private PollingListener listener;

    NotifyStartRunnable(PollingListener paramPollingListener)
    {
        this.listener = paramPollingListener;
    }

    @Override
    public final void run() {
        if (this.listener.loader.pollListener != null)
            this.listener.loader.pollListener.onStart();
    }
}
