/*
 * Turns a friends-list response into FriendItem rows on the fragment, then updates the fragment's
 * loading views. shouldNotify parses a code-100 body into fragment.items, clearing the list first
 * on a refresh. onResult sets progress, footer and hint state from the page, code and item count,
 * and advances the page when more rows exist. isPageGone reports the fragment's destroyed flag.
 */
package unnamed;

import android.view.View;
import com.iflytek.ui.fragment.FriendsFragment;
import com.iflytek.ui.fragment.KFriendsListFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class FriendsListLoader2 implements ResultListener {
    private FriendsFragment fragment;
    private boolean refresh;

    public FriendsListLoader2(FriendsFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResult(BaseResultJson json, boolean hasMore, Object extra) {
        FriendsFragment.resetLoading(this.fragment, false);
        this.fragment.progressBar.setVisibility(View.GONE);
        MoreBgView.setState(this.fragment.loadingView, this.fragment.listView, this.fragment.adapter, FriendsFragment.getPage(this.fragment), json.code, this.fragment.items.size());
        this.fragment.hintView.showState(KFriendsListFragment.class, FriendsFragment.getPage(this.fragment), FriendsFragment.getListType(this.fragment), json.code, this.fragment.items.size());
        // The page counter moves only when the server reports more rows, so the next load asks for
        // the following page.
        if (hasMore) {
            FriendsFragment.incrementPage(this.fragment);
        }

        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.getActivity();
        this.fragment.items.size();
        ToastUtil.cancel();
    }

    @Override
    public final boolean shouldNotify(BaseResultJson json, Object extra) {
        boolean parsed;
        result:
        {
            // A null response or any code other than 100 leaves items untouched and returns false.
            if (json != null && json.code == 100) {
                List listBody = json.getListBody(KtvPersosnInfo.class);
                // Clearing happens only after the success check, so a failed refresh keeps the old
                // rows.
                if (this.refresh) {
                    this.fragment.items.clear();
                }

                Iterator iterator = listBody.iterator();

                while (iterator.hasNext()) {
                    KtvPersosnInfo info = (KtvPersosnInfo) iterator.next();
                    FriendItem item = new FriendItem(this.fragment.context, 0);
                    // Birthday is held in seconds and multiplied by 1000 to get milliseconds for
                    // the date helpers; a zero or negative value leaves constellation and age as
                    // they were.
                    if (info.birthday > 0L) {
                        info.constellation = AppUtils.getConstellation(AppUtils.formatDate(info.birthday * 1000L));
                        info.age = "" + AppUtils.getAge(new Date(info.birthday * 1000L));
                    }

                    item.personInfo = info;
                    this.fragment.items.add(item);
                }

                parsed = true;
                break result;
            }

            parsed = false;
        }

        return parsed;
    }

    @Override
    public final boolean isPageGone() {
        return this.fragment.destroyed;
    }
}
