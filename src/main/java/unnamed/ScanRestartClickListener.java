/*
 * On an item click, posts a ScanRestartRunnable through a new Handler, so the restart runs later
 * on the clicking thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;

public final class ScanRestartClickListener implements ItemClickListener {

	final TwoDimensionalCodeActivity activity;

	public ScanRestartClickListener(TwoDimensionalCodeActivity account) {
		activity = account;
	}

	@Override
	public final void onClick(View v, int position) {
		new Handler().post(new ScanRestartRunnable(this));
	}
}
