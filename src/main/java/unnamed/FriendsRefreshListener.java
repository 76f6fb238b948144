/*
 * Forwards each load-more event from the list to FriendsFragment.triggerLoad, with the flag set to
 * false.
 */
package unnamed;

import com.iflytek.ui.fragment.FriendsFragment;

public final class FriendsRefreshListener implements LoadMoreListener {
    private FriendsFragment fragment;

    public FriendsRefreshListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        FriendsFragment.triggerLoad(this.fragment, false);
    }
}
