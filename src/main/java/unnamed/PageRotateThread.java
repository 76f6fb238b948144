/*
 * Thread that advances a banner every 10 seconds while the fragment stays attached. Each round
 * posts the current index to the fragment's handler and then increments it.
 */
package unnamed;

import com.iflytek.ui.fragment.CompChatFragment;

public final class PageRotateThread extends Thread {
    private CompChatFragment fragment;

    public PageRotateThread(CompChatFragment fragment) {
        this.fragment = fragment;
    }

    public PageRotateThread(CompChatFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void run() {
        while (CompChatFragment.isAttached(this.fragment)) {
            // The index wraps before it is sent, so with 3 indicator ids the sent values cycle 0,
            // 1, 2, 0.
            if (CompChatFragment.getCurrentIndex(this.fragment) >= CompChatFragment.getIndicatorBackgroundIds(this.fragment).length) {
                CompChatFragment.resetIndex(this.fragment, 0);
            }

            CompChatFragment.getHandler(this.fragment).sendEmptyMessage(CompChatFragment.getCurrentIndex(this.fragment));
            CompChatFragment.getScroller(this.fragment).duration = 200;
            CompChatFragment.incrementCurrentIndex(this.fragment);

            try {
                // An interrupt only prints its stack trace; the loop ends only when isAttached
                // turns false.
                Thread.sleep(10000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
