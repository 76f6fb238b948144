/*
 * Retries loading the friends list when more rows are requested, passing false to the fragment's
 * triggerLoad.
 */
package unnamed;

import com.iflytek.ui.fragment.KFriendsListFragment;

public final class FriendsListRetryListener implements LoadMoreListener {
    private KFriendsListFragment fragment;

    public FriendsListRetryListener(KFriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        KFriendsListFragment.triggerLoad(this.fragment, false);
    }
}
