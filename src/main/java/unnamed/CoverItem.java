/*
 * One row of a list of recorded covers, backed by a MyCoverData. createView inflates the row, and
 * createHolder looks up its four child views once. bindView fills the texts and wires the buttons,
 * which post a PlayCoverEvent or DeleteCoverEvent carrying this item on the application's event
 * bus.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.mycover.MyCoverData;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.R;

/**
 * 作品列表的一行：歌名和录制时间；点播放键放这首作品，自己的作品还有删除键
 */
public final class CoverItem extends BaseListItem<CoverItem.Holder> {

	public final MyCoverData data;
	private boolean own;

	static final class Holder {
		TextView nameView;
		TextView timeView;
		View playButton;
		View deleteButton;
	}

	public CoverItem(MyCoverData data, boolean own) {
		this.data = data;
		this.own = own;
	}

	public int getWorkid() {
		return data.getWorkid();
	}

	public String getSongName() {
		return data.getSongName();
	}

	@Override
	public View createView(Context context, ViewGroup parent) {
		// The row is inflated with no parent, so it is not attached here and the list places it
		// itself.
		return LayoutInflater.from(context).inflate(R.layout.mycover_list_item, null);
	}

	@Override
	public Holder createHolder(View view) {
		Holder holder = new Holder();
		holder.nameView = (TextView) view.findViewById(R.id.mycover_song_name);
		holder.timeView = (TextView) view.findViewById(R.id.mycover_time);
		holder.playButton = view.findViewById(R.id.mycover_play);
		holder.deleteButton = view.findViewById(R.id.mycover_delete);
		return holder;
	}

	@Override
	public void bindView(View view, Holder holder, int position, ViewGroup parent) {
		// Shows the song and singer joined by " - ". The line below joins the formatted creation
		// time and the KTV name with one space.
		holder.nameView.setText(data.getSongName() + " - " + data.getSingerName());
		holder.timeView.setText(data.getCreateTimeforString() + " " + data.getKtvName());
		// A new listener is set on each bind, so a tap always refers to the item bound last, even
		// if the row's views showed another item before.
		holder.playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KtvApplication.getInstance().eventBus.post(new PlayCoverEvent(CoverItem.this));
			}
		});
		// 只能删除自己的作品
		holder.deleteButton.setVisibility(own ? View.VISIBLE : View.GONE);
		// The listener is attached even when the button is hidden. A GONE view cannot be tapped,
		// so the delete event is only posted for the user's own covers.
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KtvApplication.getInstance().eventBus.post(new DeleteCoverEvent(CoverItem.this));
			}
		});
	}
}
