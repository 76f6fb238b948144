/*
 * Runs a search when the keyboard's search action is pressed in the search box, saving non-blank
 * input to history and hiding the soft keyboard.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.iflytek.ui.picksong.BaseSearchFragment;

public final class SearchEditorActionListener2 implements
		TextView.OnEditorActionListener {

	private BaseSearchFragment fragment;

	public SearchEditorActionListener2(BaseSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		if (actionId == EditorInfo.IME_ACTION_SEARCH) {

			String key = fragment.searchInput.getText().toString();

			if (StrUtils.isNotBlank(key)) {
				fragment.saveHistory(key);
				fragment.keyword = key;

				fragment.search(fragment.searchInput.getText().toString(), true);

				StrUtils.hideSoftInput(BaseSearchFragment.getHostActivity(fragment));
			}
			// The search action is consumed even for blank input; other actions return false and
			// keep their default handling.
			return true;
		}
		return false;
	}

}
