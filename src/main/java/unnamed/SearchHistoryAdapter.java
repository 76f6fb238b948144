/*
 * List adapter that shows the search fragment's history strings as one TextView per row; a null
 * history list counts as empty.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.ui.picksong.BaseSearchFragment;

public final class SearchHistoryAdapter extends BaseAdapter {

	private BaseSearchFragment fragment;

	public SearchHistoryAdapter(BaseSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		return fragment.history != null ? fragment.history.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return fragment.history == null ? null : fragment.history
				.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// Reuses the recycled row when there is one; the row layout's root must be a TextView for
		// the cast below.
		if (convertView == null) {
			convertView = LayoutInflater.from(BaseSearchFragment.getContextActivity(fragment))
					.inflate(R.layout.text_title_layout, parent, false);
		}

		TextView tV = (TextView) convertView;

		tV.setText(fragment.history.get(position));
		// The last entry is the clear-history label that SearchHistoryLoader appends, so it is
		// centered, while other rows are only centered vertically.
		if (position == fragment.history.size() - 1) {
			tV.setGravity(Gravity.CENTER);
		} else {
			tV.setGravity(Gravity.CENTER_VERTICAL);
		}

		return convertView;
	}

}
