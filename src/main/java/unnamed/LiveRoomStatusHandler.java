/*
 * Handles "liveRoomStatusChange": parses the status message, updates the private flag of the
 * current room when a user is logged in and both the KTV code and room code match, then posts the
 * message either way.
 */
package unnamed;

import com.iflytek.im.msg.CmdEntity;
import com.iflytek.room.data.LiveRoomStatusChangeMsg;
import com.iflytek.utils.json.FastJson;

import de.greenrobot.event.EventBus;

public final class LiveRoomStatusHandler extends CmdHandler {

	@Override
	protected final void handle(CmdEntity msg, EventBus eventBus) {
		LiveRoomStatusChangeMsg changeMsg = FastJson.parseObject(msg.getExtra(),
				LiveRoomStatusChangeMsg.class);
		if (UserSession.isLoggedIn()
				&& UserSession.room.ktvCode.equals(changeMsg.getKtvCode())
				&& UserSession.room.roomCode.equals(changeMsg.getRoomCode())) {
			UserSession.room.setIsPrivate(changeMsg.getIsPrivate());
		}
		eventBus.post(changeMsg);
	}

	@Override
	protected final String getCmdType() {
		return "liveRoomStatusChange";
	}

}
