package unnamed;

import com.iflytek.ui.picksong.SongHistoryFragment;

/**
 * Loads the next page of the songs ordered before when the list is scrolled to its end.
 */
public final class HistoryLoadMoreListener implements LoadMoreListener {
	private SongHistoryFragment fragment;

	public HistoryLoadMoreListener(SongHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		SongHistoryFragment.requestHistory(fragment);
	}
}
