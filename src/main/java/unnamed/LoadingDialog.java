/*
 * Adds nothing to the platform ProgressDialog except a constructor that takes the context.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 转圈的等待框，文字由调用者设置
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}
}
