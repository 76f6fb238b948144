/*
 * The two outcomes of a photo upload: the resulting state, or an error message.
 */
package unnamed;

/**
 * 头像（照片）上传的结果：成功时拿到上传的状态，失败时拿到提示
 */
public interface AvatarUploadCallback {

	void onUploadResult(PhotoUploadState state);

	void onUploadError(String message);
}
