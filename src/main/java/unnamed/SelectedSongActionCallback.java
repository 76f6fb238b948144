package unnamed;

import com.iflytek.picksong.menu.EPsMenuType;
import com.iflytek.ui.fragment.SelectedSongFragment;

/**
 * A song of the ordered list was moved up or deleted from its menu: the list is loaded again.
 */
public final class SelectedSongActionCallback implements MenuItemListener {
	private SelectedSongFragment fragment;

	public SelectedSongActionCallback(SelectedSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onMenuResult(EPsMenuType type, boolean success) {
		if (success) {
			fragment.scheduleRefresh();
		}
	}
}
