/*
 * Maps a node response's return code to an ENodeErrorCode and posts the result on
 * ChallengeService's event bus.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.ihoupopstarclient.nodejs.response.EntityBase;
import com.iflytek.onlinektv.exception.ENodeErrorCode;

public final class NodeResponseHandler {
	public EntityBase response;

	public NodeResponseHandler(EntityBase response) {
		this.response = response;
	}

	public final void dispatchErrorCode() {
		int returnCode = 0;
		// A missing or non-numeric code is caught and leaves returnCode at 0, which is then looked
		// up like any other code.
		try {
			String code = this.response.getReturnCode();
			returnCode = Integer.parseInt(code);
		} catch (Exception e) {
			e.printStackTrace();
		}

		ENodeErrorCode errorCode = ENodeErrorCode.getENodeErrorCode(returnCode);
		// EVENT_EXCEPTIONCAUGHT responses never post, even when their code is known.
		if (errorCode != null
				&& this.response.getEventType() != JSONEventType.EVENT_EXCEPTIONCAUGHT) {
			ChallengeService.getInstance().eventBus.post(errorCode);
		}
	}
}
