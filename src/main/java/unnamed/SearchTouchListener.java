package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ui.picksong.SongSearchFragment;

/**
 * A touch anywhere outside the search box hides the keyboard; the touch goes on to the view.
 */
public final class SearchTouchListener implements TouchListener {
	private SongSearchFragment fragment;

	public SearchTouchListener(SongSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View touchedView, MotionEvent event) {
		StrUtils.hideSoftInput(SongSearchFragment.hostActivity(fragment));
		return false;
	}
}
