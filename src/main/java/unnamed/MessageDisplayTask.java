/*
 * Shows one given message at once on the scheduler's scroll view.
 */
package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.response.MessageSentMsg;

final class MessageDisplayTask implements Runnable {
    private MessageScheduler scheduler;
    private MessageSentMsg message;

    MessageDisplayTask(MessageScheduler scheduler, MessageSentMsg message) {
        this.scheduler = scheduler;
        this.message = message;
    }

    @Override
    public final void run() {
        // While a scroll thread is still alive, the message is dropped rather than queued, so a
        // running scroll is not interrupted. What shows after that scroll is chosen by
        // ScrollEndListener.
        if (!this.scheduler.scrollView.isThreadAlive()) {
            this.scheduler.scrollView.setText(this.message.getMsg());
            this.scheduler.scrollView.prepareText(this.scheduler.activity.getWindowManager());
            this.scheduler.scrollView.startScroll();
        }
    }
}
