package unnamed;

import com.iflytek.picksong.menu.EPsMenuType;

/**
 * The song menu of the voice page's results: what an item did needs nothing more on that page.
 */
public final class SongMenuListener implements MenuItemListener {

	@Override
	public final void onMenuResult(EPsMenuType type, boolean success) {
	}
}
