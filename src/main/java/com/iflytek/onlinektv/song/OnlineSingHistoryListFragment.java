/*
 * Shows a paged list of who has sung a given song online, fetched with the "getOnlineSongRank"
 * request using the song number and type read from the fragment arguments. loadSongs sends every
 * request. A reload resets the page to 1 and shows the pull-refresh indicator, while a load-more
 * shows the footer loading state for the current page. The loading flag blocks overlapping
 * requests. The outside scroll and result helpers advance the page and clear that flag through the
 * static methods, and tapping a row opens that singer's personal card.
 */
package com.iflytek.onlinektv.song;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.iflytek.onlinektv.usercard.PersonalCardEntrance;
import com.iflytek.ui.fragment.BaseRefreshListFragment;
import com.torbevo.kalaok.entitys.SingHistoryListInfo;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.views.MoreBgView;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.PersonalCardDialog;
import unnamed.SingHistoryAdapter;
import unnamed.SingHistoryLoadCallback;
import unnamed.SingHistoryLoadMore;

/**
 * 线上谁唱过的列表fragment
 * 
 */
public class OnlineSingHistoryListFragment extends BaseRefreshListFragment implements
        View.OnClickListener {

    /** 歌曲ID */
    private String songNo;
    /** 查询类型 */
    private int historyType;
    /** 当前请求页 */
    private int page = 1;
    /** 加载数据标记 */
    private boolean loading = false;
    /** 数据加载处理 */
    private LoadMoreListener scrollCallback = new SingHistoryLoadMore(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        String tag = Const.TAG;
        // Arguments with "sid" and "type" must be set before attach; with no arguments
        // getArguments() is null and this throws, and a missing "type" reads as 0.
        songNo = getArguments().getString("sid");
        historyType = getArguments().getInt("type");

    }

    @Override
    protected final String getTitle() {
        return "线上谁唱过fragment";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes items directly, so each entry in items is expected to be a
        // SingHistoryItem; any other type there would throw here. The pull header sits above the
        // rows, so its count comes off.
        position -= ((ListView) parent).getHeaderViewsCount();
        SingHistoryListInfo info = ((SingHistoryAdapter) items.get(position)).historyInfo;
        new PersonalCardDialog(activity, info.uid, PersonalCardEntrance.SING_HISTORY).showCard();

    }

    @Override
    protected final void loadData() {
        ListScrollDispatcher dispatcher = new ListScrollDispatcher(scrollCallback);
        listView.setOnScrollListener(dispatcher);
        loadingView.setOnClickListener(this);
        hintView.setClickListener(this);

        // Only an empty list triggers the first load, so returning to the fragment keeps rows
        // already shown instead of fetching them again.
        if (items.size() == 0) {
            loadSongs(true);
        }

    }

    public final void onRetryClick(View view) {
        loadSongs(true);
    }

    @Override
    public final void onRefresh(View refreshView) {
        loadSongs(true);
    }

    // 以下静态方法供外部的监听和回调类访问本页面的状态

    public static void loadMore(OnlineSingHistoryListFragment fragment) {
        fragment.loadSongs(false);
    }

    public static int getPage(OnlineSingHistoryListFragment fragment) {
        return fragment.page;
    }

    public static void nextPage(OnlineSingHistoryListFragment fragment) {
        fragment.page++;
    }

    /**
     * The loading flag is only ever cleared here, so a helper must call this after every response
     * or failure, or every later loadSongs call is ignored.
     */
    public static void resetLoading(OnlineSingHistoryListFragment fragment) {
        fragment.loading = false;
    }

    private void loadSongs(boolean reload) {
        // The hint is hidden before the guard, so even a call blocked by an in-flight request
        // hides it.
        hintView.setVisibility(View.GONE);
        if (!loading) {
            loading = true;
            if (reload) {
                page = 1;
                // Skips triggering the indicator when a pull by the user has already started the
                // refresh.
                if (!refreshListView.isRefreshing()) {
                    refreshListView.setRefreshing();
                }

                loadMoreView.setVisibility(View.GONE);
            } else {
                MoreBgView.showLoading(loadingView, listView, adapter, page, items.size());
            }
            progressBar.setVisibility(View.VISIBLE);
            ApiRequest request = new ApiRequest("getOnlineSongRank");
            request.putInt("page", page);
            request.putString("songNo", songNo);
            request.putInt("type", historyType);
            // The reload flag goes to the client together with a callback bound to this fragment,
            // which handles the returned page.
            ApiClient.send(request, reload, new SingHistoryLoadCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Both the loading view and the hint's OK button do a full reload from page 1, not a
        // next-page load.
        if (v == loadingView || v == hintView.okButton) {
            loadSongs(true);
        }

    }

}
