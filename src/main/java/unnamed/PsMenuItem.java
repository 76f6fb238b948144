/*
 * Base for song menu entries. Subclasses supply the type and the title and do their work in
 * onClick. They may call report, which sends their own getType, together with the outcome, to the
 * menu's listener.
 */
package unnamed;

import android.content.Context;

import com.iflytek.picksong.menu.EPsMenuType;
import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * 选歌菜单的一项：标题和点下去做的事，结果交给菜单的 listener
 */
public abstract class PsMenuItem {

	protected Context context;
	protected SingerTextInfo song;

	public PsMenuItem(Context context, SingerTextInfo song) {
		this.context = context;
		this.song = song;
	}

	public abstract EPsMenuType getType();

	public abstract int getTitleId();

	public abstract void onClick(PickSongMenu menu);

	/**
	 * 把结果交给菜单的 listener（可以为空）
	 */
	protected void report(PickSongMenu menu, boolean success) {
		if (menu.listener != null) {
			menu.listener.onMenuResult(getType(), success);
		}
	}
}
