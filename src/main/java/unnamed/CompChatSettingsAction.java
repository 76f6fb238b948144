/*
 * Action that CompChatTouchListener passes to the alpha-touch helper. When it fires, it opens the
 * room settings screen using the owner fragment's activity.
 */
package unnamed;

import android.app.Activity;

import com.iflytek.room.ui.KtvRoomSettingFragmentActivity;

final class CompChatSettingsAction implements OutsideClickListener {
    private CompChatTouchListener owner;

    CompChatSettingsAction(CompChatTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onOutsideClick() {
        KtvRoomSettingFragmentActivity.launch((Activity) this.owner.fragment.activity);
    }
}
