/*
 * Scroll-to-end hook for the online sing-history list. Each call goes straight to the fragment's
 * static loadMore.
 */
package unnamed;

import com.iflytek.onlinektv.song.OnlineSingHistoryListFragment;

/**
 * 线上演唱记录滚到底时取下一页
 */
public final class SingHistoryLoadMore implements LoadMoreListener {
	private OnlineSingHistoryListFragment fragment;

	public SingHistoryLoadMore(OnlineSingHistoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		OnlineSingHistoryListFragment.loadMore(fragment);
	}
}
