/*
 * Bridges the list's load-more callback to the fragment's static loadMore, passing it the fragment
 * captured at construction.
 */
package unnamed;

import com.iflytek.onlinektv.song.OnlineSongFavoriteFragment;

/**
 * 线上收藏滚到底时取下一页
 */
public final class FavoriteLoadMore implements LoadMoreListener {
	private OnlineSongFavoriteFragment fragment;

	public FavoriteLoadMore(OnlineSongFavoriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		OnlineSongFavoriteFragment.loadMore(fragment);
	}
}
