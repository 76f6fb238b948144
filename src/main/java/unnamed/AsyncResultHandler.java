/*
 * Handles the "asyncResult" command in the handler chain by parsing the command's extra JSON into
 * an AsyncResultMsg and posting it on the given event bus.
 */
package unnamed;

import com.iflytek.im.msg.AsyncResultMsg;
import com.iflytek.im.msg.CmdEntity;
import com.iflytek.utils.json.FastJson;

import de.greenrobot.event.EventBus;

public final class AsyncResultHandler extends CmdHandler {
	@Override
	protected final void handle(CmdEntity msg, EventBus eventBus) {
		eventBus.post(FastJson.parseObject(msg.getExtra(), AsyncResultMsg.class));
	}

	@Override
	protected final String getCmdType() {
		return "asyncResult";
	}
}
