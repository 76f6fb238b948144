/*
 * Passes the final poll result and its JSON to the loader's poll listener on the UI thread; it
 * reads loader.pollListener when run, not when created, and skips a null listener.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

final class NotifyResultRunnable
        implements Runnable
{
    private PollingListener listener;
    private Object result;
    private BaseResultJson json;

    NotifyResultRunnable(PollingListener paramPollingListener, Object paramObject, BaseResultJson paramBaseResultJson)
    {
        this.listener = paramPollingListener;
        this.result = paramObject;
        this.json = paramBaseResultJson;
    }

    @Override
    public final void run() {
        if (this.listener.loader.pollListener != null)
            this.listener.loader.pollListener.onResponse(this.result, this.json);
    }
}
