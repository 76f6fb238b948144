/*
 * On click, a logged-in user triggers SettingActivity.a(activity). Otherwise the logged-out toast
 * is shown and the settings screen finishes.
 */
package unnamed;

import android.view.View;

import com.torbevo.kalaok.activitys.SettingActivity;

public final class SettingLoginClickListener implements ItemClickListener {
	private SettingActivity activity;

	public SettingLoginClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view, int position) {
		if (UserSession.isLogin()) {
			SettingActivity.a(this.activity);
		} else {
			// ToastUtil is bound to the activity before showing, as in SettingCacheCallback.
			ToastUtil.bind(this.activity);
			ToastUtil.show(R.string.logouted);
			this.activity.finish();
		}
	}
}
