/*
 * Request callback for a list data proxy: it stores every reply as the proxy's last result, hands
 * the body to a load callback, and advances the proxy's page from the returned status.
 */
package unnamed;

import com.iflytek.common.listdisplay.CommonListDataProxy;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class ListDataCallback implements RequestCallback2 {
	private CommonListDataProxy proxy;
	private ListLoadCallback listener;

	public ListDataCallback(CommonListDataProxy listProxy, ListLoadCallback callback) {
		this.proxy = listProxy;
		this.listener = callback;
	}

	@Override
	public final void onSuccess(Object body, BaseResultJson json) {
		this.proxy.lastResult = json;
		CommonListDataProxy.EReqStatus status = this.listener.handleResult(
				body, this.proxy.isLoadMore, json);
		// On load more, HAVEMORE adds 1 to the page. On a first load, REQSUCCESS or HAVEMORE sets
		// it to 2. REQFAILED leaves the page unchanged either way.
		if ((this.proxy.isLoadMore)
				&& (status == CommonListDataProxy.EReqStatus.HAVEMORE))
			this.proxy.page++;
		else if ((!this.proxy.isLoadMore)
				&& ((status == CommonListDataProxy.EReqStatus.REQSUCCESS) || (status == CommonListDataProxy.EReqStatus.HAVEMORE)))
			this.proxy.page = 2;
	}

	@Override
	public final boolean isActivityGone() {
		return this.listener.isFinishing();
	}

	@Override
	public final void onFailure(BaseResultJson json) {
		this.proxy.lastResult = json;
		this.listener.handleError(json);
	}
}
