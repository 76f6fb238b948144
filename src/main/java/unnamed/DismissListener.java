/*
 * Dismiss listener that hides the given activity's soft keyboard whenever the dialog it is
 * attached to closes.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 提示框关掉时收起页面的软键盘
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

	private Activity activity;

	public DismissListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		AppUtils2.hideSoftInput(activity);
	}
}
