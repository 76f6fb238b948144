package unnamed;

import com.iflytek.ui.picksong.SongFavoriteFragment;

/**
 * Loads the next page of the favourite songs when the list is scrolled to its end.
 */
public final class FavoriteLoadMoreListener implements LoadMoreListener {
	private SongFavoriteFragment fragment;

	public FavoriteLoadMoreListener(SongFavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		SongFavoriteFragment.reloadFavorites(fragment, false);
	}
}
