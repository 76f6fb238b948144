/*
 * Message 1 dismisses the owner's loading dialog, but only when one exists and the activity is not
 * finishing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 1：关掉聊天的等待框
 */
final class ChatHandler extends Handler {
	private ChatController owner;

	ChatHandler(ChatController owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && owner.loadingDialog != null && !owner.activity.isFinishing()) {
			owner.loadingDialog.dismiss();
		}
	}
}
