/*
 * Keeps the results in step with the search box: any text runs a search, empty text returns to the
 * history view, and the clear button is shown only while there is text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.iflytek.ui.picksong.BaseSearchFragment;

public final class SearchTextWatcher2 implements TextWatcher {

	private BaseSearchFragment fragment;

	public SearchTextWatcher2(BaseSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {

		if (s.length() > 0) {
			fragment.search(fragment.searchInput.getText().toString(), false);
		} else {
			fragment.resultList.removeFooterView(fragment.footerView);
			// Clearing the list lets SearchHistoryLoader, which loads only into an empty list,
			// read the history again.
			if (fragment.history != null)
				fragment.history.clear();
			fragment.showHistory();
		}

		fragment.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE
				: View.INVISIBLE);
	}

}
