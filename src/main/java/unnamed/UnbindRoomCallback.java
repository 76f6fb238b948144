/*
 * Handles the unbind reply. isPageGone is always false, and onResult checks the code itself
 * instead of its flag.
 */
package unnamed;

import android.content.Context;

import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 解绑包厢（bindKtvRoom，op 为 NO）的结果：100 时停掉斗歌状态、清掉包厢，告诉调用方 ("NO", 是否成功)
 */
public final class UnbindRoomCallback implements ResultListener {

	private ResultCallback callback;
	private Context context;

	public UnbindRoomCallback(ResultCallback callback, Context context) {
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
			// PK status, the session room and the stored room info are all cleared before the
			// caller hears of success, so the caller sees a state with no room.
			PkStatusManager.getInstance().release();
			UserSession.clearRoom();
			AppUtils2.clearRoomInfo();
			callback.onResult("NO", true);
		} else {
			callback.onResult("NO", false);
		}
	}
}
