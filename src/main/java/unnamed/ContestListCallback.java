/*
 * Applies a contest list reply to its presenter: it stores the items, advances paging and reports
 * the raw result to the presenter's view.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

/**
 * 全民联赛列表请求
 */
final class ContestListCallback implements RequestCallback2 {
	private ContestListPresenter presenter;
	private boolean refresh;

	ContestListCallback(ContestListPresenter presenter, boolean refresh) {
		this.presenter = presenter;
		this.refresh = refresh;
	}

	@Override
	public final boolean isActivityGone() {
		return this.presenter.fragment.isDetached();
	}

	@Override
	public void onSuccess(Object response, BaseResultJson resultJson) {
		List results = (List) response;
		// A refresh replaces the whole list; a load-more appends to it.
		if (this.refresh) {
			this.presenter.contestList.setItems(results);
		} else {
			this.presenter.contestList.addItems(results);
		}
		// Only code 100 advances the page, so after any other code the next loadMore asks for the
		// same page again.
		if (resultJson.code == 100) {
			this.presenter.page++;
		}
		// Both success and failure are reported only when a view is attached.
		if (this.presenter.callback != null) {
			this.presenter.callback.showResult(resultJson);
		}
	}

	@Override
	public final void onFailure(BaseResultJson resultJson) {
		if (this.presenter.callback != null) {
			this.presenter.callback.showResult(resultJson);
		}
	}
}
