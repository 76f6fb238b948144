/*
 * Adapter over an ArrayHashMap of SongListItem keyed by each item's song id. A position indexes
 * the map's values, each item builds its own row view, and adding, removing or replacing the map
 * refreshes the list. A null map given to the constructor or setItems becomes an empty one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.onlinektv.songlist.OnlineKtvSongList;
import com.iflytek.utils.ArrayHashMap;

public final class SongListAdapter2 extends BaseAdapter {

	public ArrayHashMap<String, SongListItem> items;

	public SongListAdapter2(OnlineKtvSongList onlineKtvSongList,
			ArrayHashMap<String, SongListItem> items) {
		this.items = items == null ? new ArrayHashMap<String, SongListItem>()
				: items;
	}

	public void setItems(ArrayHashMap<String, SongListItem> items) {
		this.items = items == null ? new ArrayHashMap<String, SongListItem>(): items;
		notifyDataSetChanged();
	}

	/**
	 * 获取项总数
	 * 
	 * @return 项总数
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.valueAt(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The id is just the position, so it does not follow an item through adds and removes.
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		return items.valueAt(pos).getView(v, pos, parent);
	}

	public void addItem(SongListItem songListItem) {
		if (songListItem != null) {
			items.put(songListItem.songItemInfo.getId(), songListItem);
			notifyDataSetChanged();
		}
	}

	public void removeItem(String itemId) {
		// Ids that AppUtils2.isEmpty accepts are skipped, and no refresh happens.
		if (!AppUtils2.isEmpty(itemId)) {
			items.remove(itemId);
			notifyDataSetChanged();
		}
	}
}
