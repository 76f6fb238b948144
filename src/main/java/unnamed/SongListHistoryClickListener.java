/*
 * Opens the sing history screen for a challenge list item's song, passing its song number, its
 * name and its numeric type converted to a string.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.song.OnlineSingHistoryFragmentActivity;

final class SongListHistoryClickListener implements View.OnClickListener {

	private SongListItem item;

	SongListHistoryClickListener(SongListItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		OnlineSingHistoryFragmentActivity.start(item.context, item.songItemInfo.getSongInfo()
				.getSongNo(), item.songItemInfo.getSongInfo().getSongName(), String
				.valueOf(item.songItemInfo.getSongInfo().getType()));
	}

}
