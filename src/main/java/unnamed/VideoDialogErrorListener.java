/*
 * On a play error, closes the video dialog.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * 视频播放对话框的错误监听器。
 */
final class VideoDialogErrorListener implements MediaPlayer.OnErrorListener {
	private VideoPlayDialog dialog;

	VideoDialogErrorListener(VideoPlayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		this.dialog.dismiss();
		// VideoErrorListener, which forwards errors here, ignores this return value.
		return false;
	}
}
