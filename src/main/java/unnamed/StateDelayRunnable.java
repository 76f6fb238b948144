/*
 * Closes the given upload activity when run; it only calls finish(), so the timing depends on
 * whoever schedules it.
 */
package unnamed;

import com.iflytek.ui.UploadPicActivity;

/**
 * 提交成功的提示显示一会儿后关闭上传页
 */
public final class StateDelayRunnable implements Runnable {
	private UploadPicActivity activity;

	public StateDelayRunnable(UploadPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.finish();
	}
}
