package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the playing video: the video takes them, so they don't reach the views beneath.
 */
final class VideoTouchListener implements View.OnTouchListener {
	private VideoPlayerView view;

	VideoTouchListener(VideoPlayerView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
