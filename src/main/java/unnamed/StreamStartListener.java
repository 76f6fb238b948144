package unnamed;

import android.view.View;

import com.iflytek.req.factory.bean.LiveVideoUrlBean;

/**
 * Shows the live player's progress on the video overlay and hands the fetched addresses on.
 */
final class StreamStartListener implements LiveStreamListener<LiveVideoUrlBean> {
	private VideoPlayerView view;

	StreamStartListener(VideoPlayerView view) {
		this.view = view;
	}

	@Override
	public void onStart() {
		view.showConnecting();
	}

	@Override
	public void onUrlReady(LiveVideoUrlBean bean) {
		if (view.listener != null) {
			view.listener.onVideoUrlReceived(bean);
		}
	}

	@Override
	public void onPrepared() {
		// the video itself shows, the overlay goes
		view.errorLayout.setVisibility(View.GONE);
	}

	@Override
	public void onError() {
		VideoPlayerView.showConnectFailed(view);
	}

	@Override
	public void onTimeout() {
		VideoPlayerView.showConnectFailed(view);
	}
}
