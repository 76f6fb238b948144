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
		owner.chatManager.loadPage(owner.chatId + "", owner.pageNo);
	}
}
