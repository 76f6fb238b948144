/*
 * Bottom-refresh listener that triggers the same refresh(true) on the fragment's live controller
 * as the interrupt and reload listeners.
 */
package unnamed;

import com.iflytek.room.ui.LiveVideoFragment;

public final class LiveVideoReadyListenerB implements OnBottomRefresh {
    private LiveVideoFragment fragment;

    public LiveVideoReadyListenerB(LiveVideoFragment liveVideoFragment) {
        this.fragment = liveVideoFragment;
    }

    @Override
    public final void onBottomRefresh() {
        LiveVideoFragment.getLiveController(this.fragment).refresh(true);
    }
}
