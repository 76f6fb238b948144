/*
 * Once the player is prepared, installs a VideoCompletionListener, so completion is handled only
 * for players that reached the prepared state.
 */
package unnamed;

import android.media.MediaPlayer;

import com.iflytek.custommv.videoplay.VideoPlayView;

/**
 * 视频准备就绪，即视频加载完毕后被调用。
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayView playView;

	public VideoPreparedListener(VideoPlayView playView) {
		this.playView = playView;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		mp.setOnCompletionListener(new VideoCompletionListener(this));
	}
}
