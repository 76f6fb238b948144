/*
 * Passes the list's scroll offset to the song topic fragment's empty view so that its header
 * follows scrolling; events from other views, or while the empty view is gone, are ignored.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.song.OnlinePicSongTopicFragment;

public final class SongTopicScrollListener implements ViewScrollCallback {

	private OnlinePicSongTopicFragment fragment;

	public SongTopicScrollListener(OnlinePicSongTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(View scrollView, int scrollY) {
		if (scrollView != OnlinePicSongTopicFragment.getListView(fragment))
			return;

		if (OnlinePicSongTopicFragment.getEmptyView(fragment).getVisibility() == View.GONE)
			return;

		OnlinePicSongTopicFragment.getEmptyView(fragment).setHeaderScroll(scrollY);
	}

}
