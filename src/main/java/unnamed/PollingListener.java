/*
 * Bridges the poll waiter's callbacks to the loader's poll listener: each outcome is re-posted to
 * the UI thread through one Notify runnable, while isExpected runs on the calling thread.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

final class PollingListener
        implements ResultListener2
{
    /**
     * Read by the Notify runnables to reach the current pollListener.
     */
    final PollingRequestLoader loader;

    PollingListener(PollingRequestLoader paramPollingRequestLoader)
    {
        this.loader = paramPollingRequestLoader;
    }

    @Override
    public final void onStart() {
        // The listener is looked up when the runnable runs, so an assignment made later is still
        // seen.
        this.loader.activity.runOnUiThread(new NotifyStartRunnable(this));
    }

    @Override
    public final void onEventReceived(Object paramObject)
    {
        this.loader.activity.runOnUiThread(new NotifyProgressRunnable(this, paramObject));
    }

    @Override
    public final void onResponse(Object paramObject, BaseResultJson paramBaseResultJson)
    {
        this.loader.activity.runOnUiThread(new NotifyResultRunnable(this, paramObject, paramBaseResultJson));
    }

    @Override
    public final boolean isExpected(Object paramObject)
    {
        // Without a poll listener, no message is accepted.
        if (this.loader.pollListener != null)
            return this.loader.pollListener.isExpected(paramObject);
        return false;
    }

    @Override
    public final void onFailure(BaseResultJson paramBaseResultJson) {
        this.loader.activity.runOnUiThread(new NotifyErrorRunnable(this, paramBaseResultJson));
    }
}
