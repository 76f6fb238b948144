package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * One song of a song list: its name and its singer. Tapping the row opens the song's menu (the
 * list's page does that with getSong).
 */
public class ContestSongItem extends BaseListItem<SingerViewHolder> {

	protected SingerTextInfo singerInfo;

	public ContestSongItem(Activity activity, SingerTextInfo singerInfo) {
		super(activity);
		this.singerInfo = singerInfo;
	}

	public SingerTextInfo getSong() {
		return singerInfo;
	}

	public SingerTextInfo toAbstractItem() {
		return singerInfo;
	}

	@Override
	public final View createView(Context context, ViewGroup parent) {
		return newView(context, parent);
	}

	public View newView(Context context, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.song_row_item, null);
	}

	@Override
	public final SingerViewHolder createHolder(View view) {
		SingerViewHolder holder = new SingerViewHolder(null);
		holder.title = (android.widget.TextView) view.findViewById(R.id.method_after_music_menu_list_tv_title);
		holder.icon = (android.widget.ImageView) view.findViewById(R.id.default_album_icon);
		return holder;
	}

	@Override
	public void bindView(View view, SingerViewHolder holder, int position, ViewGroup parent) {
		holder.title.setText(singerInfo.songName);
		holder.icon.setVisibility(singerInfo.canEvaluating == 1 ? View.VISIBLE : View.GONE);
	}
}
