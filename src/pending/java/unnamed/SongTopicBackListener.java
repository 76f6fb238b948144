/*
 * Reloads the song topic fragment's data when a back click comes from that fragment's own list
 * view; clicks from other views are ignored.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.song.OnlinePicSongTopicFragment;

public final class SongTopicBackListener implements LoadMoreListener2 {

	private OnlinePicSongTopicFragment fragment;

	public SongTopicBackListener(OnlinePicSongTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBackClick(View v) {
		if (v == OnlinePicSongTopicFragment.getListView(fragment)) {
			OnlinePicSongTopicFragment.loadData(fragment);
		}
	}
}
