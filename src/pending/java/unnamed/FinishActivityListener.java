/*
 * Closes the guess-game confirm activity when any dialog button is clicked, whatever its which
 * index.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.guessgame.GuessGameConfirmActivity;

public final class FinishActivityListener implements ItemClickListener {
	private GuessGameConfirmActivity activity;

	public FinishActivityListener(GuessGameConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v, int which) {
		activity.finish();
	}

}
