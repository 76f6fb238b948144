package unnamed;

import android.view.View;

import com.iflytek.utils.EditUserPhotoUtils;
import com.torbevo.kalaok.R;

/**
 * 确认上传：后台上传裁好的照片，期间显示加载框，结果交给 AvatarUploadCallback
 */
public final class ConfirmUploadListener implements ItemClickListener {

	private EditUserPhotoUtils utils;
	private AvatarUploadCallback callback;

	public ConfirmUploadListener(EditUserPhotoUtils utils, AvatarUploadCallback callback) {
		this.utils = utils;
		this.callback = callback;
	}

	@Override
	public void onClick(View view, int position) {
		utils.pending = true;
		utils.callback = new LoadingDialog2(utils.activity);
		utils.callback.show();
		new BackgroundTask<Boolean>().executeWithResult(new ResultTask<Boolean>() {
			@Override
			public Boolean compute() {
				return utils.upload();
			}

			@Override
			public void onResult(Boolean ok) {
				utils.pending = false;
				utils.callback.dismiss();
				if (callback == null) {
					return;
				}
				if (ok) {
					callback.onUploadResult(utils.result);
				} else {
					String message = utils.result.uploadResult != null
							&& StrUtils.isNotEmpty(utils.result.uploadResult.message)
							? utils.result.uploadResult.message
							: utils.activity.getString(R.string.str_upload_failed);
					callback.onUploadError(message);
				}
			}
		});
	}
}
