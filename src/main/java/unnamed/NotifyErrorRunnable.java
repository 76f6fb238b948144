/*
 * Forwards a poll failure to the loader's current poll listener on the UI thread;
 * PollingListener.onFailure posts it, and it is skipped if the listener is null.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

final class NotifyErrorRunnable
        implements Runnable
{
    private PollingListener listener;
    private BaseResultJson json;

    NotifyErrorRunnable(PollingListener paramPollingListener, BaseResultJson paramBaseResultJson)
    {
        this.listener = paramPollingListener;
        this.json = paramBaseResultJson;
    }

    @Override
    public final void run() {
        if (this.listener.loader.pollListener != null)
            this.listener.loader.pollListener.onFailure(this.json);
    }
}
