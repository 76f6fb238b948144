/*
 * Click handler that flags SelectedSongFragment as needing a refresh and then reloads it through
 * loadData. The flag is set before the load starts.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.SelectedSongFragment;

public final class SelectedSongClickListener implements View.OnClickListener {
    private SelectedSongFragment fragment;

    public SelectedSongClickListener(SelectedSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SelectedSongFragment.setNeedRefresh(this.fragment, true);
        this.fragment.loadData();
    }
}
