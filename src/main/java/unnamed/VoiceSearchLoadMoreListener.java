package unnamed;

import com.iflytek.ui.picksong.SelectSongVoiceFragment;

/**
 * Loads the next page of the voice search when the list is scrolled to its end.
 */
public final class VoiceSearchLoadMoreListener implements LoadMoreListener {
	private SelectSongVoiceFragment fragment;

	public VoiceSearchLoadMoreListener(SelectSongVoiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (SelectSongVoiceFragment.getSearchText(fragment) != null) {
			SelectSongVoiceFragment.runSearch(fragment, SelectSongVoiceFragment.getSearchText(fragment));
		}
	}
}
