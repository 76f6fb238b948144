/*
 * Handles the cancel item click: calls giveUpSing through SingResultHolder, then stops and drops
 * the countdown timer shared through CountdownHelper.
 */
package unnamed;

import android.view.View;

public final class CancelClickListener implements ItemClickListener {
    private CountdownHelper helper;

    public CancelClickListener(CountdownHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View view, int position) {
        ((SingResultHolder) null).giveUpSing();
        // The null check makes a second click, or a click after CountdownTask has already stopped
        // the timer, do nothing more. Clearing the field keeps the others from cancelling the
        // timer again.
        if (this.helper.timer != null) {
            this.helper.timer.cancel();
            this.helper.timer = null;
        }
    }
}
