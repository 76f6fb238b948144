package unnamed;

import android.view.View;

import com.iflytek.ui.findfriend.FindFriendActivity;

public final class UserSearchTask {
    public ItemAdapter<FriendItem2> adapter;
    String keyword;
    int page;
    FindFriendActivity activity;
    private SearchUserRequest requestTask;
    /**
     * The footer is static and shared by every search task; it is added while null or belonging
     * to an earlier screen, and cleared once the last page arrives.
     */
    static View footerView;

    public UserSearchTask(FindFriendActivity act, String kw) {
        page = 1;
        keyword = kw;
        adapter = new ItemAdapter<>();
        activity = act;

        if (footerView == null || footerView.getContext() != activity) {
            footerView = activity.getLayoutInflater().inflate(R.layout.item_progress, null);
            activity.friendList.addFooterView(footerView);
        }
    }

    /**
     * append false replaces the list with the results; true adds them after the current items.
     */
    void load(boolean append) {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }

        requestTask = new SearchUserRequest(this, "searchuser");
        requestTask.executeSync(new UserSearchCallback(this, append));
    }

    public final void reset() {
        // Starts again from the first page and replaces the list.
        page = 1;
        load(false);
    }
}
