/*
 * Adapter over the search history held by the custom MV search activity. It reads the list through
 * the activity on every call, so a list replaced there shows after the next notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.ui.custommv.CustomMVSearchSongActivity;

import java.util.List;

/**
 * 定制MV搜歌的搜索历史：每条一行，最后一行是“清空历史”
 */
public final class HistoryAdapter extends BaseAdapter {
	private CustomMVSearchSongActivity activity;

	public HistoryAdapter(CustomMVSearchSongActivity activity) {
		this.activity = activity;
	}

	private List history() {
		return CustomMVSearchSongActivity.getHistoryList(activity);
	}

	@Override
	public int getCount() {
		// A null history gives zero rows.
		return history() == null ? 0 : history().size();
	}

	@Override
	public Object getItem(int position) {
		return history().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as TextViews. New ones get 24 pixels of padding on each side,
		// and each row shows String.valueOf of its item.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(activity);
			view.setPadding(24, 24, 24, 24);
		}
		view.setText(String.valueOf(getItem(position)));
		return view;
	}
}
