/*
 * Handles a choice from a two-item list: position 0 takes a new photo, and any other position
 * opens the photo browser with the utility's upload type.
 */
package unnamed;

import android.view.View;

import com.iflytek.utils.EditUserPhotoUtils;

/**
 * 选照片来源：0 拍照，1 从相册选
 */
public final class PhotoSourceListener implements ItemClickListener {

	private EditUserPhotoUtils utils;

	public PhotoSourceListener(EditUserPhotoUtils utils) {
		this.utils = utils;
	}

	@Override
	public void onClick(View view, int position) {
		if (position == 0) {
			AppUtils2.takeUserPhoto(utils.activity);
		} else {
			utils.openPhotoBrowser(utils.activity, utils.getUploadType());
		}
	}
}
