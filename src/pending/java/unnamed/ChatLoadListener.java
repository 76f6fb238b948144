/*
 * Pauses the fragment's live video playback whenever a reload is signalled; setPlaybackPaused does
 * nothing while no player exists.
 */
package unnamed;

import com.iflytek.ui.fragment.beingbroadcast.main.NewXMCompChatFragment;

public final class ChatLoadListener implements OnReloadListener {
    private NewXMCompChatFragment fragment;

    public ChatLoadListener(NewXMCompChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReload() {
        NewXMCompChatFragment.getVideoController(this.fragment).playerView.setPlaybackPaused(true);
    }
}
