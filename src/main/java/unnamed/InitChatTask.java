/*
 * Async callback for the chat controller. compute loads messages and returns null, and onResult
 * does nothing.
 */
package unnamed;

import com.iflytek.chat.entitys.ChattingData;

import java.util.List;

/**
 * 回到聊天：取群里还没显示的新消息
 */
final class InitChatTask implements AsyncTaskCallback {
	private ChatController owner;

	InitChatTask(ChatController owner) {
		this.owner = owner;
	}

	@Override
	public Object compute() {
		owner.loadMessages();
		return null;
	}

	@Override
	public void onResult(Object result) {
	}
}
