/*
 * Any click deletes the cropped photo at the utility's crop buffer path; the result of delete is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.iflytek.utils.EditUserPhotoUtils;

import java.io.File;

/**
 * 不上传了：删掉裁好的照片
 */
public final class CancelUploadListener implements ItemClickListener {

	private EditUserPhotoUtils utils;

	public CancelUploadListener(EditUserPhotoUtils utils) {
		this.utils = utils;
	}

	@Override
	public void onClick(View view, int position) {
		new File(utils.cropBufferPath).delete();
	}
}
