package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.SingerInfo;

/**
 * Grid adapter over panel.singerInfos; only attached once that list is non-null, since getCount
 * would otherwise throw NullPointerException.
 */
final class SingerGridAdapter extends BaseAdapter {

	private SingerListPanel panel;

	SingerGridAdapter(SingerListPanel panel) {
		this.panel = panel;
	}

	@Override
	public final int getCount() {
		return panel.singerInfos.size();
	}

	@Override
	public final Object getItem(int position) {
		return panel.singerInfos.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		SingerViewHolder holder;
		// Views are recycled through a holder stored in the tag to avoid repeated findViewById
		// calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(panel.context).inflate(
					R.layout.hot_singer_gridview_item, null);
			holder = new SingerViewHolder(panel);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.default_album_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.method_after_music_menu_list_tv_title);

			convertView.setTag(holder);
		} else {
			holder = (SingerViewHolder) convertView.getTag();
		}

		// The image and title are rebound on every call because a recycled view may still show
		// another singer.
		ImageCacheManager.getInstance().displayImage(
				panel.singerInfos.get(position).pic, holder.icon,
				R.drawable.ico_hong);
		holder.title.setText(panel.singerInfos.get(position).singerName);

		return convertView;
	}

}
