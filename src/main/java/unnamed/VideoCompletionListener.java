/*
 * When playback ends, marks the play view completed, stops its progress thread and returns the
 * view to its initial state.
 */
package unnamed;

import android.media.MediaPlayer;

import com.iflytek.custommv.videoplay.VideoPlayView;

/**
 * 视频播放完毕时的监听器。
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	private VideoPreparedListener preparedListener;

	VideoCompletionListener(VideoPreparedListener preparedListener) {
		this.preparedListener = preparedListener;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		VideoPlayView.setPlayCompleted(this.preparedListener.playView, true);
		// stopProgress joins the progress thread, so this call waits for the thread's current loop
		// pass to finish.
		VideoPlayView.getProgressThread(this.preparedListener.playView).stopProgress();
		this.preparedListener.playView.showInitView(
				VideoPlayView.getInitView(this.preparedListener.playView));
	}
}
