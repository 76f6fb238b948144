/*
 * Handles "changeSubject": when the message parses and a user is logged in, it stores the new room
 * subject in the session and then posts the message; otherwise nothing happens.
 */
package unnamed;

import com.iflytek.im.msg.CmdEntity;
import com.iflytek.room.data.RoomSubjectChangeMsg;
import com.iflytek.utils.json.FastJson;

import de.greenrobot.event.EventBus;

public final class RoomSubjectChangeHandler extends CmdHandler {

	@Override
	protected final void handle(CmdEntity msg, EventBus eventBus) {
		RoomSubjectChangeMsg changeMsg = FastJson.parseObject(msg.getExtra(),
				RoomSubjectChangeMsg.class);
		if (changeMsg != null) {
			if (!UserSession.isLoggedIn()) {
				return;
			}
			UserSession.setRoomSubject(changeMsg.getRoomSubject());
			eventBus.post(changeMsg);
		}
	}

	@Override
	protected final String getCmdType() {
		return "changeSubject";
	}

}
