package unnamed;

import android.view.View;

import com.iflytek.ui.picksong.SongHistoryFragment;

/**
 * The confirm key of "clear the songs I ordered".
 */
public final class ClearHistoryClickListener implements ItemClickListener {
	private SongHistoryFragment fragment;

	public ClearHistoryClickListener(SongHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view, int position) {
		SongHistoryFragment.clearHistory(fragment);
	}
}
