/*
 * Turns system-dialog-close broadcasts caused by the home key into a HOME_INTERRUPT event posted
 * on ChallengeService's event bus.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.onlinektv.exception.SingInterruptHandler;
import com.iflytek.onlinektv.exception.SingInterruptHandler.ESingInterruptObj;

public final class HomeKeyReceiver extends BroadcastReceiver {
	private String reasonKey = "reason";
	private String homeKeyValue = "homekey";
	private String recentAppsValue = "recentapps";

	public HomeKeyReceiver(SingInterruptHandler singInterruptHandler) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The reason extra of CLOSE_SYSTEM_DIALOGS gives the cause. Only the homekey reason posts
		// anything. TextUtils.equals treats a missing extra as a plain mismatch.
		if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
			String currentReason = intent.getStringExtra(reasonKey);
			if (TextUtils.equals(currentReason, homeKeyValue)) {
				ChallengeService.getInstance().eventBus
						.post(ESingInterruptObj.HOME_INTERRUPT);
			} else if (TextUtils.equals(currentReason, recentAppsValue)) {
			}
		}
	}
}
