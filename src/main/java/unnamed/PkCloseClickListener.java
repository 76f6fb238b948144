/*
 * Click listener that finishes the PK activity on any click; the clicked view is not examined.
 */
package unnamed;

import android.view.View;

import com.iflytek.fightsong.pk.MainPkActivity;

/**
 * 关闭按钮被点击时，退出当前Activity。
 */
public final class PkCloseClickListener implements View.OnClickListener {
	private MainPkActivity activity;

	public PkCloseClickListener(MainPkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
