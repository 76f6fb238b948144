/*
 * Deletes one session when its row's delete button is tapped. It drops the session and its unread
 * messages from ChattingDataStore and sends a chat-message broadcast with true. It then removes
 * the row item, refreshes the list adapter and shows the empty hint once no rows remain.
 */
package unnamed;

import android.view.View;

import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.onlinektv.msg.OnlineKtvMsgList;
import com.iflytek.ui.fragment.KFriendsMsgFragment;

/**
 * 删除消息列表项的点击监听器
 *
 */
public final class DeleteClickListener implements ItemClickListener {

    /**
     * 消息列表
     */
    private OnlineKtvMsgList list;

    /**
     * 初始化一个<code>DeleteClickListener</code>对象
     * @param list 消息列表
     */
    public DeleteClickListener(OnlineKtvMsgList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view, int position) {
        // position indexes the list's item collection, whose entries are ChatMessageAdapter rows.
        ChatMessageAdapter messageAdapter = (ChatMessageAdapter) OnlineKtvMsgList
                .getMessageItems(list).get(position);
        /**
         * 聊天资源
         */
        ChattingData chatData = messageAdapter.chatData;
        ChattingDataStore.removeSession(chatData);
        ChattingDataStore.clearNewMsgsFor(chatData);
        AppUtils2.sendChatMsgBroadcast(
                OnlineKtvMsgList.getHostActivity(list), true, 1);

        if (OnlineKtvMsgList.getMessageItems(list) != null) {
            OnlineKtvMsgList.getMessageItems(list).remove(position);
        }

        OnlineKtvMsgList.getAdapter(list).notifyDataSetChanged();
        // After removing the last row the size is 0, so the hint is shown with a count of 0.
        if (OnlineKtvMsgList.getMessageItems(list) != null
                && OnlineKtvMsgList.getMessageItems(list).size() == 0) {
            OnlineKtvMsgList.getHintView(list).showHint(
                    KFriendsMsgFragment.class,
                    1, 0, -1,
                    OnlineKtvMsgList.getMessageItems(list).size());
        }
    }
}
