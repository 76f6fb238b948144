/*
 * Item click listener that starts the given url and title on a VideoPlayView through its static
 * startPlay; the click's view and position are ignored.
 */
package unnamed;

import android.view.View;

import com.iflytek.custommv.videoplay.VideoPlayView;

/**
 * 视频播放器被点击播放时的监听器。播放指定的视频。
 */
public final class VideoPlayClickListener2 implements ItemClickListener {
	private VideoPlayView playView;
	private String url;
	private String title;

	public VideoPlayClickListener2(VideoPlayView playView, String url, String title) {
		this.playView = playView;
		this.url = url;
		this.title = title;
	}

	@Override
	public final void onClick(View view, int position) {
		VideoPlayView.startPlay(this.playView, this.url, this.title);
	}
}
