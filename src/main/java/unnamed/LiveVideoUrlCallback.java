/*
 * Finishes entering a room after the live video URL request. On success it stores the bean and,
 * when the bean is present, its private flag on the room; on failure it stores nothing. Either way
 * the room is saved in the session and the callback gets a YES result.
 */
package unnamed;

import android.app.Activity;

import com.iflytek.req.factory.bean.LiveVideoUrlBean;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.RoomInfo;

/**
 * 进包厢后取到的直播地址存进包厢信息；取不到时包厢照样进，只是没有直播。然后告诉调用方进包厢成功
 */
public final class LiveVideoUrlCallback implements RequestCallback2<LiveVideoUrlBean> {

	private RoomInfo roomInfo;
	private Activity activity;
	private ResultCallback callback;
	private boolean redirectToMv;

	public LiveVideoUrlCallback(RoomInfo roomInfo, Activity activity, ResultCallback callback,
			boolean redirectToMv) {
		this.roomInfo = roomInfo;
		this.activity = activity;
		this.callback = callback;
		this.redirectToMv = redirectToMv;
	}

	@Override
	public void onSuccess(LiveVideoUrlBean result, BaseResultJson json) {
		roomInfo.setLiveVideoUrlBean(result);
		if (result != null) {
			roomInfo.setIsPrivate(result.getIsPrivate());
		}
		entered();
	}

	@Override
	public void onFailure(BaseResultJson json) {
		entered();
	}

	@Override
	public boolean isActivityGone() {
		return activity.isFinishing();
	}

	private void entered() {
		// The session room is set before the callback runs, so the callback already sees it.
		UserSession.setRoom(roomInfo);
		if (callback != null) {
			callback.onResult("YES", true);
		}
	}
}
