/*
 * Result callback that asks the AlreadyPointFragment to update its state, but only on a successful
 * result while the fragment is not destroyed. The string argument is not read.
 */
package unnamed;

import com.iflytek.ui.fragment.AlreadyPointFragment;

public final class AlreadyPointToggleListener implements ResultCallback {
    private AlreadyPointFragment fragment;

    public AlreadyPointToggleListener(AlreadyPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String paramString, boolean paramBoolean) {
        if ((paramBoolean) && (!this.fragment.destroyed)) AlreadyPointFragment.updateState(this.fragment);
    }
}
