/*
 * Rebuilds the friends-message rows from the stored chat sessions in two steps. compute reads the
 * sessions from ChattingDataStore, keeps them on the fragment and wraps each one in a
 * ChatItemAdapter that carries a delete listener. onResult then replaces the fragment's rows with
 * that list. It shows the empty hint for zero rows, hides the hint otherwise, and notifies the
 * adapter.
 */
package unnamed;

import android.view.View;
import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.ui.fragment.KFriendsMsgFragment;

import java.util.ArrayList;
import java.util.List;

public final class FriendsMsgLoader implements ResultTask {
    private KFriendsMsgFragment fragment;

    public FriendsMsgLoader(KFriendsMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object compute() {
        if (this.fragment.context == null) {
            // Without a context this returns false rather than a list, so the instanceof check in
            // onResult ignores it.
            return false;
        }
        KFriendsMsgFragment.setMessages(this.fragment, ChattingDataStore.getSessions());
        // The rows are built here and replace the list's rows on the main thread, where the list
        // reads them.
        List<ListItem> rows = new ArrayList<ListItem>();
        if (KFriendsMsgFragment.getMessages(this.fragment) == null || KFriendsMsgFragment.getMessages(this.fragment).size() == 0) {
            // No sessions give an empty list, which onResult turns into the empty hint.
            return rows;
        }
        for (ChattingData data : (List<ChattingData>) KFriendsMsgFragment.getMessages(this.fragment)) {
            // Each row gets its own listener from createDeleteListener, which deletes that row's
            // session.
            ChatItemAdapter item = new ChatItemAdapter(this.fragment.context, KFriendsMsgFragment.createDeleteListener(this.fragment));
            item.chatData = data;
            rows.add(item);
            if (data.type == 2 && UserSession.hasCurrentGroup() && UserSession.currentGroup.groupId != Integer.parseInt(data.groupId)) {
            }
        }
        return rows;
    }

    @Override
    public final void onResult(Object result) {
        // The update is skipped once the fragment is marked destroyed.
        if (!this.fragment.destroyed && result instanceof List) {
            // An empty store leaves an empty list.
            KFriendsMsgFragment.getItems(this.fragment).clear();
            KFriendsMsgFragment.getItems(this.fragment).addAll((List<ListItem>) result);
            if (KFriendsMsgFragment.getItems(this.fragment).size() == 0) {
                KFriendsMsgFragment.getHintView(this.fragment).updateHint(KFriendsMsgFragment.class, 1, 0, -1, KFriendsMsgFragment.getItems(this.fragment).size());
            } else {
                KFriendsMsgFragment.getHintView(this.fragment).setVisibility(View.GONE);
            }
            KFriendsMsgFragment.getAdapter(this.fragment).notifyDataSetChanged();
        }
    }
}
