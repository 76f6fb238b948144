/*
 * Wraps an AlertDialog that is built anew on each show(). The positive button opens
 * UpdataUserInfoActivity in nickname mode with the current username, and cancel just closes the
 * dialog. isShowing and dismiss act on the last dialog shown and do nothing before the first
 * show().
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torbevo.kalaok.activitys.UpdataUserInfoActivity;

/**
 * 进包厢聊天时请还用着默认名字的用户取个昵称：确定后打开改昵称的页面
 */
public final class NameDialog {
	private Activity activity;
	private AlertDialog dialog;

	public NameDialog(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		dialog = new AlertDialog.Builder(activity).setMessage(R.string.room_chat_set_name)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						UpdataUserInfoActivity.start(activity, UpdataUserInfoActivity.TYPE_NICKNAME,
								UserSession.currentUser.username);
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
