/*
 * Forwards a list item tap to the fragment's static click handler with the fragment, the adapter
 * view, the position and the fragment's adapter; the view and id are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.common.listdisplay.CommonListViewFragment;

public final class ListItemClickListener implements
		AdapterView.OnItemClickListener {
	private CommonListViewFragment fragment;

	public ListItemClickListener(CommonListViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		CommonListViewFragment.onListItemClick(this.fragment, parent, position, CommonListViewFragment.getAdapter(this.fragment));
	}
}
