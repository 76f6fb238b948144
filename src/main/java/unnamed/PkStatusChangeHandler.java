/*
 * Handles "pkStatusChange" by parsing a PkStatusBean from the command's JSON and posting it on the
 * bus; PkStatusManager has a handler for this bean type that fetches the PK's details.
 */
package unnamed;

import com.iflytek.fightsong.pk.main.PkStatusBean;
import com.iflytek.im.msg.CmdEntity;
import com.iflytek.utils.json.FastJson;

import de.greenrobot.event.EventBus;

public final class PkStatusChangeHandler extends CmdHandler {
	@Override
	protected final void handle(CmdEntity msg, EventBus eventBus) {
		eventBus.post(FastJson.parseObject(msg.getExtra(), PkStatusBean.class));
	}

	@Override
	protected final String getCmdType() {
		return "pkStatusChange";
	}

}
