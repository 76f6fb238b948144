package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点在输入框以外时收起键盘，再告诉 onHideKeyboard
 */
public abstract class HideKeyboardListener implements TouchListener {

	@Override
	public boolean onTouch(View touchedView, MotionEvent event) {
		if (touchedView.getContext() instanceof Activity) {
			StrUtils.hideSoftInput((Activity) touchedView.getContext());
		}
		onHideKeyboard();
		return false;
	}

	public abstract void onHideKeyboard();
}
