package unnamed;

/**
 * 新消息放进列表后重画
 */
final class ChatRefreshRunnable implements Runnable {
	private ChatController owner;

	ChatRefreshRunnable(ChatController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.adapter.notifyDataSetChanged();
	}
}
