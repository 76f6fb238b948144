/*
 * Click handler for the go-do-tasks action: whatever view or position is clicked, it starts
 * CoinMainActivity from the held activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.iflytek.coin.ui.CoinMainActivity;

/**
 * K币不够时“去做任务”：打开K币中心
 */
public final class GotoTaskClickListener implements ItemClickListener {

	private Activity activity;

	public GotoTaskClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view, int position) {
		activity.startActivity(new Intent(activity, CoinMainActivity.class));
	}
}
