package unnamed;

import android.view.View;

/**
 * The mobile data prompt's continue button: plays over mobile data.
 */
final class ContinueClick implements ItemClickListener {
	private VideoPlayerView view;
	private StreamStartListener listener;

	ContinueClick(VideoPlayerView view, StreamStartListener listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onClick(View v, int which) {
		view.startPlayback(listener);
	}
}
