/*
 * Click handler that toggles the live-video fragment's privacy setting through its static helper,
 * regardless of which view or position was clicked.
 */
package unnamed;

import android.view.View;

import com.iflytek.room.ui.LiveVideoFragment;

public final class LiveVideoClickListener implements ItemClickListener {
    private LiveVideoFragment fragment;

    public LiveVideoClickListener(LiveVideoFragment liveVideoFragment) {
        this.fragment = liveVideoFragment;
    }

    @Override
    public final void onClick(View view, int i) {
        LiveVideoFragment.togglePrivacy(this.fragment);
    }
}
