/*
 * Holds the state of a sing-start countdown: the confirm dialog, its activity, the seconds left
 * and the timer. CountdownTask, CountdownTipRunnable and both click listeners read and clear this
 * state.
 */
package unnamed;

import android.app.Activity;

import com.iflytek.ihoupopstarclient.nodejs.response.SongItemInfo;

import java.util.Timer;

public final class CountdownHelper {
    public ConfirmDialog tipView;
    public Activity activity;
    public SongItemInfo songItem;
    /**
     * Starts at 15 and drops by one on each CountdownTask run. A run that finds zero gives up
     * singing.
     */
    int remainingSeconds;
    /**
     * Set to null once cancelled, and every user checks for null before cancelling.
     */
    public Timer timer;

    public CountdownHelper(Activity activity, SongItemInfo songInfo) {
        this.activity = activity;
        this.songItem = songInfo;
        this.timer = new Timer();
        this.remainingSeconds = 15;
        this.tipView = new ConfirmDialog(activity, false);
        if (songInfo != null) {
            songInfo.getId();
        }
    }

    /**
     * Fragment appended to the tip when no wired headset is plugged in: a line break, then the
     * sing_giveup string in red.
     */
    public String getTipHtml() {
        return "<br/><font color = '#ff0000'>" + this.activity.getString(R.string.sing_giveup) + "</font>";
    }
}
