package unnamed;

import android.content.Context;

import com.iflytek.picksong.menu.EPsMenuType;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * 演唱记录：交给菜单的 listener 打开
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
		report(menu, true);
	}
}
