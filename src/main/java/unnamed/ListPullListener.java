/*
 * Adapts pull-to-refresh gestures to the fragment: pulling down calls onPullDown and pulling up
 * calls onPullUp; the refresh view argument is not used.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.iflytek.common.listdisplay.CommonListViewFragment;

public final class ListPullListener implements
		PullToRefreshBase.OnRefreshListener2 {
	private CommonListViewFragment fragment;

	public ListPullListener(CommonListViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.fragment.onPullDown();
	}

	@Override
	public final void onPullUpToRefresh(final PullToRefreshBase refreshView) {
		this.fragment.onPullUp();
	}
}
