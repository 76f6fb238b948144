/*
 * Replaces the activity's capture handler. Any existing one from TwoDimensionalCodeActivity.e has
 * a() called and is cleared. A new CaptureActivityHandler built from the values of c and d is then
 * stored.
 */
package unnamed;

import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;
import com.zxing.decoding.CaptureActivityHandler;

final class ScanRestartRunnable implements Runnable {
	private ScanRestartClickListener owner;

	ScanRestartRunnable(ScanRestartClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (TwoDimensionalCodeActivity.e(owner.activity) != null) {
			TwoDimensionalCodeActivity.e(owner.activity).a();
			TwoDimensionalCodeActivity.a(owner.activity, null);
		}
		TwoDimensionalCodeActivity.a(
				owner.activity,
				new CaptureActivityHandler(owner.activity,
						TwoDimensionalCodeActivity.c(owner.activity),
						TwoDimensionalCodeActivity.d(owner.activity)));
	}
}
