/*
 * A platform progress dialog with one extra method, setLoadingText, which passes its text straight
 * to setMessage.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 转圈的等待框，文字由调用者设置
 */
public class LoadingDialog2 extends ProgressDialog {

	public LoadingDialog2(Context context) {
		super(context);
	}

	/**
	 * 提示文字，同 setMessage
	 */
	public void setLoadingText(String text) {
		setMessage(text);
	}
}
