/*
 * Runs when the scroll view reports that a scroll has ended, and chooses the next message and its
 * delay.
 */
package unnamed;

final class ScrollEndListener implements AutoEndListener {
    final MessageScheduler scheduler;

    ScrollEndListener(MessageScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void onAutoEnd() {
        this.scheduler.scrollView.stopScroll();
        // nextMessage is used only while isOutsideTimeWindow accepts it. Otherwise, or when it is
        // null, lastMessage is shown again.
        if (this.scheduler.nextMessage != null) {
            if (this.scheduler.isOutsideTimeWindow(this.scheduler.nextMessage)) {
                this.scheduler.currentMessage = this.scheduler.nextMessage;
            } else {
                this.scheduler.currentMessage = this.scheduler.lastMessage;
            }
        } else {
            this.scheduler.currentMessage = this.scheduler.lastMessage;
        }
        if (this.scheduler.currentMessage != null) {
            // Converts minutes to milliseconds: hz 4 gives 240000. Any hz above 35791 overflows
            // int.
            this.scheduler.intervalMs = this.scheduler.currentMessage.getHz() * 60 * 1000;
        }
        // When no message was chosen, this end event schedules nothing and intervalMs keeps its
        // old value.
        if (this.scheduler.currentMessage != null) {
            this.scheduler.activity.runOnUiThread(new ScrollEndRunnable(this));
        }
    }
}
