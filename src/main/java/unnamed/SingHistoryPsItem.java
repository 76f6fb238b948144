/*
 * A pick-song menu entry of type SING_HISTORY whose title comes from a string resource. A click
 * opens the sing-history screen for the entry's song, passing its sid, name and difficulty, then
 * calls report on the menu with true.
 */
package unnamed;

import android.content.Context;

import com.iflytek.picksong.menu.EPsMenuType;
import com.iflytek.ui.SingHistoryFragmentActivity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * 演唱记录：打开这首歌的演唱历史，结果交给菜单的 listener
 */
public final class SingHistoryPsItem extends PsMenuItem {

	public SingHistoryPsItem(Context context, SingerTextInfo song) {
		super(context, song);
	}

	@Override
	public EPsMenuType getType() {
		return EPsMenuType.SING_HISTORY;
	}

	@Override
	public int getTitleId() {
		return R.string.ps_menu_sing_history;
	}

	@Override
	public void onClick(final PickSongMenu menu) {
		SingHistoryFragmentActivity.start(menu.activity, song.sid, song.songName, song.difficulty);
		report(menu, true);
	}
}
