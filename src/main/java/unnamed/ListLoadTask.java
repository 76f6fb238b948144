/*
 * Background task for a list fragment: compute runs the fragment's data preparation, and onResult
 * hides the loading view and then starts either a fresh load or a next-page load.
 */
package unnamed;

import android.view.View;
import com.iflytek.common.listdisplay.CommonListViewFragment;

public final class ListLoadTask implements ResultTask {
	private CommonListViewFragment fragment;
	private boolean autoRefresh;

	public ListLoadTask(CommonListViewFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.autoRefresh = refresh;
	}

	@Override
	public final Object compute() {
		return Boolean.valueOf(CommonListViewFragment.prepareData());
	}

	@Override
	public final void onResult(Object result) {
		Boolean initResult = (Boolean) result;
		CommonListViewFragment.getLoadingView(this.fragment).setVisibility(View.GONE);
		// If preparation reports false, no request is made and only the refresh indicator ends.
		if (initResult.booleanValue()) {
			if (this.autoRefresh) {
				// A fresh load replaces the proxy with a new one, so the old page count and last
				// result are no longer used.
				this.fragment.dataProxy = this.fragment.createDataProxy();
				this.fragment.dataProxy.load(this.fragment.createLoadCallback(),
						CommonListViewFragment.createRequest(this.fragment));
			} else {
				// A next-page load needs an existing proxy; without one, nothing is requested.
				if (this.fragment.dataProxy == null)
					return;
				this.fragment.dataProxy.loadMore(this.fragment.createLoadCallback(),
						CommonListViewFragment.createRequest(this.fragment));
			}
		} else
			CommonListViewFragment.finishRefresh(this.fragment);
	}
}
