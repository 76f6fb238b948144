/*
 * Refreshes the fresh guess-game fragment's parent on click; only the refresh view reacts, and the
 * parent fragment must be a GuessGameStatusFragment or the cast throws.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.guessgame.GuessGameFreshFragment;
import com.iflytek.ui.guessgame.GuessGameStatusFragment;

public final class FreshFragmentClickListener implements View.OnClickListener {
	private GuessGameFreshFragment fragment;

	public FreshFragmentClickListener(GuessGameFreshFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		View refreshView = GuessGameFreshFragment.getRefreshView(fragment);
		if (v == refreshView) {
			((GuessGameStatusFragment) fragment.getParentFragment()).refresh();
		}
	}

}
