/*
 * When a successful result arrives and CompChatFragment is not destroyed, this refreshes the room
 * information, loads the current song, and then calls syncData with the fragment's activity, true
 * and 1, in that order.
 */
package unnamed;

import com.iflytek.ui.fragment.CompChatFragment;

public final class CompChatLoadListener implements ResultCallback {
    private CompChatFragment fragment;

    public CompChatLoadListener(CompChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String paramString, boolean paramBoolean) {
        if ((paramBoolean) && (!this.fragment.destroyed)) {
            CompChatFragment.callUpdateRoomInfo(this.fragment);
            CompChatFragment.callLoadNowSong(this.fragment);
            AppUtils2.syncData(fragment.activity, true, 1);
        }
    }
}
