/*
 * Adapts an ijk VideoView to VideoPlayer, relaying the view's prepared, error and completion
 * events to one PlayerEventListener through forwarder objects.
 */
package unnamed;

import tv.danmaku.ijk.media.widget.VideoView;

public final class VideoViewPlayer implements VideoPlayer {

	private VideoView videoView;
	PlayerEventListener listener;

	public VideoViewPlayer(VideoView videoView) {
		super();
		this.videoView = videoView;
	}
	@Override
	public void setListener(PlayerEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void play(String url) {
		// Any error while stopping the previous stream is printed and ignored, so the new URL
		// still loads.
		try {
			videoView.stopPlayback();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Clears a pause left by setPaused so the new stream plays, and installs fresh
			// forwarders on every call.
			videoView.setPause(false);
			videoView.setVideoPath(url);
			videoView.setOnPreparedListener(new PreparedForwarder(this));
			videoView.setOnErrorListener(new ErrorForwarder(this));
			videoView.setOnCompletionListener(new CompletionForwarder(this));
			videoView.setOnBufferingUpdateListener(new BufferingForwarder(this));
			videoView.requestFocus();
			videoView.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stop() {
		videoView.stopPlayback();
	}

	@Override
	public void release() {
		videoView.stopPlayback();
	}

	@Override
	public boolean isPlaying() {
		return videoView.isPlaying();
	}

	@Override
	public void setPaused(boolean paused) {
		videoView.setPause(paused);
	}

	@Override
	public void setMute(boolean isMute) {
		videoView.setIsMute(isMute);
	}

}
