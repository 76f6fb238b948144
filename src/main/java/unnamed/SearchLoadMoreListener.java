/*
 * Asks for the next search page on load-more, for whichever it was built with: a search fragment
 * or the custom MV search activity.
 */
package unnamed;

import com.iflytek.ui.custommv.CustomMVSearchSongActivity;
import com.iflytek.ui.picksong.BaseSearchFragment;

public final class SearchLoadMoreListener implements LoadMoreListener {

	private BaseSearchFragment fragment;
	private CustomMVSearchSongActivity activity;

	public SearchLoadMoreListener(BaseSearchFragment fragment) {
		this.fragment = fragment;
	}

	public SearchLoadMoreListener(CustomMVSearchSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		// The activity path wins when set. Both paths require a non-blank keyword and more than 5
		// loaded results, so a first page of exactly 5 stops paging.
		if (activity != null) {
			String keyword = CustomMVSearchSongActivity.getSearchKeyword(activity);
			if (StrUtils.isNotBlank(keyword) && CustomMVSearchSongActivity.getSongs(activity).size() > 5) {
				activity.searchSongs(keyword, false, true);
			}
			return;
		}

		// SearchHistoryLoader clears hasMore while history is shown, which stops paging here.
		if (fragment.hasMore && StrUtils.isNotBlank(fragment.searchKeyword)
				&& fragment.results.size() > 5) {
			fragment.loadMore(fragment.searchKeyword, false, true);
		}
	}

}
