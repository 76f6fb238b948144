/*
 * Scrolls the chat list to its last row when run, unless the task was made during a
 * pull-to-refresh.
 */
package unnamed;

/**
 * 聊天列表滚到最后一条；下拉取来、插在最前面的更早消息不滚，列表停在 addMessages 放的位置
 */
final class ScrollRunnable implements Runnable {
	private ChatController owner;
	private boolean older;

	ScrollRunnable(ChatController owner) {
		this.owner = owner;
		// Read when the task is constructed, not when it runs.
		older = owner.refreshListView != null && owner.refreshListView.isRefreshing();
	}

	@Override
	public void run() {
		if (owner.listView != null && !older) {
			owner.listView.setSelection(owner.listView.getCount() - 1);
		}
	}
}
