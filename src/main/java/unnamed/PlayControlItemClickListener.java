/*
 * Item click handler bound to one control index. A click at any position sends that fixed index
 * through the fragment's sendControl, unless the fragment has been detached.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.NewPlayControlFragment;

public final class PlayControlItemClickListener implements ItemClickListener {
    private NewPlayControlFragment fragment;
    private int index;

    public PlayControlItemClickListener(NewPlayControlFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view, int position) {
        if (!this.fragment.isDetached()) {
            NewPlayControlFragment.sendControl(this.fragment, this.index);
        }
    }
}
