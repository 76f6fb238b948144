/*
 * On a successful result for a live CompChatFragment, the embedded chat fragment's messages are
 * cleared before they are reloaded, so the load starts from an empty list. The room information is
 * then updated.
 */
package unnamed;

import com.iflytek.ui.fragment.CompChatFragment;

public final class CompChatRefreshListener implements ResultCallback {
    private CompChatFragment fragment;

    public CompChatRefreshListener(CompChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String paramString, boolean paramBoolean) {
        if ((paramBoolean) && (!this.fragment.destroyed)) {
            CompChatFragment.getChatFragment(this.fragment).clearMessages();
            CompChatFragment.getChatFragment(this.fragment).load();
            CompChatFragment.callUpdateRoomInfo(this.fragment);
        }
    }
}
