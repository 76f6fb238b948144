package unnamed;

import com.iflytek.ui.picksong.SongListBySingerFragment;

/**
 * Loads the next page of the songs of one singer when the list is scrolled to its end.
 */
public final class SingerScrollListener implements LoadMoreListener {
	private SongListBySingerFragment fragment;

	public SingerScrollListener(SongListBySingerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		SongListBySingerFragment.requestSongs(fragment);
	}
}
