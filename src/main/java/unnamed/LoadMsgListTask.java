/*
 * Rebuilds the chat session list in the background and refreshes the screen afterwards. compute
 * reads every session from ChattingDataStore into the list and clears the row items. It then wraps
 * each session in a new ChatMessageAdapter, skipping the group session of the room the user is in.
 * onResult shows the empty hint or hides it, then notifies the list adapter.
 */
package unnamed;

import android.view.View;

import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.onlinektv.msg.OnlineKtvMsgList;
import com.iflytek.ui.fragment.KFriendsMsgFragment;

public final class LoadMsgListTask implements ResultTask {

    /**
     * 消息列表
     */
    private OnlineKtvMsgList list;

    /**
     * 初始化一个<code>LoadMsgListTask</code>对象
     * @param list 消息列表
     */
    public LoadMsgListTask(OnlineKtvMsgList list) {
        this.list = list;
    }

    @Override
    public Object compute() {
        return loadMessages();
    }

    @Override
    public void onResult(Object result) {
        // Reads the rows built by compute; with 0 rows the hint is shown with a count of 0.
        if (OnlineKtvMsgList.getMessageItems(list).size() == 0) {
            OnlineKtvMsgList.getHintView(list).showHint(
                    KFriendsMsgFragment.class,
                    1, 0, -1,
                    OnlineKtvMsgList.getMessageItems(list).size());
        } else {
            OnlineKtvMsgList.getHintView(list).setVisibility(View.GONE);
        }
        OnlineKtvMsgList.getAdapter(list).notifyDataSetChanged();
    }

    /**
     * 将聊天内容保存在适配器
     */
    private Boolean loadMessages() {
        OnlineKtvMsgList.setMessages(list, ChattingDataStore
                .getSessions());
        // Cleared after the sessions are replaced, so old rows disappear even when the store
        // returns null or an empty list.
        OnlineKtvMsgList.getMessageItems(list).clear();

        if (OnlineKtvMsgList.getMessages(list) == null
                || OnlineKtvMsgList.getMessages(list).size() == 0) {
        } else {
            for (ChattingData data : OnlineKtvMsgList.getMessages(list)) {
                ChatMessageAdapter adapter = new ChatMessageAdapter(
                        OnlineKtvMsgList.getActivity(list),
                        OnlineKtvMsgList.createCallback(list));
                adapter.chatData = data;
                // A type-2 groupId that is not a number makes parseInt throw; the catch prints it
                // and that session is left out. For example, inside a room with groupId 42, a
                // group session with groupId "42" is skipped.
                try {
                    // 跳过当前所在房间的群组会话
                    if (data.type == 2
                            && UserSession.isInRoom()
                            && UserSession.currentRoom.groupId == Integer
                            .parseInt(data.groupId)) {
                        continue;
                    }
                    OnlineKtvMsgList.getMessageItems(list).add(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Always true; onResult does not read the result.
        return true;
    }

}
