/*
 * Background task for the PEAK_SONG menu action: compute calls changeSong for the current room,
 * and onResult tells the optional menu listener whether it worked.
 */
package unnamed;

import com.iflytek.picksong.menu.EPsMenuType;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class PeakSongTask implements ResultTask {
    private String songId;
    private MenuItemListener menuCallback;

	private SongCategorySource categorySource;
	
    PeakSongTask(PickSongMenu owner, String songId,SongCategorySource categorySource, MenuItemListener menuCallback) {
        this.songId = songId;
        this.menuCallback = menuCallback;
        this.categorySource = categorySource;
    }

    @Override
    public final Object compute() {
        // With no room the call is skipped and null is returned, which onResult reports as
        // failure.
        return UserSession.room != null ? ApiClient.changeSong(this.songId, UserSession.room.ktvCode, UserSession.room.roomCode, 1, categorySource) : null;
    }

    @Override
    public final void onResult(Object obj) {
        BaseResultJson baseResultJson = (BaseResultJson) obj;
        // Only a non-null response with code 100 counts as success; a null listener gets no report
        // either way.
        if (baseResultJson == null || baseResultJson.code != 100) {
            if (this.menuCallback != null) {
                this.menuCallback.onMenuResult(EPsMenuType.PEAK_SONG, false);
            }
        } else if (this.menuCallback != null) {
            this.menuCallback.onMenuResult(EPsMenuType.PEAK_SONG, true);
        }
    }
}
