/*
 * Pauses the fragment's live video playback on each interrupt event; with no player created yet,
 * setPlaybackPaused changes nothing.
 */
package unnamed;

import com.iflytek.ui.fragment.beingbroadcast.main.NewXMCompChatFragment;

public final class ChatRefreshListener implements InterruptListener {
    private NewXMCompChatFragment fragment;

    public ChatRefreshListener(NewXMCompChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInterrupt() {
        NewXMCompChatFragment.getVideoController(this.fragment).playerView.setPlaybackPaused(true);
    }
}
