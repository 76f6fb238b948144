/*
 * Fetches the app setting from the API in compute. Then onResult parses the reply body into a
 * setting entity, stores it in the user session, and reports success or failure to an optional
 * listener.
 */
package unnamed;

import com.iflytek.common.entity.AppSettingEntity;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class AppSettingCallback implements ResultTask {
	private PagedCallback listener;

	public AppSettingCallback(PagedCallback listener) {
		this.listener = listener;
	}

	@Override
	public final Object compute() {
		return ApiClient.execute(new ApiRequest("appSetting"));
	}

	@Override
	public final void onResult(Object result) {
		AppSettingEntity entity = null;
		BaseResultJson json = (BaseResultJson) result;
		// Only a non-null reply with code 100 goes on to parsing; otherwise the listener gets
		// onFailure with the reply, which may be null, and 0.
		if ((json == null) || (json.code != 100)) {
			if (this.listener != null)
				this.listener.onFailure(json, 0);
			return;
		}
		// A parse error is logged and counts as failure, and the session setting is left
		// untouched.
		try {
			entity = (AppSettingEntity) FastJson.parseObject(json.body,
					AppSettingEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
			if (this.listener != null)
				this.listener.onFailure(json, 0);
			return;
		}
		UserSession.setAppSetting(entity);
		if (this.listener != null)
			this.listener.onSuccess(null, json, 0);
	}
}
