/*
 * Passes the list's load-more event to the find-friend screen's current search task, asking it to
 * load the next page and append it to the shown results.
 */
package unnamed;

import com.iflytek.ui.findfriend.FindFriendActivity;

public final class FindFriendLoadMoreListener implements LoadMoreListener {
    private FindFriendActivity activity;
    
    public FindFriendLoadMoreListener(FindFriendActivity act) {
        activity = act;
    }
    
    @Override
    public final void onLoadMore() {
        FindFriendActivity.getResultAdapter(activity).load(true);
    }
}
