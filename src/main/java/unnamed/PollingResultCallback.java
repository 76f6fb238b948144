/*
 * Runs on the background thread after the initial request. On success it hands the AsyncReqResult
 * to the UI, sizes the RetryWaiter from the server's poll interval, count and expiry, installs the
 * poll listener, starts the retry thread and blocks until a WaitRunnable thread ends. On failure
 * it detaches the waiter from the bus and reports on the UI thread.
 */
package unnamed;

import com.torbevo.kalaok.activitys.KtvApplication;

import com.iflytek.req.factory.bean.AsyncReqResult;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class PollingResultCallback
        implements RequestCallback2
{
    final PollingRequestLoader loader;

    PollingResultCallback(PollingRequestLoader paramPollingRequestLoader)
    {
        this.loader = paramPollingRequestLoader;
    }

    @Override
    public final void onSuccess(Object paramObject, BaseResultJson paramBaseResultJson)
    {
        AsyncReqResult localAsyncReqResult = (AsyncReqResult)paramObject;
        this.loader.activity.runOnUiThread(new DeliverResultRunnable(this, localAsyncReqResult, paramBaseResultJson));
        // The poll interval is scaled by 1000 into milliseconds.
        int i = 1000 * localAsyncReqResult.getPollInterval();
        int j;
        // An explicit poll count wins; otherwise the count covers the expiry window plus one. For
        // example, interval 2 and expire 10 give 1 + 10 / 2 = 6 polls. A zero interval gives 0,
        // which the fallback below replaces.
        if (localAsyncReqResult.getPollCount() > 0)
            j = localAsyncReqResult.getPollCount();
        else if (localAsyncReqResult.getPollInterval() != 0)
            j = 1 + localAsyncReqResult.getExpire() / localAsyncReqResult.getPollInterval();
        else
            j = 0;
        RetryWaiter localRetryWaiter = this.loader.pollTask;
        localRetryWaiter.request = this.loader.createPollRequest(localAsyncReqResult);
        // fall back to a 2 s interval and 3 polls
        if (i <= 0)
            i = 2000;
        localRetryWaiter.intervalMs = i;
        if (j <= 0)
            j = 3;
        localRetryWaiter.maxRetries = j;
        // The poll listener must be set before the waiter's listener, because
        // PollingListener.isExpected and the Notify runnables read loader.pollListener.
        this.loader.pollListener = this.loader.createPollListener(localAsyncReqResult);
        this.loader.pollTask.listener = new PollingListener(this.loader);
        RetryWaiter localRetryWaiter2 = this.loader.pollTask;
        if (localRetryWaiter2.listener != null)
            localRetryWaiter2.listener.onStart();
        localRetryWaiter2.waitThread = new Thread(new RetryRunnable(localRetryWaiter2));
        localRetryWaiter2.waitThread.start();
        Thread waitThread = new Thread(new WaitRunnable(this.loader.pollTask));
        waitThread.start();
        try {
            // Joining keeps this call, and so LoaderTaskCallback.compute, from returning until the
            // WaitRunnable thread ends.
            waitThread.join();
        } catch (InterruptedException localInterruptedException) {
            localInterruptedException.printStackTrace();
        }
    }

    @Override
    public final boolean isActivityGone()
    {
        return this.loader.activity.isFinishing();
    }

    @Override
    public final void onFailure(BaseResultJson paramBaseResultJson) {
        if (this.loader.pollTask != null) {
            KtvApplication.getInstance().eventBus.unregister(this.loader.pollTask);
        }
        this.loader.activity.runOnUiThread(new DeliverErrorRunnable(this, paramBaseResultJson));
    }
}
