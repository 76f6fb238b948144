/*
 * Hands a failed result to the UI thread: run passes the stored BaseResultJson to the loader's
 * request callback, reached through the polling callback, and skips the call when that callback is
 * null.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

final class DeliverErrorRunnable
        implements Runnable
{
    private PollingResultCallback callback;
    private BaseResultJson json;

    DeliverErrorRunnable(PollingResultCallback paramPollingResultCallback, BaseResultJson paramBaseResultJson)
    {
        this.callback = paramPollingResultCallback;
        this.json = paramBaseResultJson;
    }

    @Override
    public final void run() {
        if (this.callback.loader.requestFactory != null)
            this.callback.loader.requestFactory.onFailure(this.json);
    }
}
