/*
 * Interrupt listener that asks the live-video fragment's controller to refresh with true, the same
 * call the bottom-refresh and reload listeners make.
 */
package unnamed;

import com.iflytek.room.ui.LiveVideoFragment;

public final class LiveVideoReadyListenerA implements InterruptListener {
    private LiveVideoFragment fragment;

    public LiveVideoReadyListenerA(LiveVideoFragment liveVideoFragment) {
        this.fragment = liveVideoFragment;
    }

    @Override
    public final void onInterrupt() {
        LiveVideoFragment.getLiveController(this.fragment).refresh(true);
    }
}
