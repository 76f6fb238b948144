/*
 * Click handler that calls the fragment's reload, the same call the refresh click listener makes;
 * the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.iflytek.common.listdisplay.CommonListViewFragment;

public final class ListRetryClickListener implements View.OnClickListener {
	private CommonListViewFragment fragment;

	public ListRetryClickListener(CommonListViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.reload();
	}
}
