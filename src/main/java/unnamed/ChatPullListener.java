package unnamed;

import android.view.View;

/**
 * 下拉聊天列表：取更早的一页
 */
final class ChatPullListener implements LoadMoreListener2 {
	private ChatController owner;

	ChatPullListener(ChatController owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(View view) {
		owner.pageNo++;
		// 回到聊天后 loadListener 可能已被 clearInstance 清掉
		owner.chatManager.loadListener = owner.loadListener;
		owner.chatManager.loadPage(owner.chatId + "", owner.pageNo);
	}
}
