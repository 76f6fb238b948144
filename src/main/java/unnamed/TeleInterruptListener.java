/*
 * Interrupt listener that posts TELE_INTERRUPT on ChallengeService's event bus each time
 * onInterrupt is called.
 */
package unnamed;

import com.iflytek.onlinektv.exception.SingInterruptHandler;
import com.iflytek.onlinektv.exception.SingInterruptHandler.ESingInterruptObj;

public final class TeleInterruptListener implements InterruptListener {

	public TeleInterruptListener(SingInterruptHandler singInterruptHandler) {

	}

	@Override
	public void onInterrupt() {
		ChallengeService.getInstance().eventBus
				.post(ESingInterruptObj.TELE_INTERRUPT);
	}
}
