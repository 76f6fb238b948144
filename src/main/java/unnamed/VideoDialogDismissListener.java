/*
 * Item click listener that dismisses the video dialog; the view and position are ignored.
 */
package unnamed;

import android.view.View;

/**
 * 点击关闭视频播放对话框时的监听器。
 */
final class VideoDialogDismissListener implements ItemClickListener {
	private VideoPlayDialog dialog;

	VideoDialogDismissListener(VideoPlayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view, int position) {
		this.dialog.dismiss();
	}
}
