package unnamed;

import com.iflytek.ui.fragment.SingHistoryListFragment;

/**
 * Loads the next page of a song's sing history when the list is scrolled to its end.
 */
public final class SingHistoryLoadMoreListener implements LoadMoreListener {
	private SingHistoryListFragment fragment;

	public SingHistoryLoadMoreListener(SingHistoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		SingHistoryListFragment.loadMore(fragment);
	}
}
