/*
 * Pauses the fragment's live video playback on each bottom-refresh event, through its
 * LiveVideoController's player view.
 */
package unnamed;

import com.iflytek.ui.fragment.beingbroadcast.main.NewXMCompChatFragment;

public final class ChatReloadListener implements OnBottomRefresh {
    private NewXMCompChatFragment fragment;

    public ChatReloadListener(NewXMCompChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBottomRefresh() {
        NewXMCompChatFragment.getVideoController(this.fragment).playerView.setPlaybackPaused(true);
    }
}
