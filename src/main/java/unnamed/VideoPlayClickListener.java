/*
 * Confirm action of the video dialog: it plays this url and title, and makes the play click on the
 * initial view reuse the same url.
 */
package unnamed;

import android.view.View;

/**
 * 点击播放时，使用给定的URL播放。
 */
final class VideoPlayClickListener implements ItemClickListener {
	final String url;
	private VideoPlayDialog dialog;
	private String title;

	VideoPlayClickListener(VideoPlayDialog dialog, String url, String title) {
		this.dialog = dialog;
		this.url = url;
		this.title = title;
	}

	@Override
	public final void onClick(View view, int position) {
		this.dialog.playView.setIClickInitToPlayListener(new VideoUrlProvider(this));
		this.dialog.playView.loadingLayout.setVisibility(View.VISIBLE);
		this.dialog.playView.play(this.url, this.title);
	}
}
