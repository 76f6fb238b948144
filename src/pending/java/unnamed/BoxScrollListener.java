/*
 * Forwards scroll offsets of the fragment's refresh view to its state view's header, only while
 * the state view is visible or invisible rather than gone.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.menu.BoxGameListFragment;

public final class BoxScrollListener implements ViewScrollCallback {
	private BoxGameListFragment fragment;

	public BoxScrollListener(BoxGameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(View view, int scrollY) {
		View refreshView = BoxGameListFragment.getRefreshView(fragment);
		if (view == refreshView && BoxGameListFragment.getStateView(fragment).getVisibility() != View.GONE) {
			BoxGameListFragment.getStateView(fragment).setHeaderScroll(scrollY);
		}
	}

}
