/*
 * Touch listener that closes the chat input view on any touch and returns false, so the touch
 * still reaches the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点到输入栏以外：收起键盘和面板
 */
final class KeyboardHideListener implements TouchListener {
	private ChatController owner;

	KeyboardHideListener(ChatController owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View touchedView, MotionEvent event) {
		owner.inputView.close();
		return false;
	}
}
