/*
 * On click, swaps the song topic fragment's empty view for its loading view, then reloads the
 * data; the loading view is set visible before loadData is called, so it is already showing when
 * loading starts.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.song.OnlinePicSongTopicFragment;

public final class SongTopicSwitchListener implements View.OnClickListener {

	private OnlinePicSongTopicFragment fragment;

	public SongTopicSwitchListener(OnlinePicSongTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		OnlinePicSongTopicFragment.getEmptyView(fragment).setVisibility(View.GONE);
		OnlinePicSongTopicFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
		
		/* 刷新数据 */
		OnlinePicSongTopicFragment.loadData(fragment);
	}

}
