/*
 * Handles a version check. On code 100, the body is read for url, version and note. VersionUpdater
 * is started only when it reports that version as newer; otherwise the update string is shown.
 */
package unnamed;

import com.torbevo.kalaok.activitys.SettingActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

import org.json.JSONObject;

public final class SettingVersionCallback implements ResultListener {
	private SettingActivity activity;

	public SettingVersionCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson result, Object data) {
		return (result != null) && (result.code == 100);
	}

	@Override
	public final void onResult(BaseResultJson result, boolean notified,
			Object data) {
		// Dismissed first, so the dialog closes even when the response was rejected.
		SettingActivity.c(this.activity).dismiss();
		// A null or rejected response shows nothing beyond closing the dialog.
		if (notified) {
			try {
				JSONObject json = new JSONObject(result.body);
				String url = json.getString("url"); // 更新地址
				String version = json.getString("version"); // 更新版本号
				String content = json.getString("note"); // 说明
				if (VersionUpdater.hasNewVersion(this.activity, version)) {
					new VersionUpdater(this.activity, url, content);
				} else {
					ToastUtil.show(R.string.update);
				}
			} catch (Exception e) {
				ToastUtil.show(R.string.update);
			}
		}
	}

	@Override
	public final boolean isPageGone() {
		return this.activity.isFinish;
	}
}
