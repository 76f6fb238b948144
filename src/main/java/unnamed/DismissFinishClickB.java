/*
 * Item click handler that starts the home activity, posts a close event on the application bus,
 * and finishes the host's activity, in that order.
 */
package unnamed;

import android.view.View;

import com.torbevo.kalaok.activitys.KtvApplication;

final class DismissFinishClickB implements ItemClickListener {
	private CoinTaskItemView host;

	DismissFinishClickB(CoinTaskItemView task) {
		host = task;
	}

	@Override
	public final void onClick(View v, int pos) {
		host.startHomeActivity();
		KtvApplication.getInstance().eventBus.post(new CloseEvent());
		host.activity.finish();
	}
}
