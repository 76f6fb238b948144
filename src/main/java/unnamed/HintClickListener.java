/*
 * Retry handler shared by two screens. The constructor used decides the screen, and onClick hides
 * that screen's hint before reloading it.
 */
package unnamed;

import android.view.View;

import com.iflytek.offlinektv.gift.BarrageActivity;
import com.iflytek.ui.custommv.CustomMVMainActivity;

/**
 * 取失败时提示上的重试：重新取这一页（弹幕，或我的 MV）
 */
public final class HintClickListener implements View.OnClickListener {
	private BarrageActivity barrage;
	private CustomMVMainActivity activity;

	public HintClickListener(CustomMVMainActivity activity) {
		this.activity = activity;
	}

	public HintClickListener(BarrageActivity activity) {
		this.barrage = activity;
	}

	@Override
	public void onClick(View v) {
		// When the MV activity is set, its list is requested directly; otherwise the barrage
		// activity's refresh list is set refreshing.
		if (activity != null) {
			CustomMVMainActivity.getHintView(activity).setVisibility(View.GONE);
			CustomMVMainActivity.requestList(activity);
			return;
		}
		BarrageActivity.getHintView(barrage).setVisibility(View.GONE);
		BarrageActivity.getRefreshList(barrage).setRefreshing();
	}
}
