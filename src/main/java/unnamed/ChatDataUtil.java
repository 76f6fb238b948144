/*
 * Static helpers over the local group chat store; most calls go straight to the ChatDbManager
 * singleton.
 */
package unnamed;

import android.content.ContentValues;

import com.alibaba.fastjson.JSON;
import com.iflytek.chat.entitys.ChattingData;

/**
 * 群聊消息在本机的库（ChatDbManager 的表）：存一条、改一条、删一条，会话和未读
 */
public final class ChatDataUtil {

	public static void saveChatMessage(ChattingData data) {
		ChatDbManager manager = ChatDbManager.getInstance();
		// Locks on the manager so inserts from different threads do not interleave; the whole
		// message is stored as JSON next to its group and message ids.
		synchronized (manager) {
			ContentValues values = new ContentValues();
			values.put("groupId", data.groupId);
			values.put("msgId", data.msgId);
			values.put("data", JSON.toJSONString(data));
			manager.db.insert("group_msg_chat_tab", null, values);
		}
	}

	public static void updateMessage(ChattingData data) {
		ChatDbManager.getInstance().updateMessage(data);
	}

	/**
	 * 存进库里，也放进内存里的会话（消息页列出它们）
	 */
	public static void saveSession(ChattingData data) {
		// Messages without a group id are not saved as sessions; a non-numeric id throws
		// NumberFormatException from parseLong.
		if (StrUtils.isNotEmpty(data.groupId)) {
			ChatDbManager.getInstance().saveSession(Long.parseLong(data.groupId), data);
			ChattingDataStore.putSession(data);
		}
	}

	public static void deleteMessageById(long msgId, int chatType) {
		// Deletes by message id alone.
		ChatDbManager.getInstance().deleteMessageByMsgId(msgId);
	}

	public static void clearNewMsgs(int chatId, int chatType) {
		// chatId alone selects the new messages to delete.
		ChatDbManager.getInstance().deleteNewMessages(chatId);
	}
}
