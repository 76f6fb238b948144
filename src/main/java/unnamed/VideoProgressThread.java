/*
 * Runs a background loop that simulates loading progress for a VideoPlayView and posts it to the
 * view's handler every 200 ms until stopped.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.iflytek.custommv.videoplay.VideoPlayView;

/**
 * 视频进度线程
 */
public final class VideoProgressThread implements Runnable {
	volatile boolean running;
	private Thread thread;
	private VideoPlayView playView;

	public VideoProgressThread(VideoPlayView playView) {
		this.playView = playView;
	}

	/**
	 * 开启视频进度线程
	 */
	public final void startProgress() {
		// Starting again while a thread exists does nothing.
		if (this.thread == null) {
			VideoPlayView.getProgressView(this.playView).setVisibility(View.VISIBLE);
			this.running = true;
			this.thread = new Thread(this);
			this.thread.start();
		}
	}

	/**
	 * 关闭视频进度线程
	 */
	public final void stopProgress() {
		this.running = false;
		try {
			// Waits until the loop sees running as false, which takes at most one 200 ms sleep
			// plus one pass.
			this.thread.join();
		} catch (Exception e) {
			e.printStackTrace();
		}
		VideoPlayView.getProgressView(this.playView).setVisibility(View.INVISIBLE);
		// Cleared so that a later startProgress can create a new thread.
		this.thread = null;
	}

	@Override
	public final void run() {
		float progress = 0.0f;
		while (this.running) {
			if (progress >= 99.0f) {
				progress = 99.0f;
			} else {
				// Adds 0.2 per 200 ms tick, so the cap of 99 is reached after about 495 ticks,
				// roughly 99 seconds.
				progress = (float) (((double) progress) + 0.2d);
			}
			try {
				Message msg = Message.obtain();
				msg.obj = Float.valueOf(progress);
				if (VideoPlayView.getVideoView(this.playView).isPlaying()) {
					msg.what = 0;
					// While the video plays the count keeps restarting, so a later stall climbs
					// again from 0.
					progress = 0.0f;
				} else {
					msg.what = 1;
				}
				VideoPlayView.getProgressHandler(this.playView).sendMessage(msg);
				Thread.sleep(200);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
