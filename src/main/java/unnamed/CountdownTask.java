/*
 * One countdown tick. While seconds remain, it posts the current count to the UI thread as a
 * CountdownTipRunnable. At zero it dismisses the dialog, gives up singing and stops the timer.
 */
package unnamed;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    private CountdownHelper helper;

    private CountdownTask(CountdownHelper helper) {
        this.helper = helper;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    public CountdownTask(CountdownHelper helper, byte b) {
        this(helper);
    }

    @Override
    public final void run() {
        // Starting from 15, the ticks show 15 down to 1, and the sixteenth tick takes this branch.
        if (this.helper.remainingSeconds == 0) {
            // The dialog of a finishing activity is left alone.
            if (!this.helper.activity.isFinishing()) {
                this.helper.tipView.dismiss();
            }
            ((SingResultHolder) null).giveUpSing();
            if (this.helper.timer != null) {
                this.helper.timer.cancel();
                this.helper.timer = null;
            }
        } else {
            CountdownHelper helper = this.helper;
            // Read before the decrement below, so the tip shows this tick's value.
            int seconds = this.helper.remainingSeconds;
            // A TimerTask runs on the timer's background thread, so the view update has to be
            // posted to the UI thread.
            if (!helper.activity.isFinishing()) {
                helper.activity.runOnUiThread(new CountdownTipRunnable(helper, seconds));
            }
        }
        this.helper.remainingSeconds--;
    }
}
