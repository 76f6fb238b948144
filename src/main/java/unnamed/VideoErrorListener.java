/*
 * On a MediaPlayer error, stops the progress thread, tells the user, resets the play view to its
 * initial state and forwards the error to an optional extra listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.iflytek.custommv.videoplay.VideoPlayView;

/**
 * 视频播放发生错误时的监听器。
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
	private VideoPlayView playView;

	public VideoErrorListener(VideoPlayView playView) {
		this.playView = playView;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		VideoPlayView.getProgressThread(this.playView).stopProgress();
		ToastUtil.show("播放失败，请稍后重试！");
		this.playView.showInitView(VideoPlayView.getInitView(this.playView));
		if (VideoPlayView.getOnVideoPlayErrorListener(this.playView) != null) {
			VideoPlayView.getOnVideoPlayErrorListener(this.playView).onError(mp, what, extra);
		}
		// Returning false tells MediaPlayer the error was not handled, so it then calls the
		// completion listener.
		return false;
	}
}
