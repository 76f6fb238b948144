/*
 * Applies a list reply to a list fragment. On success it sets or appends the adapter items, ends
 * the refresh indicator, and sets the pull mode according to whether more data exists. On an
 * unsuccessful reply it shows the reply's tip. The returned status is what the list data callback
 * uses to advance the page.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.iflytek.common.listdisplay.CommonListDataProxy;
import com.iflytek.common.listdisplay.CommonListViewFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

public final class ListLoadResultHandler implements ListLoadCallback {
	private CommonListViewFragment fragment;

	public ListLoadResultHandler(CommonListViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final CommonListDataProxy.EReqStatus handleResult(Object data,
			boolean isAppend, BaseResultJson json) {
		List datas = (List) data;
		CommonListDataProxy.EReqStatus status;
		if (CommonListViewFragment.isRequestSuccess(json)) {
			if (isAppend)
				CommonListViewFragment.getAdapter(this.fragment).appendItems(
						datas);
			else
				CommonListViewFragment.getAdapter(this.fragment).setItems(
						datas);

			// With more data, both pull directions are enabled and HAVEMORE is returned; without
			// more data, only pull-from-start stays and REQSUCCESS is returned.
			if (CommonListViewFragment.hasMoreData(json)) {
				CommonListViewFragment.finishRefresh(this.fragment);
				CommonListViewFragment.getRefreshListView(this.fragment).setMode(
						PullToRefreshBase.Mode.BOTH);
				CommonListViewFragment.getAdapter(this.fragment);
				CommonListViewFragment.onDataLoaded(this.fragment, datas, isAppend);

				status = CommonListDataProxy.EReqStatus.HAVEMORE;
			} else {
				CommonListViewFragment.finishRefresh(this.fragment);
				CommonListViewFragment.getRefreshListView(this.fragment).setMode(
						PullToRefreshBase.Mode.PULL_FROM_START);
				CommonListViewFragment.getAdapter(this.fragment);
				CommonListViewFragment.onDataLoaded(this.fragment, datas, isAppend);

				status = CommonListDataProxy.EReqStatus.REQSUCCESS;
			}
		} else {
			// On an unsuccessful reply the tip is shown and the refresh ends, but the pull mode is
			// left as it was and onDataLoaded still receives the body.
			ToastUtil.show(json.clientForTip);
			CommonListViewFragment.finishRefresh(this.fragment);

			CommonListViewFragment.getAdapter(this.fragment);
			CommonListViewFragment.onDataLoaded(this.fragment, datas, isAppend);

			status = CommonListDataProxy.EReqStatus.REQFAILED;
		}
		return status;
	}

	@Override
	public final boolean isFinishing() {
		// The fragment counts as finishing once it has no activity or its view is destroyed.
		return (this.fragment.getActivity() == null)
				|| (CommonListViewFragment.isViewDestroyed(this.fragment));
	}

	@Override
	public final void handleError(BaseResultJson json) {
		// handleError leaves the adapter untouched, so the items already shown stay in place.
		ToastUtil.show(json.clientForTip);
		CommonListViewFragment.onLoadFailed();
		CommonListViewFragment.finishRefresh(this.fragment);
	}
}
