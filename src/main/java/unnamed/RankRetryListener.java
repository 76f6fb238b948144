/*
 * Retries loading the rank list by calling the fragment's triggerLoad when more rows are
 * requested.
 */
package unnamed;

import com.iflytek.ui.fragment.KtvRankFragment;

public final class RankRetryListener implements LoadMoreListener {
    private KtvRankFragment fragment;

    public RankRetryListener(KtvRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        KtvRankFragment.triggerLoad(this.fragment);
    }
}
