/*
 * Creates a new VideoViewPlayer around the stored VideoView on each createPlayer call.
 */
package unnamed;

import tv.danmaku.ijk.media.widget.VideoView;

public class VideoPlayerFactory {
	VideoView videoView;

	public VideoPlayerFactory(VideoView videoView) {
		this.videoView = videoView;
	}

	public VideoPlayerFactory() {
		super();
	}

	public VideoPlayer createPlayer() {
		return new VideoViewPlayer(videoView);
	}
}
