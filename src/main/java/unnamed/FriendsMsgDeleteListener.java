/*
 * Deletes one chat session from the message list when a row's delete action fires. It removes the
 * session and its new-message record from ChattingDataStore and broadcasts a chat-message update.
 * It then drops the row and shows the empty hint once no rows remain.
 */
package unnamed;

import android.view.View;

import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.ui.fragment.KFriendsMsgFragment;

public final class FriendsMsgDeleteListener implements ItemClickListener {
    private KFriendsMsgFragment fragment;

    public FriendsMsgDeleteListener(KFriendsMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view, int position) {
        if (KFriendsMsgFragment.getItems(this.fragment) != null) {
            // position must index the tapped row in the fragment's items, and that row must be a
            // ChatItemAdapter.
            ChattingData data = ((ChatItemAdapter) KFriendsMsgFragment.getItems(this.fragment).get(position)).chatData;
            // The store is updated before the broadcast so listeners that reload read the reduced
            // set of sessions.
            ChattingDataStore.removeSession(data);
            ChattingDataStore.clearNewMsgsFor(data);
            AppUtils2.sendChatMsgBroadcast(this.fragment.context, true, 1);
            if (KFriendsMsgFragment.getItems(this.fragment) != null) {
                KFriendsMsgFragment.getItems(this.fragment).remove(position);
            }
            KFriendsMsgFragment.getAdapter(this.fragment).notifyDataSetChanged();
            if (KFriendsMsgFragment.getItems(this.fragment).size() == 0) {
                // Page 1 and code -1 are the same arguments FriendsMsgLoader passes when the store
                // holds no sessions.
                KFriendsMsgFragment.getHintView(this.fragment).updateHint(KFriendsMsgFragment.class, 1, 0, -1, KFriendsMsgFragment.getItems(this.fragment).size());
            }
        }
    }
}
