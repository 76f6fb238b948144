/*
 * Fills the same friends-list fragment with group rows from a paged response. shouldNotify clears
 * the rows when this loader was built for a refresh and saves the whole group list through
 * AppUtils2.saveGroupInfoList. It then adds a GroupListAdapter row for every group except the
 * session's current group. onResult clears the loading flag and updates the footer and hint. On a
 * refresh it also advances the page and restores the clicked row, and it then notifies the adapter
 * in every case.
 */
package unnamed;

import android.view.View;
import com.iflytek.ui.fragment.KFriendsListFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.MsgListGroupInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.List;

public final class FriendsListPageLoader implements ResultListener {
    private KFriendsListFragment fragment;
    private boolean refresh;

    public FriendsListPageLoader(KFriendsListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResult(BaseResultJson result, boolean isRefresh, Object param) {
        KFriendsListFragment.resetLoading(this.fragment, false);
        this.fragment.progressBar.setVisibility(View.GONE);
        // The result must not be null here, because its code is read without a check.
        MoreBgView.setState(this.fragment.loadingView, this.fragment.listView, this.fragment.adapter, KFriendsListFragment.getPage(this.fragment), result.code, this.fragment.items.size());
        this.fragment.hintView.updateHint(KFriendsListFragment.class, KFriendsListFragment.getPage(this.fragment), KFriendsListFragment.getListType(this.fragment), result.code, this.fragment.items.size());
        if (isRefresh) {
            KFriendsListFragment.incrementPage(this.fragment);
            // Selects the last clicked index, or the last row when the new rows are fewer, and
            // only once per click because the flag is then reset.
            if (KFriendsListFragment.isItemClicked(this.fragment) && this.fragment.items.size() > 0) {
                if (this.fragment.items.size() > KFriendsListFragment.getLastSelectedIndex(this.fragment)) {
                    this.fragment.listView.setSelection(KFriendsListFragment.getLastSelectedIndex(this.fragment));
                } else {
                    this.fragment.listView.setSelection(this.fragment.items.size() - 1);
                }
                KFriendsListFragment.resetClickItem(this.fragment, false);
            }
        }
        // Unlike FriendsListLoader, the adapter is notified after both refresh and load-more
        // results.
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.getActivity();
        this.fragment.items.size();
        ToastUtil.debug();
    }

    @Override
    public final boolean shouldNotify(BaseResultJson result, Object param) {
        if (this.refresh) {
            // The rows are cleared before the code check, so a failed refresh leaves no rows.
            this.fragment.items.clear();
        }
        if (result == null || result.code != 100) {
            return false;
        }
        List<MsgListGroupInfo> list = result.getListBody(MsgListGroupInfo.class);
        // The full list is saved, including the current group that is left out of the rows below.
        AppUtils2.saveGroupInfoList(list);
        for (MsgListGroupInfo info : list) {
            GroupListAdapter adapter = new GroupListAdapter(this.fragment.context);
            adapter.groupInfo = info;
            // A group gets a row when no current group is set or when its id differs. For example,
            // with current group 7, groups 3, 7 and 9 give rows for 3 and 9.
            if (!UserSession.hasCurrentGroup() || UserSession.currentGroup.groupId != adapter.groupInfo.groupId) {
                this.fragment.items.add(adapter);
            }
        }
        return true;
    }

    @Override
    public final boolean isPageGone() {
        return fragment.destroyed;
    }
}
