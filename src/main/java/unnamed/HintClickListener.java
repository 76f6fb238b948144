package unnamed;

import android.view.View;

import com.iflytek.offlinektv.gift.BarrageActivity;

/**
 * 取失败时提示上的重试：重新取这一页
 * (我的 MV 的 CustomMVMainActivity 构造与分支随 CustomMVMainActivity 进入构建时加回)
 */
public final class HintClickListener implements View.OnClickListener {
	private BarrageActivity barrage;

	public HintClickListener(BarrageActivity activity) {
		this.barrage = activity;
	}

	@Override
	public void onClick(View v) {
		BarrageActivity.getHintView(barrage).setVisibility(View.GONE);
		BarrageActivity.getRefreshList(barrage).setRefreshing();
	}
}
