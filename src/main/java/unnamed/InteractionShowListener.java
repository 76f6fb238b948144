/*
 * When shown, makes the gift panel of an OnlineKtvInteraction visible, hides its open button and
 * sets layout mode 1.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.interaction.OnlineKtvInteraction;

public final class InteractionShowListener implements OnShowListener {
	private OnlineKtvInteraction interaction;
	public InteractionShowListener(OnlineKtvInteraction interaction) {
		this.interaction = interaction;
	}
	
	@Override
	public void onShow() {
		OnlineKtvInteraction.getGiftPanel(interaction).view.setVisibility(View.VISIBLE);
		OnlineKtvInteraction.getOpenButton(interaction).setVisibility(View.GONE);
		OnlineKtvInteraction.setLayoutMode(interaction, 1);
		
		// Message 1 reaches the delay handler 500 ms later rather than at once.
		OnlineKtvInteraction.getDelayHandler(interaction).sendEmptyMessageDelayed(1, 500L);
	}
}
