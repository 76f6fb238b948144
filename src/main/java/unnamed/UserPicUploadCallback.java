/*
 * Callback for a photo upload from the photo page. A result reloads the page's photo fragment, and
 * an error shows a save-failed toast that carries the message.
 */
package unnamed;

import com.iflytek.usr.ui.UserPicActivity;
import com.torbevo.kalaok.R;

/**
 * 照片列表加了照片：上传成功后重新取照片，失败时提示
 */
public final class UserPicUploadCallback implements AvatarUploadCallback {
	private UserPicActivity activity;

	public UserPicUploadCallback(UserPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUploadResult(PhotoUploadState state) {
		// The fragment may be absent; the result is then dropped and nothing reloads.
		if (UserPicActivity.getPicFragment(this.activity) != null) {
			UserPicActivity.getPicFragment(this.activity).reload();
		}
	}

	@Override
	public final void onUploadError(String message) {
		// message fills the placeholder in user_modify_save_failed.
		ToastUtil.show(this.activity.getString(R.string.user_modify_save_failed, message));
	}
}
