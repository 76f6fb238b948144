/*
 * Relays the ijk player's completion event to the VideoViewPlayer's PlayerEventListener, read when
 * the event arrives, and does nothing while no listener is set.
 */
package unnamed;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class CompletionForwarder implements IMediaPlayer.OnCompletionListener {
	private VideoViewPlayer videoPlayer;

	CompletionForwarder(VideoViewPlayer videoPlayer) {
		this.videoPlayer = videoPlayer;
	}

	@Override
	public void onCompletion(IMediaPlayer player) {
		if (videoPlayer.listener != null) {
			videoPlayer.listener.onCompletion();
		}
	}
}
