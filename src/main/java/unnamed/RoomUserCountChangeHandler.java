/*
 * Handles "changeRoomUserCount": a parsed message updates the session's room user count and is
 * then posted, but only while a user is logged in; a null parse or a logged-out state drops it.
 */
package unnamed;

import com.iflytek.im.msg.CmdEntity;
import com.iflytek.room.data.RoomUserCountChangeMsg;
import com.iflytek.utils.json.FastJson;

import de.greenrobot.event.EventBus;

public final class RoomUserCountChangeHandler extends CmdHandler {

	@Override
	protected final void handle(CmdEntity msg, EventBus eventBus) {
		RoomUserCountChangeMsg countChangeMsg = FastJson.parseObject(msg.getExtra(),
				RoomUserCountChangeMsg.class);
		if (countChangeMsg != null && UserSession.isLoggedIn()) {
			UserSession.setRoomUserCount(countChangeMsg.getRoomUserCount());
			eventBus.post(countChangeMsg);
		}
	}

	@Override
	protected final String getCmdType() {
		return "changeRoomUserCount";
	}

}
