/*
 * Stores a new CaptureActivityHandler built from the activity and the values of
 * TwoDimensionalCodeActivity.c and d. Unlike ScanRestartRunnable, it neither checks nor releases a
 * handler already held.
 */
package unnamed;

import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;
import com.zxing.decoding.CaptureActivityHandler;

public final class TwoDimensionalCodeRestartRunnable implements Runnable {
	private TwoDimensionalCodeActivity activity;

	public TwoDimensionalCodeRestartRunnable(TwoDimensionalCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		TwoDimensionalCodeActivity.a(activity, new CaptureActivityHandler(activity,
				TwoDimensionalCodeActivity.c(activity), TwoDimensionalCodeActivity.d(activity)));
	}
}
