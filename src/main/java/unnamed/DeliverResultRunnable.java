/*
 * Queued by PollingResultCallback.onSuccess through runOnUiThread, so the loader's request
 * callback gets the initial async request result and its raw JSON on the UI thread; when that
 * callback is null, run does nothing.
 */
package unnamed;

import com.iflytek.req.factory.bean.AsyncReqResult;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class DeliverResultRunnable
        implements Runnable
{
    private PollingResultCallback callback;
    private AsyncReqResult result;
    private BaseResultJson json;

    DeliverResultRunnable(PollingResultCallback paramPollingResultCallback, AsyncReqResult paramAsyncReqResult, BaseResultJson paramBaseResultJson)
    {
        this.callback = paramPollingResultCallback;
        this.result = paramAsyncReqResult;
        this.json = paramBaseResultJson;
    }

    @Override
    public final void run() {
        if (this.callback.loader.requestFactory != null)
            this.callback.loader.requestFactory.onSuccess(this.result, this.json);
    }
}
