package unnamed;

import android.view.View;

import com.iflytek.ui.custommv.CustomMVMainActivity;

/**
 * 我的 MV 取失败时提示上的重试：重新取这一页
 */
public final class HintClickListener implements View.OnClickListener {
	private CustomMVMainActivity activity;

	public HintClickListener(CustomMVMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CustomMVMainActivity.getHintView(activity).setVisibility(View.GONE);
		CustomMVMainActivity.requestList(activity);
	}
}
