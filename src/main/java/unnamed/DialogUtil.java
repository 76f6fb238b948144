/*
 * Builds and shows AlertDialogs for the app. All helpers but the last two go through the
 * seven-argument showConfirmDialog. That method sets the message, adds a title only when it is not
 * empty, always adds a positive button, and adds a negative button only when cancelText is
 * non-null. Button listeners may be null; when present they receive a null view and the button's
 * which code. Fixed-text helpers fill in string resources, and the login and enter-room prompts
 * start an activity on confirm. showPhotoSourceDialog uses an item list instead of buttons, and
 * showLongClickDialog hands off to PicActionDialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.torbevo.kalaok.activitys.LoginActivity;

/**
 * 确认框：内容、标题、确定和取消按钮，按钮各有回调（可以为空）
 */
public final class DialogUtil {

	/**
	 * Returns the dialog produced by builder.show(), so it is already on screen and the caller can
	 * dismiss it later.
	 */
	public static AlertDialog showConfirmDialog(Context context, String message, String title, String okText,
			String cancelText, final ItemClickListener okListener, final ItemClickListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		// Helpers that pass "" as the title rely on this check to show no title at all.
		if (StrUtils.isNotEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog closes after any button click either way; a null listener only means
				// nothing else runs.
				if (okListener != null) {
					// A dialog button has no list view to pass, so null goes in; which is
					// DialogInterface.BUTTON_POSITIVE here.
					okListener.onClick(null, which);
				}
			}
		});
		// A null cancelText gives a one-button dialog; showMessage, showNetworkErrorDialog and the
		// go-home and single-button showDialog rely on this.
		if (cancelText != null) {
			builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (cancelListener != null) {
						cancelListener.onClick(null, which);
					}
				}
			});
		}
		return builder.show();
	}

	/**
	 * 播放视频前的确认：确定后播放，取消后执行取消回调（可以为空）
	 */
	public static AlertDialog showConfirmDialog(Context context, ItemClickListener okListener,
			ItemClickListener cancelListener) {
		return showConfirmDialog(context, context.getString(R.string.video_play_confirm), "",
				context.getString(R.string.sure), context.getString(R.string.cancel), okListener, cancelListener);
	}

	/**
	 * Another name for showConfirmDialog, taking the same arguments.
	 */
	public static AlertDialog showConfirm(Context context, String message, String title, String okText,
			String cancelText, ItemClickListener okListener, ItemClickListener cancelListener) {
		return showConfirmDialog(context, message, title, okText, cancelText, okListener, cancelListener);
	}

	public static AlertDialog showConfirm(Context context, int messageId, int titleId, int okId, int cancelId,
			ItemClickListener okListener, ItemClickListener cancelListener) {
		// Each id is resolved with getString, so all four must be valid resource ids, titleId
		// included; a missing resource throws before anything is shown.
		return showConfirmDialog(context, context.getString(messageId), context.getString(titleId),
				context.getString(okId), context.getString(cancelId), okListener, cancelListener);
	}

	/**
	 * Another name for showConfirmDialog, taking the same arguments.
	 */
	public static AlertDialog showDialog(Context context, String message, String title, String okText,
			String cancelText, ItemClickListener okListener, ItemClickListener cancelListener) {
		return showConfirmDialog(context, message, title, okText, cancelText, okListener, cancelListener);
	}

	/**
	 * 只有一个按钮的提示：按钮后执行（可以为空）
	 */
	public static AlertDialog showDialog(Context context, String message, String okText, ItemClickListener okListener) {
		// Passing null as cancelText drops the negative button.
		return showConfirmDialog(context, message, "", okText, null, okListener, null);
	}

	/**
	 * Another name for showConfirmDialog, taking the same arguments.
	 */
	public static AlertDialog show(Context context, String message, String title, String okText,
			String cancelText, ItemClickListener okListener, ItemClickListener cancelListener) {
		return showConfirmDialog(context, message, title, okText, cancelText, okListener, cancelListener);
	}

	/**
	 * 需要登录：确定后打开登录页
	 */
	public static AlertDialog showLoginDialog(final Activity activity) {
		return showConfirmDialog(activity, activity.getString(R.string.ktv_need_login_tips), "",
				activity.getString(R.string.sure), activity.getString(R.string.cancel), new ItemClickListener() {
					@Override
					public void onClick(android.view.View view, int position) {
						// Cancel gets a null listener, so it only closes the dialog.
						activity.startActivity(new Intent(activity, LoginActivity.class));
					}
				}, null);
	}

	/**
	 * 还没进包厢：确定后扫包厢的二维码进包厢
	 */
	public static AlertDialog showEnterRoomDialog(final Activity activity) {
		return showConfirmDialog(activity, activity.getString(R.string.enter_room_first), "",
				activity.getString(R.string.sure), activity.getString(R.string.cancel), new ItemClickListener() {
					@Override
					public void onClick(android.view.View view, int position) {
						activity.startActivity(new Intent(activity, com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity.class));
					}
				}, null);
	}

	/**
	 * 只有一个确定按钮的提示
	 */
	public static AlertDialog showMessage(Activity activity, String message, ItemClickListener okListener) {
		return showConfirmDialog(activity, message, "", activity.getString(R.string.sure), null, okListener, null);
	}

	/**
	 * 关注这个人吗：确定后执行
	 */
	public static AlertDialog showFollowDialog(Context context, ItemClickListener okListener) {
		return showConfirmDialog(context, context.getString(R.string.confirm_follow), "",
				context.getString(R.string.sure), context.getString(R.string.cancel), okListener, null);
	}

	// 网络不可用
	public static AlertDialog showNetworkErrorDialog(Activity activity) {
		// With no listener and no cancel button, the single button only closes the dialog.
		return showConfirmDialog(activity, activity.getString(R.string.network_error), "",
				activity.getString(R.string.sure), null, null, null);
	}

	public static AlertDialog showNetworkError(Activity activity) {
		return showNetworkErrorDialog(activity);
	}

	/**
	 * 去首页继续的提示：确定后执行（可以为空）
	 */
	public static AlertDialog showDialog(Context context, ItemClickListener okListener) {
		return showConfirmDialog(context, context.getString(R.string.dialog_go_home), "",
				context.getString(R.string.sure), null, okListener, null);
	}

	/**
	 * 照片从哪来：0 拍照，1 从相册选
	 */
	public static AlertDialog showPhotoSourceDialog(Activity activity, final ItemClickListener listener) {
		// Items keep array order, so which is 0 for the camera entry and 1 for the album entry.
		return new AlertDialog.Builder(activity).setItems(
				new String[] { activity.getString(R.string.str_photo_camera), activity.getString(R.string.str_photo_album) },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Called without a null check, so callers must pass a non-null listener.
						listener.onClick(null, which);
					}
				}).show();
	}

	/**
	 * 长按一条图片消息：看图、删除、设为照片
	 */
	public static void showLongClickDialog(Context context, boolean isRoom, DialogActionListener listener) {
		// This one uses PicActionDialog rather than AlertDialog.Builder, so no dialog is returned.
		new PicActionDialog(context, listener).show();
	}
}
