package unnamed;

/**
 * 聊天列表滚到最后一条
 */
final class ScrollRunnable implements Runnable {
	private ChatController owner;

	ScrollRunnable(ChatController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.listView != null) {
			owner.listView.setSelection(owner.listView.getCount() - 1);
		}
	}
}
