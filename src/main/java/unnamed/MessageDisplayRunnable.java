/*
 * Starts scrolling the scheduler's current message when the delayed post fires, after the
 * scheduler's interval.
 */
package unnamed;

final class MessageDisplayRunnable implements Runnable {
    private ScrollEndRunnable parent;

    MessageDisplayRunnable(ScrollEndRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // currentMessage is read when this runs, not when it was scheduled, so a choice made
        // during the delay wins. The text must be set before prepareText and startScroll.
        this.parent.endListener.scheduler.scrollView.setText(this.parent.endListener.scheduler.currentMessage.getMsg());
        this.parent.endListener.scheduler.scrollView.prepareText(this.parent.endListener.scheduler.activity.getWindowManager());
        this.parent.endListener.scheduler.scrollView.startScroll();
    }
}
