package unnamed;

import com.iflytek.onlinektv.song.OnlineSingerSelectSongFragment;

/**
 * Scroll-triggered paging of the online singer page's singer list.
 */
public final class SingerLoadMore implements LoadMoreListener {

	private OnlineSingerSelectSongFragment fragment;

	public SingerLoadMore(OnlineSingerSelectSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		fragment.loadSingers();
	}
}
