/*
 * When hidden, hides the gift panel of an OnlineKtvInteraction, shows its open button and sets
 * layout mode 0. It then calls switchPanelState with VISIBLE if a panel switch is pending.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.interaction.OnlineKtvInteraction;

public final class InteractionHideListener implements OnHideListener {
	private OnlineKtvInteraction interaction;
	public InteractionHideListener(OnlineKtvInteraction interaction) {
		this.interaction = interaction;
	}
	
	@Override
	public void onHide() {
		OnlineKtvInteraction.getGiftPanel(interaction).view.setVisibility(View.GONE);
		OnlineKtvInteraction.getOpenButton(interaction).setVisibility(View.VISIBLE);
		OnlineKtvInteraction.setLayoutMode(interaction, 0);
		
		if (OnlineKtvInteraction.isPanelSwitchPending(interaction)) {
			OnlineKtvInteraction.switchPanelState(interaction, View.VISIBLE);
		}
	}
}
