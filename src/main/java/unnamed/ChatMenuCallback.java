/*
 * Actions of the text-message menu: copy puts the message text on the clipboard under the label
 * "chat" and shows a toast, and delete asks the owner to remove the row at the position captured
 * when the menu opened.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 长按文本消息的菜单：复制这条的文字，或删掉它
 */
final class ChatMenuCallback {
	private ChatController owner;
	private String message;
	private int position;

	ChatMenuCallback(ChatController owner, String message, int position) {
		this.owner = owner;
		this.message = message;
		this.position = position;
	}

	void copy() {
		ClipboardManager clipboard = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("chat", message));
		ToastUtil.show(R.string.chat_copied);
	}

	void delete() {
		owner.deleteMessage(position);
	}
}
