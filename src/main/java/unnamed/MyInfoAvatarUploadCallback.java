/*
 * Reacts to an avatar upload outcome. Success reloads the session user's avatar into
 * MyInfoActivity through a MyInfoAvatarReloadListener, and failure shows a toast.
 */
package unnamed;

import com.torbevo.kalaok.activitys.MyInfoActivity;

public final class MyInfoAvatarUploadCallback implements
		AvatarUploadCallback {
	/**
	 * Package-visible so MyInfoAvatarReloadListener can reach the activity.
	 */
	final MyInfoActivity activity;

	public MyInfoAvatarUploadCallback(MyInfoActivity account) {
		activity = account;
	}

	@Override
	public final void onUploadResult(PhotoUploadState state) {
		ImageCacheManager.getInstance().displayImage(UserSession.user.avatar,
				MyInfoActivity.a(this.activity), R.drawable.default_avatar, new MyInfoAvatarReloadListener(this));
	}

	@Override
	public final void onUploadError(String error) {
		// A non-empty error is appended to the edit-error text; otherwise the generic upload error
		// is shown.
		if (AppUtils2.isNotEmpty(error)) {
			ToastUtil.show(this.activity.getString(R.string.editError) + error);
		} else {
			ToastUtil.show(R.string.uploadPhotoError);
		}
	}
}
