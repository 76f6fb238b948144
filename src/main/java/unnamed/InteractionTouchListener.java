/*
 * Every touch hides the keyboard. If the input panel is visible, it also sets layout mode 0, hides
 * the panel, shows the chat view and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.onlinektv.interaction.OnlineKtvInteraction;

public final class InteractionTouchListener implements TouchListener {
	private OnlineKtvInteraction interaction;
	public InteractionTouchListener(OnlineKtvInteraction interaction) {
		this.interaction = interaction;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent e) {
		boolean result = false;
		AppUtils.hideKeyboard(OnlineKtvInteraction.getHostActivity(interaction));
		if (OnlineKtvInteraction.getInputPanel(interaction).panelView.getVisibility()==View.VISIBLE) {
			OnlineKtvInteraction.setLayoutMode(interaction, 0);
			OnlineKtvInteraction.switchPanelState(interaction, View.GONE);
			OnlineKtvInteraction.getChatView(interaction).setVisibility(View.VISIBLE);
			result = true;
		}
		// Stays false when the input panel was hidden, so the touch is not consumed.
		return result;
	}
}
