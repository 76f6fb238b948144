/*
 * Result listener for the picToPhoto request made through a ChatController. Only code 100 counts
 * as success. In either case the loading dialog, if present, is closed; on failure the toast shows
 * the server's message or a default text.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 图片设为自己的照片（picToPhoto）的回答：关掉等待框，说成功或服务器的话
 */
final class PicToPhotoCallback implements ResultListener {
	private ChatController owner;

	PicToPhotoCallback(ChatController owner) {
		this.owner = owner;
	}

	@Override
	public boolean isPageGone() {
		return owner.activity.isFinishing();
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		return response.code == 100;
	}

	@Override
	public void onResult(BaseResultJson response, boolean success, Object tag) {
		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
		if (success) {
			ToastUtil.show(R.string.pic_to_photo_success);
		} else {
			ToastUtil.show(StrUtils.isNotEmpty(response.message) ? response.message
					: owner.activity.getString(R.string.pic_to_photo_failed));
		}
	}
}
