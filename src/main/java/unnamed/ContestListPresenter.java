/*
 * Paged loader for contest lists. refresh and loadMore each create a ContestListRequest that reads
 * this presenter's entrance, ktvCode and page while building its parameters. ContestListCallback
 * then writes the items and the next page back here.
 */
package unnamed;

import com.iflytek.data.action.IActionEntrance;
import com.iflytek.ui.action.KtvContestFragment;

public final class ContestListPresenter implements PagedRequest {
	RequestView callback;
	ItemAdapter<ContestItem> contestList;
	IActionEntrance entrance;
	KtvContestFragment fragment;
	String ktvCode;
	/**
	 * Pages start at 1; the callback increments this after a reply with code 100.
	 */
	int page = 1;
	private String apiMethod;
	private ContestListRequest request;

	public ContestListPresenter(String ktvCode, IActionEntrance entrance,
	                            KtvContestFragment fragment, RequestView callback) {
		this.ktvCode = ktvCode;
		this.entrance = entrance;
		this.fragment = fragment;
		this.callback = callback;
		this.contestList = new ItemAdapter<>();
		// KTV_DETAIL uses "getContest"; every other entrance, null included, uses "nearByContest",
		// which is passed on as the request's task name.
		if (entrance == IActionEntrance.KTV_DETAIL) {
			this.apiMethod = "getContest";
		} else {
			this.apiMethod = "nearByContest";
		}
	}

	@Override
	public final int getPage() {
		return this.page;
	}

	@Override
	public final ItemAdapter<ContestItem> getItems() {
		return this.contestList;
	}

	@Override
	public final void refresh() {
		// Reset before loading, because the request reads page when it builds its parameters.
		this.page = 1;
		loadContests(true);
	}

	@Override
	public final void loadMore() {
		loadContests(false);
	}

	private void loadContests(boolean refresh) {
		// A load starts only when there is no view or the view is ready.
		if (this.callback != null && !this.callback.isViewReady()) {
			return;
		}
		this.request = new ContestListRequest(this, this.apiMethod);
		this.request.executeSync(new ContestListCallback(this, refresh));
	}
}
