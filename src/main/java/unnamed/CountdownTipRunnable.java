/*
 * Runs on the UI thread and writes the countdown message into the dialog, using the seconds
 * captured at tick time.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.text.Html;

final class CountdownTipRunnable implements Runnable {
    private int seconds;
    private CountdownHelper helper;

    CountdownTipRunnable(CountdownHelper helper, int seconds) {
        this.helper = helper;
        this.seconds = seconds;
    }

    @Override
    public final void run() {
        // With a wired headset, the message is the plain formatted start_sing_tip. Otherwise
        // getTipHtml's give-up hint is appended and the whole string is parsed as HTML, so 5
        // seconds shows the tip for 5 followed by a red line.
        if (((AudioManager) this.helper.activity.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn()) {
            this.helper.tipView.setMessage(String.format(this.helper.activity.getString(R.string.start_sing_tip), new Object[]{Integer.valueOf(this.seconds)}));
        } else {
            this.helper.tipView.setMessage(Html.fromHtml(String.format(this.helper.activity.getString(R.string.start_sing_tip), new Object[]{Integer.valueOf(this.seconds)}) + this.helper.getTipHtml()));
        }
    }
}
