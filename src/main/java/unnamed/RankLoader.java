/*
 * Loads rank rows of people for KtvRankFragment. For code 100 with a non-null list, shouldNotify
 * derives constellation and age from each birthday, appends a PersonInfoAdapter row and returns
 * true. Any other result adds nothing and returns false. onResult clears the loading flag, hides
 * the progress bar, updates the footer and hint with the fragment's sort type, advances the page
 * on a refresh and notifies the adapter.
 */
package unnamed;

import android.view.View;
import com.iflytek.ui.fragment.KtvRankFragment;
import com.torbevo.kalaok.activitys.KtvDetailActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.Date;
import java.util.List;

public final class RankLoader implements ResultListener {
    private KtvRankFragment fragment;

    private RankLoader(KtvRankFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    public RankLoader(KtvRankFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    public final boolean isPageGone() {
        return this.fragment.destroyed;
    }

    @Override
    public final boolean shouldNotify(BaseResultJson result, Object param) {
        boolean flag = false;
        // Rows are only appended here; nothing in this class clears items.
        if (result != null && result.code == 100) {
            List<KtvPersosnInfo> list = result.getListBody(KtvPersosnInfo.class);
            if (list != null) {
                for (KtvPersosnInfo info : list) {
                    PersonInfoAdapter personInfoAdapter = new PersonInfoAdapter(this.fragment.context);
                    if (info.birthday > 0) {
                        // The birthday is read as seconds and scaled to milliseconds. A zero or
                        // negative value leaves constellation and age unset.
                        info.constellation = AppUtils.getConstellation(AppUtils.formatDate(info.birthday * 1000));
                        info.age = "" + AppUtils.getAge(new Date(info.birthday * 1000));
                    }
                    personInfoAdapter.personInfo = info;
                    this.fragment.items.add(personInfoAdapter);
                }
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public final void onResult(BaseResultJson result, boolean isRefresh, Object param) {
        KtvRankFragment.resetLoading(this.fragment, false);
        this.fragment.progressBar.setVisibility(View.GONE);
        // The result must not be null here, because its code is read without a check.
        MoreBgView.setState(this.fragment.loadingView, this.fragment.listView, this.fragment.adapter, KtvRankFragment.getPage(this.fragment), result.code, this.fragment.items.size());
        this.fragment.hintView.updateHint(KtvDetailActivity.class, KtvRankFragment.getPage(this.fragment), KtvRankFragment.getSortType(this.fragment), result.code, this.fragment.items.size());
        if (isRefresh) {
            KtvRankFragment.incrementPage(this.fragment);
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.getActivity();
        this.fragment.items.size();
        ToastUtil.debug();
    }
}
