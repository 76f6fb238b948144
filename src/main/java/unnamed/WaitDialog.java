/*
 * Thin LoadingDialog2 subclass; the constructor passes only the activity up.
 */
package unnamed;

import android.app.Activity;

/**
 * 聊天的等待框；包厢里的聊天和别的聊天用同一个样子
 */
public final class WaitDialog extends LoadingDialog2 {

	public WaitDialog(Activity activity, boolean isRoom) {
		super(activity);
	}
}
