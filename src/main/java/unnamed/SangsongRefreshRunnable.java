/*
 * Runnable that reloads SangsongFragment by calling its loadData when run.
 */
package unnamed;

import com.iflytek.ui.fragment.SangsongFragment;

public final class SangsongRefreshRunnable implements Runnable {
    private SangsongFragment fragment;

    public SangsongRefreshRunnable(SangsongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.loadData();
    }
}
