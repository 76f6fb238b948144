/*
 * Holds the room-settings activity for the save tasks. isThemeChanged compares the selected
 * theme's id with the activity's current theme id. saveTheme shows a toast unless a dialog is
 * showing, then runs ThemeSaveTask in the background.
 */
package unnamed;

import com.iflytek.room.ui.KtvRoomSettingFragmentActivity;

public final class RoomThemeController {
    public final KtvRoomSettingFragmentActivity activity;

    public RoomThemeController(KtvRoomSettingFragmentActivity activity) {
		this.activity = activity;
	}

	/**
     * @return true if the selected theme differs from the current one; false otherwise
     */
    public boolean isThemeChanged() {
    	// No selection counts as unchanged, so the SubjectSaveTask path reaches ThemeSaveTask only
    	// with a non-null selection.
    	if (KtvRoomSettingFragmentActivity.getSelectedTheme(activity) != null) { 
    		if (KtvRoomSettingFragmentActivity.getThemeId(activity) != KtvRoomSettingFragmentActivity.getSelectedTheme(activity).getRoomThemeID()) {
    			return true;
    		}
    	}
    	
		return false;
	}

    public void saveTheme() {
        if (!KtvRoomSettingFragmentActivity.isDialogShowing(activity)) {
            this.activity.showToast(R.string.bx);
        }

        new BackgroundTask<>().executeWithResult(new ThemeSaveTask(this));
    }
}
