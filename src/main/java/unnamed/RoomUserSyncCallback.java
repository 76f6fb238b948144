/*
 * Handles the room-user list reply. On code 100 the list's length becomes the room's user count.
 * That count is stored in UserSession and posted as a RoomUserCountChangeMsg on the event bus.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.iflytek.room.data.RoomUserCountChangeMsg;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 包厢的人取到后：人数记进包厢信息并作为人数变化发出去
 */
final class RoomUserSyncCallback implements ResultListener {
	private Activity activity;

	RoomUserSyncCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isPageGone() {
		return activity.isFinishing();
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		return response.code == 100;
	}

	@Override
	public void onResult(BaseResultJson response, boolean success, Object tag) {
		if (success) {
			RoomUserCountChangeMsg msg = new RoomUserCountChangeMsg();
			// The body is parsed as a JSON array and its size is the count, so three users give 3.
			// On failure nothing changes.
			msg.setRoomUserCount(JSON.parseArray(response.body).size());
			UserSession.setRoomUserCount(msg.getRoomUserCount());
			EventBusHolder.getInstance().bus.post(msg);
		}
	}
}
