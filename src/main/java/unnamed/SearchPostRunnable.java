package unnamed;

import com.iflytek.ui.picksong.SongSearchFragment;

/**
 * Runs once the search page's views are set up: the search box takes the focus and the keyboard.
 */
public final class SearchPostRunnable implements Runnable {
	private SongSearchFragment fragment;

	public SearchPostRunnable(SongSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (!SongSearchFragment.isDestroyed(fragment)) {
			fragment.searchInput.requestFocus();
		}
	}
}
