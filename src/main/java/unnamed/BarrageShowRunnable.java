/*
 * Runnable that sets the barrage view of the stored BarrageActivity to VISIBLE when run, and never
 * hides it.
 */
package unnamed;

import android.view.View;

import com.iflytek.offlinektv.gift.BarrageActivity;

public final class BarrageShowRunnable implements Runnable {
	private BarrageActivity activity;
	public BarrageShowRunnable(BarrageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		BarrageActivity.getBarrageView(activity).setVisibility(View.VISIBLE);
	}
}
