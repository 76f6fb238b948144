/*
 * Reload listener that makes the live-video fragment's controller refresh with true, matching the
 * interrupt and bottom-refresh listeners.
 */
package unnamed;

import com.iflytek.room.ui.LiveVideoFragment;

public final class LiveVideoReadyListenerC implements OnReloadListener {
    private LiveVideoFragment fragment;

    public LiveVideoReadyListenerC(LiveVideoFragment liveVideoFragment) {
        this.fragment = liveVideoFragment;
    }

    @Override
    public final void onReload() {
        LiveVideoFragment.getLiveController(this.fragment).refresh(true);
    }
}
