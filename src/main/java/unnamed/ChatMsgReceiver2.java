/*
 * Broadcast receiver that reloads the message list when the chat-message update action arrives,
 * returning early when the intent's isClear extra is true.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.onlinektv.msg.OnlineKtvMsgList;

/**
 * 接受得到的聊天消息的广播接收器
 *
 */
public final class ChatMsgReceiver2 extends BroadcastReceiver {

    /**
     * 处理消息的目标列表
     */
    private OnlineKtvMsgList list;

    /**
     * 初始化一个<code>ChatMsgReceiver2</code>对象
     * @param list 消息列表
     */
    public ChatMsgReceiver2(OnlineKtvMsgList list) {
        this.list = list;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.torbevo.kalaok.service.updata_chat_msg".equals(intent
                .getAction())) {
            // A missing isClear extra counts as false, so a plain update broadcast triggers
            // loadMessages.
            if (intent.getBooleanExtra("isClear",false)) {
                return;
            }
            list.loadMessages();
        }
    }

}
