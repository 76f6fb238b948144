/*
 * Dialog button handler that clears the upload activity's uploading flag after a failed upload, so
 * another swipe can start a new upload.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.UploadPicActivity;

/**
 * 上传失败的提示关掉后：可以再滑一次上传
 */
public final class DialogCancelListener implements ItemClickListener {
	private UploadPicActivity activity;

	public DialogCancelListener(UploadPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view, int position) {
		UploadPicActivity.setUploading(this.activity, false);
	}
}
