/*
 * Touch handler shared by CompChatFragment's views. While the chat bar is showing, any touch hides
 * the keyboard, calls setEmptyState(8) on the chat fragment, shows the chat container and is
 * consumed. Otherwise, touches on the photo panel or the avatar panel go to the alpha-touch helper
 * with the settings or user action.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ui.fragment.CompChatFragment;

public final class CompChatTouchListener implements TouchListener {
    final CompChatFragment fragment;

    public CompChatTouchListener(CompChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        boolean handled = false;
        // This branch takes precedence even for touches on the two panels, so their actions only
        // run while the bar visibility is not 0 (View.VISIBLE).
        if ((CompChatFragment.getChatFragment(fragment) != null) && (CompChatFragment.getChatFragment(fragment).getBarVisibility() == 0)) {
            AppUtils.hideKeyboard(this.fragment.activity);
            CompChatFragment.getChatFragment(this.fragment).setEmptyState(8);
            CompChatFragment.getChatContainer(this.fragment).setVisibility(View.VISIBLE);
            handled = true;
        } else if (paramView == CompChatFragment.getPhotoPanel(fragment))
            handled = AppUtils.handleAlphaTouch(CompChatFragment.getPhotoPanel(this.fragment), CompChatFragment.getUserAvatar(this.fragment), event, new CompChatSettingsAction(this));
        else if (paramView == CompChatFragment.getAvatarPanel(fragment))
            handled = AppUtils.handleAlphaTouch(CompChatFragment.getAvatarPanel(this.fragment), CompChatFragment.getPartnerAvatar(this.fragment), event, new CompChatUserAction(this));
        return handled;
    }
}
