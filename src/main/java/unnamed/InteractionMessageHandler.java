/*
 * Dispatches messages for an OnlineKtvInteraction after the base handler runs. Code 0 scrolls to
 * the bottom, code 1 toggles the menu, and other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.iflytek.onlinektv.interaction.OnlineKtvInteraction;

public final class InteractionMessageHandler extends Handler {
	private OnlineKtvInteraction interaction;
	public InteractionMessageHandler(OnlineKtvInteraction interaction) {
		this.interaction = interaction;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 0:
			OnlineKtvInteraction.callScrollToBottom(interaction);
			break;
			
		case 1:
			OnlineKtvInteraction.callToggleMenu(interaction);
			break;
		}
	}
}
