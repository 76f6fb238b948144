/*
 * Handler for VideoProgressThread messages. what 0 means the video is playing and hides the
 * progress, cover and play button; what 1 carries the loading percentage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.custommv.videoplay.VideoPlayView;

/**
 * 视频效果Handler
 */
public final class VideoPlayHandler extends Handler {
	private VideoPlayView playView;

	public VideoPlayHandler(VideoPlayView playView) {
		this.playView = playView;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				VideoPlayView.getProgressView(this.playView).setVisibility(View.INVISIBLE);
				VideoPlayView.getCoverView(this.playView).setVisibility(View.INVISIBLE);
				VideoPlayView.getPlayButton(this.playView).setVisibility(View.INVISIBLE);
				return;
			case 1:
				VideoPlayView.getProgressView(this.playView).setmSubCurProgress(
						(int) Float.parseFloat(msg.obj.toString()));
				if (VideoPlayView.getProgressThread(this.playView).running) {
					VideoPlayView.getProgressView(this.playView).setVisibility(View.VISIBLE);
					VideoPlayView.getPlayButton(this.playView).setVisibility(View.INVISIBLE);
					return;
				}
				// A tick that arrives after the thread has stopped returns the view to its initial
				// state.
				this.playView.showInitView(VideoPlayView.getInitView(this.playView));
				return;
			default:
				return;
		}
	}
}
