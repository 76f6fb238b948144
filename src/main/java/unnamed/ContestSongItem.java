package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * One song of a song list: its name, marked when the box can score it. Tapping the row opens the
 * song's menu (the list's page does that with getSong).
 */
public class ContestSongItem extends BaseListItem<SongViewHolder> {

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
	public final SongViewHolder createHolder(View view) {
		SongViewHolder holder = new SongViewHolder();
		holder.titleText = (TextView) view.findViewById(R.id.method_after_music_menu_list_tv_title);
		holder.actionButton = (ImageView) view.findViewById(R.id.default_album_icon);
		return holder;
	}

	@Override
	public void bindView(View view, SongViewHolder holder, int position, ViewGroup parent) {
		holder.titleText.setText(singerInfo.songName);
		holder.actionButton.setVisibility(singerInfo.canEvaluating == 1 ? View.VISIBLE : View.GONE);
	}
}
