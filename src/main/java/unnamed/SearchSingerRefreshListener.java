/*
 * On a load-more event, requests more singers for the fragment's current keyword, passing false
 * where a new query passes true.
 */
package unnamed;

import com.iflytek.onlinektv.song.OnlineSearchSingerFragment;

public final class SearchSingerRefreshListener implements LoadMoreListener {

	private OnlineSearchSingerFragment fragment;

	public SearchSingerRefreshListener(OnlineSearchSingerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		OnlineSearchSingerFragment.requestSingers(fragment, false, OnlineSearchSingerFragment.getKeyword(fragment));
	}
}
