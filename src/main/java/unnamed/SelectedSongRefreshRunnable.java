/*
 * Calls the fragment's loadData when run, so a reload can be posted or delayed as a Runnable.
 */
package unnamed;

import com.iflytek.ui.fragment.SelectedSongFragment;

/**
 * Reloads the selected-song list when run.
 */
public final class SelectedSongRefreshRunnable implements Runnable {
    private SelectedSongFragment fragment;

    public SelectedSongRefreshRunnable(SelectedSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.loadData();
    }
}
