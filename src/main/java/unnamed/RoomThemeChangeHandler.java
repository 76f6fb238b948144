/*
 * Handles "changeTheme": if the message parses and a user is logged in, the theme id, name, image
 * and subject go into the session before the message is posted, so subscribers that read the
 * session see the new theme.
 */
package unnamed;

import com.iflytek.im.msg.CmdEntity;
import com.iflytek.room.data.RoomThemeChangeMsg;
import com.iflytek.utils.json.FastJson;

import de.greenrobot.event.EventBus;

public final class RoomThemeChangeHandler extends CmdHandler {

	@Override
	protected final void handle(CmdEntity msg, EventBus eventBus) {
		RoomThemeChangeMsg changeMsg = FastJson.parseObject(msg.getExtra(),
				RoomThemeChangeMsg.class);
		if (changeMsg != null) {
			if (!UserSession.isLoggedIn()) {
				return;
			}
			UserSession.setRoomTheme(changeMsg.getRoomThemeID(), changeMsg
					.getRoomThemeName(), changeMsg.getRoomThemeImage(),
					changeMsg.getRoomThemeSubject());
			eventBus.post(changeMsg);
		}
	}

	@Override
	protected final String getCmdType() {
		return "changeTheme";
	}

}
