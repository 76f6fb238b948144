/*
 * Rotates messages through an auto-scrolling view. The constructor hooks in ScrollEndListener,
 * which picks a message at each scroll end. ScrollEndRunnable then waits intervalMs before
 * MessageDisplayRunnable scrolls it again.
 */
package unnamed;

import android.app.Activity;

import com.iflytek.ihoupopstarclient.nodejs.response.MessageSentMsg;
import com.iflytek.ui.control.AutoScrollView;

public final class MessageScheduler {
    Activity activity;
    MessageSentMsg currentMessage = null;
    AutoScrollView scrollView;

    MessageSentMsg lastMessage;
    MessageSentMsg nextMessage;
    /**
     * Defaults to 240000 ms, that is four minutes. It is replaced by the chosen message's hz
     * converted from minutes.
     */
    int intervalMs = 240000;

    public MessageScheduler(Activity activity, AutoScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.scrollView.setIAutoEndListener(new ScrollEndListener(this));
    }

    /**
     * Returns true when either bound is blank, or when the current time is at or after begin and
     * before end. With begin 1000 and end 2000, now 1500 gives true and now 2000 gives false. The
     * bounds are epoch milliseconds parsed by Long.valueOf, which throws on non-numeric text.
     */
    boolean isOutsideTimeWindow(MessageSentMsg message) {
        return AppUtils2.isBlank(message.getBeginTime()) 
                || AppUtils2.isBlank(message.getEndTime()) 
                || (System.currentTimeMillis() >= Long.valueOf(message.getBeginTime()).longValue() 
                && System.currentTimeMillis() < Long.valueOf(message.getEndTime()).longValue());
    }
}
