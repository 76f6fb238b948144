/*
 * Reloads the nearby-person list from the start on a pull-to-refresh by calling loadData with
 * true.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.NearPersonFragment;

public final class NearPersonLoadListener implements LoadMoreListener2 {
    private NearPersonFragment fragment;

    public NearPersonLoadListener(NearPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(View view) {
        NearPersonFragment.loadData(fragment, true);
    }
}
