/*
 * Opens YinSiSettingActivity after a request completes, doing all its work in shouldNotify while
 * onResult stays empty. shouldNotify fetches getUserSetting through ApiClient and stores a parsed
 * UserSettingInfo in UserSession. It then dismisses the dialog, starts the screen, and returns
 * whether the original response had code 100.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.activitys.SettingActivity;
import com.torbevo.kalaok.activitys.YinSiSettingActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserSettingInfo;

import org.json.JSONObject;

public final class SettingYinSiCallback implements ResultListener {
	private LoadingDialog2 dialog;
	private SettingActivity activity;

	public SettingYinSiCallback(SettingActivity activity, LoadingDialog2 dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson jsonData, Object data) {
		// ApiClient.request returns its result directly, so this call blocks the thread that runs
		// shouldNotify.
		BaseResultJson tmp = ApiClient.request(new ApiRequest("getUserSetting"));
		if (tmp != null) {
			try {
				UserSettingInfo item = JSON.parseObject(tmp.body,
						UserSettingInfo.class);
				// A null, unparsable or missing body keeps the existing userSetting.
				if (item != null) {
					UserSession.userSetting = item;
				}
			} catch (Exception e) {
			}
		}
		if (jsonData != null && jsonData.code == 100) {
			try {
				JSONObject json = new JSONObject(jsonData.body);
				if (json.has("sns_uid")) {
					json.getString("sns_uid");
				}
			} catch (Exception e) {
			}
		}
		this.dialog.dismiss();
		// The screen starts whether or not either response succeeded.
		Intent intent = new Intent(this.activity,
				YinSiSettingActivity.class);
		this.activity.startActivity(intent);
		return jsonData != null && jsonData.code == 100;
	}

	@Override
	public final boolean isPageGone() {
		return this.activity.isFinish;
	}

	@Override
	public final void onResult(BaseResultJson jsonData, boolean notified, Object data) {
	}
}
