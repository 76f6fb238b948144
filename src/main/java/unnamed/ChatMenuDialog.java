/*
 * Shows a two-item list dialog and routes the chosen item to the callback.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 长按文本消息弹出的菜单：复制、删除
 */
final class ChatMenuDialog {
	private Activity activity;
	private ChatMenuCallback callback;

	ChatMenuDialog(Activity activity, ChatMenuCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	void show() {
		String[] items = { activity.getString(R.string.chat_menu_copy), activity.getString(R.string.del) };
		new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 is copy; any other index, here only 1, deletes.
				if (which == 0) {
					callback.copy();
				} else {
					callback.delete();
				}
			}
		}).show();
	}
}
