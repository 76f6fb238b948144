/*
 * Base of a linked chain of command handlers: dispatch walks from this node along the next links
 * and runs only the first handler whose type matches the command's type.
 */
package unnamed;

import com.iflytek.im.msg.CmdEntity;

import de.greenrobot.event.EventBus;

public abstract class CmdHandler {

	public final void setNext(CmdHandler cmd) {
		next = cmd;
	}

	protected abstract void handle(CmdEntity type, EventBus eventBus);

	public final void dispatch(CmdEntity request, EventBus eventBus) {
		CmdHandler h = this;
		while (true) {
			String type = h.getCmdType();
			// A null or empty type never matches, so such a node only forwards; a command that no
			// node matches is dropped without any report.
			if (!AppUtils2.isEmpty(type) && request.getType().equals(type)) {
				h.handle(request, eventBus);
				return;
			}
			if (h.next != null) {
				h = h.next;
			} else {
				break;
			}
		}
	}

	protected abstract String getCmdType();

	private CmdHandler next;
}
