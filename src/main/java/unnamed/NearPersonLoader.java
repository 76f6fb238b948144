/*
 * Loads one page of nearby people into NearPersonFragment's list. shouldNotify parses the response
 * into nearPersons and reports success only for code 100 with a parsed list. onResult then resets
 * the loading UI, optionally clears the list and appends one PersonInfoAdapter per person. It also
 * updates the hint and footer, advances the page, and enables or disables load-more depending on
 * the code. onResult reads nearPersons, so shouldNotify must run first for the same response.
 */
package unnamed;

import android.view.View;
import com.iflytek.ui.fragment.NearPersonFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.Date;
import java.util.List;

public final class NearPersonLoader implements ResultListener {
    /**
     * When true, a successful load empties the fragment's list before adding the new people; when
     * false, the new people are appended.
     */
    private boolean clearOnLoad;
    private NearPersonFragment fragment;
    /**
     * People parsed from a code-100 response; only shouldNotify sets this field.
     */
    private List<KtvPersosnInfo> nearPersons;

    public NearPersonLoader(NearPersonFragment fragment, boolean clearOnLoad) {
        this.fragment = fragment;
        this.clearOnLoad = false;
        this.clearOnLoad = clearOnLoad;
    }

    @Override
    public final boolean isPageGone() {
        return this.fragment.destroyed;
    }

    @Override
    public final boolean shouldNotify(BaseResultJson paramBaseResultJson, Object paramObject) {
        // A parse failure is swallowed and leaves nearPersons as it was, so the method returns
        // true only if this instance had already filled it.
        if (paramBaseResultJson.code == 100) {
            try {
                List<KtvPersosnInfo> localList = paramBaseResultJson.getListBody(KtvPersosnInfo.class);
                this.nearPersons = localList;
            } catch (Exception localException) {
            }
        }
        boolean bool = false;
        if (paramBaseResultJson.code == 100) {
            List<KtvPersosnInfo> localList1 = this.nearPersons;
            if (localList1 != null) bool = true;
        }
        return bool;
    }

    @Override
    public final void onResult(BaseResultJson paramBaseResultJson, boolean paramBoolean, Object paramObject) {
        // These resets run on both success and failure, so the spinner, the refresh header and the
        // loading flag are switched off after every response.
        NearPersonFragment.getLoadMoreView(this.fragment).setVisibility(View.VISIBLE);
        NearPersonFragment.getRefreshListView(this.fragment).onRefreshComplete();
        NearPersonFragment.getProgressBar(this.fragment).setVisibility(View.GONE);
        NearPersonFragment.resetLoading(this.fragment, false);
        if (paramBoolean) {
            if (this.clearOnLoad) {
                NearPersonFragment.getPersonList(this.fragment).clear();
                NearPersonFragment.getAdapter(this.fragment).notifyDataSetChanged();
            }
            if (this.nearPersons != null) {
                for (KtvPersosnInfo localKtvPersosnInfo : this.nearPersons) {
                    PersonInfoAdapter listitem = new PersonInfoAdapter(this.fragment.activity);
                    // The birthday is multiplied by 1000 to turn seconds into milliseconds. A
                    // value of zero or below skips this step and leaves constellation and age
                    // unchanged.
                    if (localKtvPersosnInfo.birthday > 0L) {
                        localKtvPersosnInfo.constellation = AppUtils.getConstellation(AppUtils.formatDate(localKtvPersosnInfo.birthday * 1000L));
                        localKtvPersosnInfo.age = ("" + AppUtils.getAge(new Date(localKtvPersosnInfo.birthday * 1000L)));
                    }
                    listitem.personInfo = localKtvPersosnInfo;
                    NearPersonFragment.getPersonList(this.fragment).add(listitem);
                }
            }
            // The hint and the footer receive the page number from before nextPage is called, and
            // the list size after the new items were added.
            NearPersonFragment.getHintView(this.fragment).updateHint(NearPersonFragment.class, NearPersonFragment.getPage(this.fragment), 0, paramBaseResultJson.code, NearPersonFragment.getPersonList(fragment).size());
            MoreBgView.setState(NearPersonFragment.getFooterView(this.fragment), NearPersonFragment.getListView(this.fragment), NearPersonFragment.getAdapter(this.fragment), NearPersonFragment.getPage(this.fragment), paramBaseResultJson.code, NearPersonFragment.getPersonList(fragment).size());
            NearPersonFragment.nextPage(this.fragment);
            NearPersonFragment.getAdapter(this.fragment).notifyDataSetChanged();
        } else {
            MoreBgView.setState(NearPersonFragment.getFooterView(this.fragment), NearPersonFragment.getListView(this.fragment), NearPersonFragment.getAdapter(this.fragment), NearPersonFragment.getPage(this.fragment), paramBaseResultJson.code, NearPersonFragment.getPersonList(fragment).size());
            NearPersonFragment.getHintView(this.fragment).updateHint(NearPersonFragment.class, NearPersonFragment.getPage(this.fragment), 0, paramBaseResultJson.code, NearPersonFragment.getPersonList(fragment).size());
        }
        // Code 106 turns off load-more: the footer stops taking clicks and the scroll listener
        // loses its callback. Any other code, successful or not, restores both.
        if (paramBaseResultJson.code == 106) {
            NearPersonFragment.getLoadMoreView(fragment).setClickable(false);
            NearPersonFragment.getScrollListener(fragment).loadMoreListener = null;
            return;
        } else {
            NearPersonFragment.getLoadMoreView(fragment).setClickable(true);
            NearPersonFragment.getScrollListener(fragment).loadMoreListener = NearPersonFragment.getLoadCallback(fragment);
        }
    }
}
