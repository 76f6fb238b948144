/*
 * Relays chat-message broadcasts to the room screen. Each intent with the matching action passes
 * its notice type and clear flag to that activity's chat tip panel.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;

public final class ChatMsgReceiver extends BroadcastReceiver {
	private OnlineRoomFragmentActivity activity;

	public ChatMsgReceiver(OnlineRoomFragmentActivity roomActivity) {
		this.activity = roomActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (("com.torbevo.kalaok.service.updata_chat_msg".equals(intent.getAction()))) {
			// A missing notifiId falls back to 1 and a missing isClear to false, so a bare
			// broadcast counts as a new type-1 notice.
			int notifiId = intent.getIntExtra("notifiId", 1);
			boolean isClear = intent.getBooleanExtra("isClear", false);
			OnlineRoomFragmentActivity.getChatTipPanel(activity).onNotify(notifiId, isClear);
		}
	}
}
