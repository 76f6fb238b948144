/*
 * Every message, whatever its what value, advances the wall by one image. Because the handler is
 * bound to the main looper, the change runs on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ui.control.PhotoWallView;

/**
 * 在主线程换墙纸的下一张图
 */
public final class PhotoWallHandler extends Handler {
	private PhotoWallView wall;

	public PhotoWallHandler(PhotoWallView wall) {
		super(Looper.getMainLooper());
		this.wall = wall;
	}

	@Override
	public void handleMessage(Message msg) {
		PhotoWallView.showNextImage(wall);
	}
}
