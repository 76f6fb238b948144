/*
 * On success it ignores the state and redisplays the avatar URL from UserSession.userInfo in the
 * activity's avatar view, passing default_avatar and a UserAvatarLoadingListener. On failure it
 * shows a toast with the save-failed string, the message filled in.
 */
package unnamed;

import com.iflytek.usr.ui.UserCenterActivity;
import com.torbevo.kalaok.R;

/**
 * 用户中心换了头像：上传成功后重新加载头像和背景，失败时提示
 */
public final class AvatarUploadListener implements AvatarUploadCallback {
	private UserCenterActivity activity;

	public AvatarUploadListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUploadResult(PhotoUploadState state) {
		ImageCacheManager.getInstance().displayImage(UserSession.userInfo.avatar,
				UserCenterActivity.getAvatarView(this.activity), R.drawable.default_avatar,
				new UserAvatarLoadingListener(this.activity));
	}

	@Override
	public final void onUploadError(String message) {
		ToastUtil.show(this.activity.getString(R.string.user_modify_save_failed, message));
	}
}
