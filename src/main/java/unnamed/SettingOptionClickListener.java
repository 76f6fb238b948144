/*
 * Forwards any item click to SettingActivity.b(activity), ignoring the clicked view and position.
 */
package unnamed;

import android.view.View;

import com.torbevo.kalaok.activitys.SettingActivity;

public final class SettingOptionClickListener implements ItemClickListener {
	private SettingActivity activity;

	public SettingOptionClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view, int position) {
		SettingActivity.b(this.activity);
	}
}
