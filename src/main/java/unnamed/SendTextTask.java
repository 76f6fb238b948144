/*
 * Builds a text ChattingData from the current user to the chat group and sends it in compute.
 * onResult adds it to the list either way. A TRUE result saves the message and its session;
 * anything else updates the item's send state.
 */
package unnamed;

import com.iflytek.chat.entitys.ChattingData;

/**
 * 发一条文本到聊天的群：发出后放进列表（自己的在右边），没发出去的标成发送失败，可以重发
 */
final class SendTextTask implements AsyncTaskCallback {
	private ChatController owner;
	private ChattingData message = new ChattingData();

	SendTextTask(ChatController owner, String text) {
		this.owner = owner;
		message.type = owner.chatType;
		message.from = String.valueOf(UserSession.currentUser.uid);
		message.groupId = String.valueOf(owner.chatId);
		message.message = text;
		message.msgMode = 1;
		message.updataTime = System.currentTimeMillis();
		message.userInfo = UserSession.currentUser;
	}

	@Override
	public Object compute() {
		return owner.chatManager.send(message);
	}

	@Override
	public void onResult(Object result) {
		// Nothing is added once the activity is finishing.
		if (owner.activity.isFinishing()) {
			return;
		}
		ChatItem item = owner.addMessage(message);
		// Any result other than Boolean.TRUE, including null, takes the failure path.
		if (Boolean.TRUE.equals(result)) {
			ChatDataUtil.saveChatMessage(message);
			ChatDataUtil.saveSession(message);
			owner.adapter.notifyDataSetChanged();
		} else {
			owner.updateSendStatus(item, owner.messages.indexOf(item));
		}
	}
}
