/*
 * Asks the nearby-person fragment for more rows with loadData(false), unlike the refresh paths,
 * which pass true.
 */
package unnamed;

import com.iflytek.ui.fragment.NearPersonFragment;

public final class NearPersonRetryListener implements LoadMoreListener {
    private NearPersonFragment fragment;

    public NearPersonRetryListener(NearPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        NearPersonFragment.loadData(this.fragment, false);
    }
}
