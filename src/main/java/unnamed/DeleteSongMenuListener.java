/*
 * Menu listener bound to one history position. When the delete-history-song menu reports success,
 * it asks SongHistoryFragment to remove the entry at that position.
 */
package unnamed;

import com.iflytek.picksong.menu.EPsMenuType;
import com.iflytek.ui.picksong.SongHistoryFragment;

public final class DeleteSongMenuListener implements MenuItemListener {
    private SongHistoryFragment historyFragment;
    private int position;

    public DeleteSongMenuListener(SongHistoryFragment fragment, int position) {
        this.historyFragment = fragment;
        this.position = position;
    }

    @Override
    public final void onMenuResult(EPsMenuType menuType, boolean success) {
        // Other menu types and failed results are ignored. The position is captured at
        // construction, so it refers to the list as it was then.
        if (success && menuType == EPsMenuType.DEL_HIST_SONG) {
            this.historyFragment.removeHistory(this.position);
        }
    }
}
