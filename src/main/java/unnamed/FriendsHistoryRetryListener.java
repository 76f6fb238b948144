/*
 * Retries the friends-history load by calling the fragment's triggerLoad whenever the list asks
 * for more.
 */
package unnamed;

import com.iflytek.ui.fragment.KFriendsHistoryFragment;

public final class FriendsHistoryRetryListener implements LoadMoreListener {
    private KFriendsHistoryFragment fragment;

    public FriendsHistoryRetryListener(KFriendsHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        KFriendsHistoryFragment.triggerLoad(this.fragment);
    }
}
