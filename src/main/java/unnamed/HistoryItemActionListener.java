/*
 * Passes a row-deleted event on to the online song history fragment, which removes the song at
 * that same position.
 */
package unnamed;

import com.iflytek.onlinektv.song.OnlineSongHistoryFragment;

/**
 * 线上点歌历史的一行删掉后，从列表里去掉
 */
public final class HistoryItemActionListener implements ItemActionListener {
	private OnlineSongHistoryFragment fragment;

	public HistoryItemActionListener(OnlineSongHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemDeleted(int position) {
		fragment.removeSong(position);
	}
}
