/*
 * Same checks as UnbindRoomCallback, but on code 100 it releases PK status, hands room cleanup to
 * AppUtils2.leaveRoom with the stored context, and then reports.
 */
package unnamed;

import android.content.Context;

import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 解绑包厢的结果，回到扫码页的那一种：100 时清掉包厢并打开扫码页，告诉调用方 ("NO", 是否成功)
 */
public final class UnbindRoomCallbackAlt implements ResultListener {

	private ResultCallback callback;
	private Context context;

	public UnbindRoomCallbackAlt(ResultCallback callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public boolean isPageGone() {
		return false;
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		return response.code == 100;
	}

	@Override
	public void onResult(BaseResultJson resultJson, boolean success, Object tag) {
		if (resultJson.code == 100) {
			PkStatusManager.getInstance().release();
			AppUtils2.leaveRoom(context);
			callback.onResult("NO", true);
		} else {
			// Any other code reports ("NO", false) with no change of state.
			callback.onResult("NO", false);
		}
	}
}
