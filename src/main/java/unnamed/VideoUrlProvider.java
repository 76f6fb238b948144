/*
 * URL provider that returns the url stored in its VideoPlayClickListener, read each time it is
 * asked.
 */
package unnamed;

/**
 * 视频地址提供者。
 */
final class VideoUrlProvider implements UrlProvider {
	private VideoPlayClickListener playClickListener;

	VideoUrlProvider(VideoPlayClickListener playClickListener) {
		this.playClickListener = playClickListener;
	}

	@Override
	public String getUrl() {
		return this.playClickListener.url;
	}
}
