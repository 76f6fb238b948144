/*
 * Background loop paired with PhotoWallHandler. While the wall reports that it is running, it
 * posts a message every 5 seconds if there are any images, and an interrupt ends the loop.
 */
package unnamed;

import com.iflytek.ui.control.PhotoWallView;

/**
 * 墙纸轮换：在运行期间每隔几秒让主线程换下一张
 */
public final class PhotoWallScrollTask implements Runnable {
	private static final long INTERVAL = 5000;
	private PhotoWallView wall;

	public PhotoWallScrollTask(PhotoWallView wall) {
		this.wall = wall;
	}

	@Override
	public void run() {
		while (PhotoWallView.isRunning(wall)) {
			if (!PhotoWallView.getImages(wall).isEmpty()) {
				PhotoWallView.getHandler(wall).sendEmptyMessage(0);
			}
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
