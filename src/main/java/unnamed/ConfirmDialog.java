package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认框：标题、内容，确定和取消按钮各有回调（可以为空）；按钮文字为空时不显示这个按钮
 */
public class ConfirmDialog {

	public DialogInterface.OnDismissListener onDismissListener;

	private Context context;
	private boolean cancelable = true;
	private String title;
	private CharSequence message;
	private String positiveText;
	private String negativeText;
	private ItemClickListener positiveListener;
	private ItemClickListener negativeListener;
	private AlertDialog dialog;

	public ConfirmDialog(Context context) {
		this(context, true);
	}

	public ConfirmDialog(Context context, boolean cancelable) {
		this.context = context;
		this.cancelable = cancelable;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle(int titleId) {
		this.title = context.getString(titleId);
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessage(int messageId) {
		this.message = context.getString(messageId);
	}

	/** 内容可带格式；已显示的框随之更新 */
	public void setMessage(CharSequence message) {
		this.message = message;
		if (dialog != null) {
			dialog.setMessage(message);
		}
	}

	public void setPositiveButton(String text, ItemClickListener listener) {
		positiveText = text;
		positiveListener = listener;
	}

	public void setPositiveButton(int textId, ItemClickListener listener) {
		setPositiveButton(context.getString(textId), listener);
	}

	public void setNegativeButton(String text, ItemClickListener listener) {
		negativeText = text;
		negativeListener = listener;
	}

	public void setNegativeButton(int textId, ItemClickListener listener) {
		setNegativeButton(context.getString(textId), listener);
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (StrUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setCancelable(cancelable);
		if (StrUtils.isNotEmpty(positiveText)) {
			builder.setPositiveButton(positiveText, click(positiveListener));
		}
		if (StrUtils.isNotEmpty(negativeText)) {
			builder.setNegativeButton(negativeText, click(negativeListener));
		}
		dialog = builder.create();
		if (onDismissListener != null) {
			dialog.setOnDismissListener(onDismissListener);
		}
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	private static DialogInterface.OnClickListener click(final ItemClickListener listener) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				if (listener != null) {
					listener.onClick(null, which);
				}
			}
		};
	}
}
