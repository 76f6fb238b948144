/*
 * Handles the start-sing click. It posts a StartSing event on ChallengeService's event bus, then
 * cancels the countdown timer, so CountdownTask never reaches zero and gives up singing.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.entity.StartSing;

public final class StartSingClickListener implements ItemClickListener {
    private CountdownHelper helper;

    public StartSingClickListener(CountdownHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View view, int position) {
        ChallengeService.getInstance().eventBus.post(new StartSing());
        // Same null guard as in CancelClickListener: a repeated click skips the cancel.
        if (this.helper.timer != null) {
            this.helper.timer.cancel();
            this.helper.timer = null;
        }
    }
}
