/*
 * Head node of the chain: dispatch never calls its handle, because its null type cannot match any
 * command.
 */
package unnamed;

import com.iflytek.im.msg.CmdEntity;

import de.greenrobot.event.EventBus;

public final class NoopCmdHandler extends CmdHandler {

	@Override
	protected final String getCmdType() {
		return null;
	}

	@Override
	protected final void handle(CmdEntity msg, EventBus eventBus) {
		new RoomCmdHandler();
		new SubHandlerHolder();
	}
}
