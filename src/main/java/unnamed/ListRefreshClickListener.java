/*
 * Click handler that calls the fragment's reload and ignores which view was clicked.
 */
package unnamed;

import android.view.View;

import com.iflytek.common.listdisplay.CommonListViewFragment;

public final class ListRefreshClickListener implements View.OnClickListener {
	private CommonListViewFragment fragment;

	public ListRefreshClickListener(CommonListViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.reload();
	}
}
