package unnamed;

import android.content.Context;

import com.iflytek.picksong.menu.EPsMenuType;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * 已点歌曲里顶歌：马上唱这首歌
 */
public final class SelPeakSongItem extends PsMenuItem {

	public SelPeakSongItem(Context context, SingerTextInfo song) {
		super(context, song);
	}

	@Override
	public EPsMenuType getType() {
		return EPsMenuType.SEL_PEAK_SONG;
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
