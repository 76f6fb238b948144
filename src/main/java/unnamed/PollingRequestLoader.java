/*
 * Two-stage request runner: an initial request returns an AsyncReqResult of type K, then a
 * RetryWaiter repeats a poll request built from it, with a poll listener for messages of class V.
 * Subclasses supply the requests, listeners and UI hooks.
 */
package unnamed;

import com.iflytek.req.factory.bean.AsyncReqResult;
import com.iflytek.ui.base.BaseFragmentActivity;

public abstract class PollingRequestLoader<K extends AsyncReqResult, T, V>
{
    ResultListener2<T, V> pollListener;
    LoaderUiCallback uiCallback;
    RequestCallback2<K> requestFactory;
    /**
     * LoaderTaskCallback replaces this on every startPolling run.
     */
    RetryWaiter<T, V> pollTask;
    protected BaseFragmentActivity activity;

    protected abstract BaseRequestTask<K> createRequest();

    protected abstract BaseRequestTask<T> createPollRequest(K paramK);

    protected abstract Class<V> getResultClass();

    protected abstract ResultListener2<T, V> createPollListener(K paramK);

    public PollingRequestLoader(BaseFragmentActivity paramActivity)
    {
        this.activity = paramActivity;
        // Both factories run inside this constructor, before subclass fields are assigned, so
        // overrides must not read those fields.
        this.requestFactory = createRequestFactory();
        this.uiCallback = createUiCallback();
    }

    protected abstract LoaderUiCallback createUiCallback();

    protected abstract RequestCallback2<K> createRequestFactory();

    public final void startPolling() {
        if (this.uiCallback != null) {
            this.uiCallback.onPollStart();
        }
        new BackgroundTask<>().executeWithResult(new LoaderTaskCallback(this));
    }
}
