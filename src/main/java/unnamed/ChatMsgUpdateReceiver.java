/*
 * Reloads the friends-message list when a chat-message update broadcast arrives, unless the intent
 * marks the update as a clear.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.ui.fragment.KFriendsMsgFragment;

public final class ChatMsgUpdateReceiver extends BroadcastReceiver {
    private KFriendsMsgFragment fragment;

    public ChatMsgUpdateReceiver(KFriendsMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // An intent without the isClear extra counts as not a clear, because the default passed is
        // false.
        if ("com.torbevo.kalaok.service.updata_chat_msg".equals(intent.getAction()) && !intent.getBooleanExtra("isClear", false)) {
            this.fragment.loadMessages();
        }
    }
}
