/*
 * Delivers an intermediate poll event to the loader's poll listener on the UI thread, and does
 * nothing when that listener is null.
 */
package unnamed;

final class NotifyProgressRunnable
        implements Runnable
{
    private PollingListener listener;
    private Object event;

    NotifyProgressRunnable(PollingListener paramPollingListener, Object paramObject)
    {
        this.listener = paramPollingListener;
        this.event = paramObject;
    }

    @Override
    public final void run() {
        if (this.listener.loader.pollListener != null)
            this.listener.loader.pollListener.onEventReceived(this.event);
    }
}
