/*
 * Shows an AlertDialog titled with the song name that lists the titles of the PsMenuItems built
 * for menuTypes. Choosing one calls that item's onClick with this menu, which gives the item
 * access to categorySource and listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.iflytek.picksong.menu.EPsMenuType;
import com.torbevo.kalaok.entitys.SingerTextInfo;

import java.util.List;

/**
 * 一首歌的选歌菜单：menuTypes 里的各项列成一个列表，点一项就做这一项；categorySource 是点歌的来源，
 * listener 收到每一项的结果
 */
public class PickSongMenu {

	public View anchorView;
	public EPsMenuType[] menuTypes;
	public SongCategorySource categorySource;
	public MenuItemListener listener;

	Activity activity;
	SingerTextInfo song;

	public PickSongMenu(Activity activity, SingerTextInfo song) {
		this.activity = activity;
		this.song = song;
	}

	public void show() {
		// menuTypes must be assigned before show is called. categorySource and listener are read
		// only when an item is clicked.
		final List<PsMenuItem> items = AppUtils2.createPsMenuItems(activity, song, menuTypes);
		String[] titles = new String[items.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = activity.getString(items.get(i).getTitleId());
		}
		new AlertDialog.Builder(activity).setTitle(song.songName)
				.setItems(titles, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						items.get(which).onClick(PickSongMenu.this);
					}
				}).show();
	}
}
