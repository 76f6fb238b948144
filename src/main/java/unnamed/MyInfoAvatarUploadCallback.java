package unnamed;

import com.torbevo.kalaok.activitys.MyInfoActivity;

/**
 * Reloads the avatar after upload; a failure toast appends the server message when present.
 */
public final class MyInfoAvatarUploadCallback implements
		AvatarUploadCallback {
	final MyInfoActivity activity;

	public MyInfoAvatarUploadCallback(MyInfoActivity account) {
		activity = account;
	}

	@Override
	public final void onUploadResult(PhotoUploadState state) {
		// The default image shows until the new avatar loads.
		ImageCacheManager.getInstance().displayImage(UserSession.user.avatar,
				MyInfoActivity.a(this.activity), 2130837912, new MyInfoAvatarReloadListener(this));
	}

	@Override
	public final void onUploadError(String error) {
		if (AppUtils2.isNotEmpty(error)) {
			ToastUtil.show(this.activity.getString(2131100184) + error);
		} else {
			ToastUtil.show(2131100211);
		}
	}
}
