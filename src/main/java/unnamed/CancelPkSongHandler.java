/*
 * Handles the "cancelPk" command: the command's extra JSON becomes a CancelPkSongResMsg, which is
 * posted unchanged on the given event bus for its subscribers.
 */
package unnamed;

import com.iflytek.im.msg.CmdEntity;
import com.iflytek.im.msg.fightsong.CancelPkSongResMsg;
import com.iflytek.utils.json.FastJson;

import de.greenrobot.event.EventBus;

public final class CancelPkSongHandler extends CmdHandler {

	@Override
	protected final void handle(CmdEntity msg, EventBus eventBus) {
		eventBus.post(FastJson.parseObject(msg.getExtra(), CancelPkSongResMsg.class));
	}

	@Override
	protected final String getCmdType() {
		return "cancelPk";
	}
}
