/*
 * Receives buffering-progress updates from the ijk player and drops them, so no percentage reaches
 * the PlayerEventListener.
 */
package unnamed;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class BufferingForwarder implements IMediaPlayer.OnBufferingUpdateListener {
	private VideoViewPlayer videoPlayer;

	BufferingForwarder(VideoViewPlayer videoPlayer) {
		this.videoPlayer = videoPlayer;
	}

	@Override
	public void onBufferingUpdate(IMediaPlayer player, int percent) {
	}
}
