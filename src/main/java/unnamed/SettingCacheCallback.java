/*
 * Ends an operation started from SettingActivity. The loading dialog is dismissed. Success then
 * shows the logged-out toast and finishes the activity, while failure shows the logout error tip.
 */
package unnamed;

import com.torbevo.kalaok.activitys.SettingActivity;

public final class SettingCacheCallback implements ResultCallback {
	private SettingActivity activity;
	private LoadingDialog2 dialog;

	@Override
	public final void onResult(String currDialogText, boolean result) {
		this.dialog.dismiss();
		if (result) {
			ToastUtil.bind(this.activity);
			ToastUtil.show(R.string.logouted);
			this.activity.finish();
		} else {
			ToastUtil.show(R.string.logoutErrorTip);
		}
	}

	public SettingCacheCallback(SettingActivity activity, LoadingDialog2 dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
}
