package unnamed;

import com.iflytek.ui.picksong.BaseSearchFragment;

/**
 * Pages search results only when more exist, a keyword is set and more than five results are
 * already shown.
 */
public final class SearchLoadMoreListener implements LoadMoreListener {

	private BaseSearchFragment fragment;

	public SearchLoadMoreListener(BaseSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {

		if (fragment.hasMore && StrUtils.isNotBlank(fragment.searchKeyword)
				&& fragment.results.size() > 5) {
			fragment.loadMore(fragment.searchKeyword, false, true);
		}
	}

}
