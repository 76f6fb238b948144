/*
 * Loads saved search history and, when any exists, shows it in the result list through the history
 * adapter.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.picksong.BaseSearchFragment;

public final class SearchHistoryLoader implements ResultTask {

	private BaseSearchFragment fragment;

	public SearchHistoryLoader(BaseSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Object compute() {
		// Reloads only a null or empty list; a non-empty load gets the clear-history label
		// appended as its last row and returns true.
		if (fragment.history == null || fragment.history.size() == 0) {
			fragment.history = BaseSearchFragment.loadHistory(fragment);
			if (fragment.history.size() != 0) {
				fragment.history.add(fragment.getString(R.string.ktv_last_clean));
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onResult(Object content) {
		if (((Boolean) content)) {
			fragment.hasMore = false;
			fragment.loadingView.setVisibility(View.GONE);
			fragment.setHistoryMode(true);
			fragment.resultList.setAdapter(fragment.historyAdapter);
		}
	}
}
