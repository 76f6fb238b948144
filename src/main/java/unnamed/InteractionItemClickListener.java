/*
 * Handles an item click on an OnlineKtvInteraction, first hiding its send button.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.interaction.OnlineKtvInteraction;

public final class InteractionItemClickListener implements
		ItemClickListener {
	private OnlineKtvInteraction interaction;
	public InteractionItemClickListener(OnlineKtvInteraction interaction) {
		this.interaction = interaction;
	}
	
	@Override
	public void onClick(View view, int position) {
		OnlineKtvInteraction.getSendButton(interaction).setVisibility(View.GONE);
		SongStateChecker checker = null;
		checker.refresh();
	}
}
