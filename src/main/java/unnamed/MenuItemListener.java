/*
 * Implemented by whoever needs the outcome of a song-pick menu action.
 */
package unnamed;

import com.iflytek.picksong.menu.EPsMenuType;

/**
 * 选歌菜单的一项做完了：哪一项、是否成功
 */
public interface MenuItemListener {

	void onMenuResult(EPsMenuType type, boolean success);
}
