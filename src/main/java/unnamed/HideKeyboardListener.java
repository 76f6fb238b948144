/*
 * Touch listener meant for subclassing. onTouch asks InputMethodManager to hide the keyboard, and
 * a ResultReceiver passes only a RESULT_HIDDEN answer on to onHideKeyboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点在输入框以外时收起键盘；键盘原来开着的话，再告诉 onHideKeyboard
 */
public abstract class HideKeyboardListener implements TouchListener {

	@Override
	public boolean onTouch(View touchedView, MotionEvent event) {
		// Only an Activity context has a current focus to look up; with any other context, or with
		// nothing focused, nothing is hidden.
		View focus = touchedView.getContext() instanceof Activity ? ((Activity) touchedView.getContext()).getCurrentFocus() : null;
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) touchedView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0, new ResultReceiver(new Handler()) {
				@Override
				protected void onReceiveResult(int resultCode, Bundle resultData) {
					if (resultCode == InputMethodManager.RESULT_HIDDEN) {
						onHideKeyboard();
					}
				}
			});
		}
		// Returning false leaves the touch unconsumed, so the touched view still handles it.
		return false;
	}

	public abstract void onHideKeyboard();
}
