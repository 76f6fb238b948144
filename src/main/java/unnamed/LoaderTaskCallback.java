/*
 * Background work for PollingRequestLoader.startPolling: compute sends the first request
 * synchronously, and onResult ends the UI progress.
 */
package unnamed;

final class LoaderTaskCallback
        implements ResultTask
{
    private PollingRequestLoader loader;

    LoaderTaskCallback(PollingRequestLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final Object compute()
    {
        // A fresh waiter must exist first, because PollingResultCallback.onSuccess fills in its
        // request, interval and retries.
        this.loader.pollTask = new RetryWaiter(this.loader.getResultClass());
        this.loader.createRequest().executeSync(new PollingResultCallback(this.loader));
        return null;
    }

    @Override
    public final void onResult(Object paramObject)
    {
        if (this.loader.uiCallback != null)
            this.loader.uiCallback.onPollEnd();
    }
}
