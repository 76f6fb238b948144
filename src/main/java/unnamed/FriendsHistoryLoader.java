/*
 * Turns one history response into a list row and then refreshes the friends-history screen.
 * shouldNotify parses the body's name, time, picture and users for a code-100 result. It adds the
 * users to the fragment's running user count and appends one FriendHistoryAdapter row. onResult
 * clears the loading flag, hides the progress bar and updates the footer and hint. On a refresh it
 * also advances the page and fetches again while fewer than 10 users have been gathered.
 */
package unnamed;

import android.view.View;
import com.alibaba.fastjson.JSON;
import com.iflytek.ui.fragment.KFriendsHistoryFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KFriendHistoryInfo;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.views.MoreBgView;

import org.json.JSONException;
import org.json.JSONObject;

public final class FriendsHistoryLoader implements ResultListener {
    private KFriendsHistoryFragment fragment;

    public FriendsHistoryLoader(KFriendsHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(BaseResultJson result, boolean isRefresh, Object param) {
        KFriendsHistoryFragment.resetLoading(this.fragment, false);
        this.fragment.progressBar.setVisibility(View.GONE);
        // The result must not be null here, because its code is read without a check.
        MoreBgView.setState(this.fragment.loadingView, this.fragment.listView, this.fragment.adapter, KFriendsHistoryFragment.getPage(this.fragment), result.code, this.fragment.items.size());
        this.fragment.hintView.updateHint(KFriendsHistoryFragment.class, KFriendsHistoryFragment.getPage(this.fragment), 0, result.code, this.fragment.items.size());
        if (isRefresh) {
            KFriendsHistoryFragment.incrementPage(this.fragment);
            // On a refresh, paging continues until at least 10 users are counted. For example, a
            // page with 4 users leaves the count at 4, so the next page is requested at once.
            if (KFriendsHistoryFragment.getUsersNum(this.fragment) < 10) {
                KFriendsHistoryFragment.triggerLoad(this.fragment);
            }
        }
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean shouldNotify(BaseResultJson result, Object param) {
        // A missing result, or any code other than 100, adds nothing and returns false.
        if (result == null || result.code != 100) {
            return false;
        }
        KFriendHistoryInfo item = new KFriendHistoryInfo();
        try {
            JSONObject json = new JSONObject(result.body);
            item.name = json.getString("name");
            // The time field is in seconds. Multiplying by the long 1000L turns it into
            // milliseconds without int overflow before formatting.
            item.time = AppUtils.formatDate(json.getLong("time") * 1000L);
            item.pic = json.getString("pic");
            item.users = JSON.parseArray(json.getString("users"), KtvPersosnInfo.class);
            // The running count feeds the fewer-than-10 check in onResult.
            KFriendsHistoryFragment.addUsersNum(this.fragment, item.users.size());
        } catch (JSONException e) {
            // On bad JSON no item is added.
            e.printStackTrace();
            return true;
        }
        FriendHistoryAdapter adapter = new FriendHistoryAdapter(this.fragment.context);
        adapter.historyInfo = item;
        this.fragment.items.add(adapter);
        return true;
    }

    @Override
    public final boolean isPageGone() {
        // Reports the page as gone once the fragment is marked destroyed.
        return fragment.destroyed;
    }
}
