/*
 * Binds singer pictures and names into hot-singer grid cells. The list is read through singers()
 * on every call, so the adapter follows whichever list its owner holds at that moment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.onlinektv.song.OnlineSingerSelectSongFragment;
import com.torbevo.kalaok.entitys.SingerInfo;

import java.util.List;

/**
 * Grid adapter over panel.singerInfos (or the online singer page's singers); only attached once
 * that list is non-null, since getCount would otherwise throw NullPointerException.
 */
public final class SingerGridAdapter extends BaseAdapter {

	private SingerListPanel panel;
	private OnlineSingerSelectSongFragment fragment;

	SingerGridAdapter(SingerListPanel panel) {
		this.panel = panel;
	}

	public SingerGridAdapter(OnlineSingerSelectSongFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Chooses the list by which constructor ran; the fragment is null only for the panel-built
	 * adapter.
	 */
	private List<SingerInfo> singers() {
		return fragment != null ? fragment.singers : panel.singerInfos;
	}

	@Override
	public final int getCount() {
		return singers().size();
	}

	@Override
	public final Object getItem(int position) {
		return singers().get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		SingerViewHolder holder;
		// A new cell is inflated and its views are cached in a holder stored as the view's tag.
		// Recycled cells reuse that holder, so findViewById runs only once per cell.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.hot_singer_gridview_item, null);
			// The holder ignores its argument, so a null panel on the fragment path has no effect.
			holder = new SingerViewHolder(panel);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.default_album_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.method_after_music_menu_list_tv_title);

			convertView.setTag(holder);
		} else {
			holder = (SingerViewHolder) convertView.getTag();
		}

		ImageCacheManager.getInstance().displayImage(
				singers().get(position).pic, holder.icon,
				R.drawable.ico_hong);
		holder.title.setText(singers().get(position).singerName);

		return convertView;
	}

}
