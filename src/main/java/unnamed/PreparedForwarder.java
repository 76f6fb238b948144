/*
 * Relays the ijk player's prepared event to the VideoViewPlayer's PlayerEventListener, looked up
 * when the event arrives; nothing happens while no listener is set.
 */
package unnamed;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PreparedForwarder implements IMediaPlayer.OnPreparedListener {
	private VideoViewPlayer videoPlayer;

	PreparedForwarder(VideoViewPlayer videoPlayer) {
		this.videoPlayer = videoPlayer;
	}

	@Override
	public void onPrepared(IMediaPlayer player) {
		if (videoPlayer.listener != null) {
			videoPlayer.listener.onPrepared();
		}
	}
}
