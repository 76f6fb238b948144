/*
 * Fills the friends list with person rows from a paged response and then refreshes the screen.
 * shouldNotify first clears the rows when this loader was built for a refresh. For a code-100
 * result it wraps each person in a PersonInfoAdapter, deriving constellation and age from the
 * birthday. onResult clears the loading flag, hides the progress bar and updates the footer and
 * hint. On a refresh it also advances the page, notifies the adapter and restores the previously
 * clicked row.
 */
package unnamed;

import android.view.View;
import com.iflytek.ui.fragment.KFriendsListFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.Date;

public final class FriendsListLoader implements ResultListener {
    private KFriendsListFragment fragment;
    /**
     * Set at construction; when true, each response replaces the rows instead of adding to them.
     */
    private boolean refresh;

    public FriendsListLoader(KFriendsListFragment fragment, boolean refresh) {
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
            // This method notifies the adapter only on a refresh result.
            this.fragment.adapter.notifyDataSetChanged();
            // The scroll is restored once after an item click: to the last selected index if that
            // row still exists, else to the last row. For example, with 5 rows and index 7, row 4
            // is selected.
            if (KFriendsListFragment.isItemClicked(this.fragment) && this.fragment.items.size() > 0) {
                if (this.fragment.items.size() > KFriendsListFragment.getLastSelectedIndex(this.fragment)) {
                    this.fragment.listView.setSelection(KFriendsListFragment.getLastSelectedIndex(this.fragment));
                } else {
                    this.fragment.listView.setSelection(this.fragment.items.size() - 1);
                }
                KFriendsListFragment.resetClickItem(this.fragment, false);
            }
        }
        this.fragment.getActivity();
        this.fragment.items.size();
        ToastUtil.debug();
    }

    @Override
    public final boolean shouldNotify(BaseResultJson result, Object param) {
        if (this.refresh) {
            // The rows are cleared before the result code is checked, so a failed refresh leaves
            // the list empty.
            this.fragment.items.clear();
        }
        if (result == null || result.code != 100) {
            return false;
        }
        for (KtvPersosnInfo info : result.getListBody(KtvPersosnInfo.class)) {
            PersonInfoAdapter adapter = new PersonInfoAdapter(this.fragment.context);
            if (info.birthday > 0) {
                // The birthday is read as seconds and scaled by 1000 to milliseconds. A zero or
                // negative birthday leaves constellation and age unset.
                info.constellation = AppUtils.getConstellation(AppUtils.formatDate(info.birthday * 1000));
                info.age = "" + AppUtils.getAge(new Date(info.birthday * 1000));
            }
            adapter.personInfo = info;
            this.fragment.items.add(adapter);
        }
        return true;
    }

    @Override
    public final boolean isPageGone() {
        return fragment.destroyed;
    }
}
