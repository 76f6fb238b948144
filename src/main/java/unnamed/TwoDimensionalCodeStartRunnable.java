/*
 * Stores a new CaptureActivityHandler built from the activity and the values of
 * TwoDimensionalCodeActivity.c and d. Its body matches TwoDimensionalCodeRestartRunnable line for
 * line.
 */
package unnamed;

import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;
import com.zxing.decoding.CaptureActivityHandler;

public final class TwoDimensionalCodeStartRunnable implements Runnable {
	private TwoDimensionalCodeActivity activity;

	public TwoDimensionalCodeStartRunnable(TwoDimensionalCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		TwoDimensionalCodeActivity.a(activity, new CaptureActivityHandler(activity,
				TwoDimensionalCodeActivity.c(activity), TwoDimensionalCodeActivity.d(activity)));
	}
}
