/*
 * Relays ijk player errors, with their what and extra codes, to PlayerEventListener.onError2, and
 * always returns false whatever the listener returns.
 */
package unnamed;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class ErrorForwarder implements IMediaPlayer.OnErrorListener {
	private VideoViewPlayer videoPlayer;

	ErrorForwarder(VideoViewPlayer videoPlayer) {
		this.videoPlayer = videoPlayer;
	}

	@Override
	public boolean onError(IMediaPlayer player, int what, int extra) {
		if (videoPlayer.listener != null) {
			videoPlayer.listener.onError2(what, extra);
		}
		return false;
	}
}
