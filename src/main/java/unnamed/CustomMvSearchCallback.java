/*
 * Handles the paged song-search reply for CustomMVSearchSongActivity. shouldNotify parses the
 * reply's list body into SongItemView rows kept in searchResults, and returns true only when at
 * least one song came back. onResult resets the loading UI and drops the reply if the search box
 * is now empty. Otherwise it fills the list or shows a no-result tip. Its success branch reads
 * searchResults, so it depends on shouldNotify having parsed the same reply first.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.custommv.CustomMVSearchSongActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.entitys.SingerTextInfo.EItemType;

import java.util.ArrayList;
import java.util.List;

public final class CustomMvSearchCallback implements ResultListener
{
    /**
     * Rows from the last shouldNotify call that found songs. An empty later reply leaves them as
     * they were, and the field is null until one call succeeds.
     */
    private List<SongItemView> searchResults;
    private CustomMVSearchSongActivity activity;
    
    public CustomMvSearchCallback(final CustomMVSearchSongActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(final BaseResultJson json, final boolean success, final Object o) {
        // The loading flag, progress dialog and more-bar are reset for every reply, including ones
        // the empty-box check below then drops.
        CustomMVSearchSongActivity.clearLoading(this.activity, false);
        CustomMVSearchSongActivity.getProgressDialog(this.activity).dismiss();
        CustomMVSearchSongActivity.getMoreBar(this.activity).setVisibility(View.GONE);
        // If the search box is empty now, the reply changes neither the list nor the page counter.
        if (CustomMVSearchSongActivity.getSearchEdit(this.activity).getText().toString().length() <= 0) {
            return;
        }
        if (success) {
            CustomMVSearchSongActivity.setSearchResultMode(this.activity, true);
            // Page 1 replaces the list and removes the footer. The bottom view is added only for
            // more than 5 songs, so 6 results get it and 5 do not. The adapter is set again after
            // the footer change.
            if (CustomMVSearchSongActivity.getPage(this.activity) == 1) {
                CustomMVSearchSongActivity.getSongs(this.activity).clear();
                CustomMVSearchSongActivity.getSongs(this.activity).addAll(this.searchResults);
                CustomMVSearchSongActivity.getListView(this.activity).removeFooterView(CustomMVSearchSongActivity.getFooter(this.activity));
                if (this.searchResults.size() > 5) {
                    CustomMVSearchSongActivity.getListView(this.activity).addFooterView(CustomMVSearchSongActivity.getBottomView(this.activity), (Object)null, true);
                }
                CustomMVSearchSongActivity.getListView(this.activity).setAdapter(CustomMVSearchSongActivity.getSongAdapter(this.activity));
                CustomMVSearchSongActivity.getSongAdapter(this.activity).notifyDataSetChanged();
            }
            else {
                CustomMVSearchSongActivity.getSongs(this.activity).addAll(this.searchResults);
                CustomMVSearchSongActivity.getSongAdapter(this.activity).notifyDataSetChanged();
            }
            // The page counter advances only after a successful reply, so a failed reply leaves it
            // unchanged.
            CustomMVSearchSongActivity.nextPage(this.activity);
        }
        else if (CustomMVSearchSongActivity.isRefresh(this.activity)) {
            // A failed refresh leaves result mode, shows the tip toast and tip view, empties the
            // list and resets the adapter.
            CustomMVSearchSongActivity.setSearchResultMode(this.activity, false);
            ToastUtil.show(R.string.searchSongTips);
            CustomMVSearchSongActivity.getTipView(this.activity).setVisibility(View.VISIBLE);
            CustomMVSearchSongActivity.getSongs(this.activity).clear();
            CustomMVSearchSongActivity.getListView(this.activity).removeFooterView(CustomMVSearchSongActivity.getFooterContainer(this.activity));
            CustomMVSearchSongActivity.getListView(this.activity).setAdapter(CustomMVSearchSongActivity.getSongAdapter(this.activity));
            CustomMVSearchSongActivity.getSongAdapter(this.activity).notifyDataSetChanged();
        }
        else if (json.code == 106) {
            // On a failed non-refresh reply only code 106 shows the tip; other codes change
            // nothing.
            ToastUtil.show(R.string.searchSongTips);
        }
    }
    
    @Override
    public final boolean shouldNotify(final BaseResultJson baseResultJson, final Object o) {
        // hasResult starts false. A null reply, a null list body or an empty list all return
        // false, and only a non-empty list builds a fresh searchResults. Each parsed
        // SingerTextInfo is itself changed to the SEARCH item type.
        final boolean noResult = false;
        boolean hasResult;
        if (baseResultJson == null) {
            hasResult = false;
        }
        else {
            final List<SingerTextInfo> listBody = baseResultJson.getListBody(SingerTextInfo.class);
            hasResult = noResult;
            if (listBody != null) {
                if (listBody.size() == 0) {
                    hasResult = noResult;
                }
                else {
                    this.searchResults = new ArrayList<SongItemView>();
                    for (final SingerTextInfo songInfo : listBody) {
                        final SongItemView item = new SongItemView(this.activity, new SearchSongCategory());
                        item.songInfo = songInfo;
                        item.songInfo.itemType = EItemType.SEARCH;
                        this.searchResults.add(item);
                    }
                    hasResult = true;
                }
            }
        }
        return hasResult;
    }
    
    @Override
    public final boolean isPageGone() {
        return CustomMVSearchSongActivity.isActivityFinish(this.activity);
    }
}
