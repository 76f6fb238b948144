/*
 * Moves loaded messages onto the UI thread; a page of the newest messages clears the list first,
 * and an older page goes in front.
 */
package unnamed;

import java.util.List;

/**
 * AppHub 取到的消息放进聊天列表（在界面线程）：最新的一页替换列表，更早的一页放在最前面；收起下拉
 */
final class ChatLoadedListener implements LoadListener {
	private ChatController owner;

	ChatLoadedListener(ChatController owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(final List<?> messages, final boolean older) {
		owner.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The activity may have finished while the messages loaded; the result is then
				// dropped.
				if (owner.activity.isFinishing()) {
					return;
				}
				if (!older) {
					owner.messages.clear();
					// Notified right after clearing so the list never shows rows that are gone.
					owner.adapter.notifyDataSetChanged();
				}
				owner.addMessages(messages, older);
				// 列表在 addMessages 放的位置排好以后再收起下拉：它的 invalidateViews 会把列表放回原来的位置
				owner.refreshListView.post(new Runnable() {
					@Override
					public void run() {
						owner.refreshListView.onRefreshComplete();
					}
				});
			}
		});
	}
}
