/*
 * Click handler that opens the photo-source picker for the UserPicActivity given at construction,
 * with the upload type PHOTO; a click does nothing else.
 */
package unnamed;

import android.view.View;

import com.iflytek.usr.ui.UserPicActivity;
import com.iflytek.utils.EditUserPhotoUtils;

/**
 * 照片列表的“添加照片”：选照片来源，拍照或相册
 */
public final class AddPhotoClickListener implements View.OnClickListener {
	private UserPicActivity activity;

	public AddPhotoClickListener(UserPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		EditUserPhotoUtils.getInstance().showPickerDialog(this.activity, EditUserPhotoUtils.PhotoUploadType.PHOTO);
	}
}
