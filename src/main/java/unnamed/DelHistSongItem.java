package unnamed;

import android.content.Context;

import com.iflytek.picksong.menu.EPsMenuType;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * 从点歌历史里删掉：交给菜单的 listener 删
 */
public final class DelHistSongItem extends PsMenuItem {

	public DelHistSongItem(Context context, SingerTextInfo song) {
		super(context, song);
	}

	@Override
	public EPsMenuType getType() {
		return EPsMenuType.DEL_HIST_SONG;
	}

	@Override
	public int getTitleId() {
		return R.string.ps_menu_del_hist_song;
	}

	@Override
	public void onClick(final PickSongMenu menu) {
		report(menu, true);
	}
}
