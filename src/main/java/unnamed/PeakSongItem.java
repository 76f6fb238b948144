/*
 * Song menu entry whose click runs a PeakSongTask in the background with the song's sid and the
 * menu's categorySource and listener. The outcome is left to that task, and this item never calls
 * report.
 */
package unnamed;

import android.content.Context;

import com.iflytek.picksong.menu.EPsMenuType;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * 顶歌：点这首歌并马上唱
 */
public final class PeakSongItem extends PsMenuItem {

	public PeakSongItem(Context context, SingerTextInfo song) {
		super(context, song);
	}

	@Override
	public EPsMenuType getType() {
		return EPsMenuType.PEAK_SONG;
	}

	@Override
	public int getTitleId() {
		return R.string.ps_menu_peak_song;
	}

	@Override
	public void onClick(final PickSongMenu menu) {
		new BackgroundTask<Object>().executeWithResult(new PeakSongTask(menu, song.sid, menu.categorySource,
				menu.listener));
	}
}
