/*
 * Forwards a long press on a list item to the fragment's static handler with the position and the
 * fragment's adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.common.listdisplay.CommonListViewFragment;

public final class ListItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	private CommonListViewFragment fragment;

	public ListItemLongClickListener(CommonListViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		CommonListViewFragment.onListItemLongClick(this.fragment, position, CommonListViewFragment.getAdapter(this.fragment));
		// Returning true marks the long press as consumed, so no normal click is delivered for it.
		return true;
	}
}
