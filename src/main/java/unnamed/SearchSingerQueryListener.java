/*
 * Starts a new singer search for a submitted query: it stores the keyword, clears the list and
 * redraws it at once, resets paging to page 1, then requests singers with the new-request flag set
 * to true.
 */
package unnamed;

import com.iflytek.onlinektv.song.OnlineSearchSingerFragment;

public final class SearchSingerQueryListener implements SearchCallback {

	private OnlineSearchSingerFragment fragment;

	public SearchSingerQueryListener(OnlineSearchSingerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(String query) {
		OnlineSearchSingerFragment.setKeyword(fragment, query);
		OnlineSearchSingerFragment.getSingerList(fragment).clear();
		OnlineSearchSingerFragment.getAdapter(fragment)
				.notifyDataSetChanged();
		OnlineSearchSingerFragment.setPage(fragment, 1);
		OnlineSearchSingerFragment.requestSingers(fragment, true, OnlineSearchSingerFragment.getKeyword(fragment));

	}
}
