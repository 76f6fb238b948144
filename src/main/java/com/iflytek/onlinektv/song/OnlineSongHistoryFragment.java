/*
 * Shows the songs the user has requested online, page by page, with a settings button to clear the
 * whole history after confirmation. It loads only on first show while the list is empty and never
 * resets the page, so later pages come only from the load-more listener once a full page is held.
 * loadHistoryPage sends "onlineSongHistory" for the current page under the loading guard. Outside
 * callbacks advance the page with nextPage and set the flag through resetLoading, which here takes
 * the value to store. Static accessors give those callbacks the list, adapter, hint view,
 * activity, attach state and clean dialog.
 */
package com.iflytek.onlinektv.song;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.iflytek.ui.picksong.SongHistoryFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.views.MoreBgView;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ChatMsgAdapter;
import unnamed.DialogUtil;
import unnamed.HistoryCleanCallback;
import unnamed.HistoryClickListener;
import unnamed.HistoryItemActionListener;
import unnamed.HistoryLoadCallback;
import unnamed.HistoryReloadListener;
import unnamed.ItemActionListener;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.LoadingDialog2;
import unnamed.ResultListener;
import unnamed.LoadMoreListener;

/**
 * 线上显示自己点过歌曲的fragment
 * 
 */
public class OnlineSongHistoryFragment extends OnlineBaseSongTitleFragment implements
        View.OnClickListener {

    /**
     * 数据列表
     */
    private ArrayList<ListItem> songs;
    /**
     * listview
     */
    private ListView listView;
    /**
     * 加载标记
     */
    private boolean loading = false;
    /**
     * 页码
     */
    private int page = 1;
    /**
     * 数据适配器
     */
    private ChatMsgAdapter songAdapter;
    /**
     * 数据加载处理
     */
    private LoadMoreListener scrollCallback = new HistoryReloadListener(this);
    /**
     * 请求数据的回调
     */
    private ResultListener requestCallback = new HistoryLoadCallback(this);
    /**
     * 提示view
     */
    private WindowHintView hintView;

    /**
     * 清空历史的dialog
     */
    private LoadingDialog2 cleanDialog;

    @Override
    public final void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        listView = (ListView) view.findViewById(R.id.songlist);
        hintView = (WindowHintView) view.findViewById(R.id.request_hint);
        // Scrolling goes to HistoryReloadListener, which uses loadHistory below to fetch the next
        // page.
        ListScrollDispatcher dispatcher = new ListScrollDispatcher(scrollCallback);
        listView.setOnScrollListener(dispatcher);

        songs = new ArrayList<ListItem>();
        songAdapter = new ChatMsgAdapter(songs);
        setListView(listView);
        listView.setAdapter(songAdapter);

    }

    @Override
    protected final void onFirstShow() {
        // The empty check stops a repeat first-show from appending the same page twice.
        if (songs.size() == 0) {
            loadHistoryPage();
        }
    };

    @Override
    protected final void initListeners() {
        footerView.setOnClickListener(this);
        hintView.setClickListener(this);
    }

    @Override
    protected final String getTitle() {
        return "线上我点过的歌曲";
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.songpick_request_title);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.online_songpick_songlist_frame;
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * 进行数据加载
     */
    private void loadHistoryPage() {
        // The progress bar is shown even when a running request makes the guard skip this call.
        loadingBar.setVisibility(View.VISIBLE);
        if (!loading) {
            // The footer state is computed from the current page and row count before the request
            // goes out.
            MoreBgView.showLoading(footerView, listView, songAdapter, page, songs.size());
            hintView.setVisibility(View.GONE);
            // The flag stays set until a callback passes false to resetLoading; until then every
            // load call is skipped.
            loading = true;
            ApiRequest request = new ApiRequest("onlineSongHistory");
            request.putInt("page", page);
            ApiClient.send(request, requestCallback);
        }
    }

    /** 创建列表项操作的监听 */
    private ItemActionListener createItemActionListener() {
        return new HistoryItemActionListener(this);
    }

    /** 显示等待框并请求清空点歌历史 */
    private void cleanHistory() {
        if (cleanDialog == null) {
            // Created once and reused for later clears.
            cleanDialog = new LoadingDialog2(activity);
        }
        cleanDialog.setMessage(getString(R.string.requesting));
        cleanDialog.show();
        // The dialog stays visible; HistoryCleanCallback gets it through getCleanDialog to close
        // it when the result arrives.
        ApiClient.send(new ApiRequest("cleanOnlineSongHistory"), new HistoryCleanCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Retry fetches the current page, which the callbacks have not advanced after a failure.
        if ((view == hintView.okButton) || (view == footerView)) {
            loadHistoryPage();
        } else if (view == rightButton) {
            // Clearing starts only if the user confirms, through HistoryClickListener; cancel has
            // no listener.
            DialogUtil.showConfirm(activity,
                    getString(R.string.opsc_setting_history_clean), "",
                    getString(R.string.opsc_ok),
                    getString(R.string.opsc_cancel), new HistoryClickListener(this), null);
        }
    }

    /**
     * position must be a valid index into songs. Removing the last row switches to the empty hint
     * and sets the footer to its end state.
     */
    public final void removeSong(int position) {
        songs.remove(position);
        songAdapter.notifyDataSetChanged();
        if (songs.size() == 0) {
            hintView.showHint(SongHistoryFragment.class, 1, 0, -1, 0);
            MoreBgView.setState(footerView, listView, songAdapter, 1,
                    -1, 0);
        }
    }

    @Override
    protected final void initRightButton() {
        rightButton.setImageResource(R.drawable.icon_setting_selector);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 以下静态方法供外部的监听和回调类访问本页面的状态

    public static void loadHistory(OnlineSongHistoryFragment fragment) {
        // Further pages are requested only while at least PAGE_SIZE songs are held, so a short
        // first page ends paging.
        if (fragment.songs.size() > MoreBgView.PAGE_SIZE - 1) {
            fragment.loadHistoryPage();
        }
    }

    public static void cleanHistory(OnlineSongHistoryFragment fragment) {
        fragment.cleanHistory();
    }

    /**
     * Takes the value to store, so a callback can set the flag as well as clear it.
     */
    public static void resetLoading(OnlineSongHistoryFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static void nextPage(OnlineSongHistoryFragment fragment) {
        fragment.page++;
    }

    public static int getPage(OnlineSongHistoryFragment fragment) {
        return fragment.page;
    }

    public static ArrayList<ListItem> getSongs(OnlineSongHistoryFragment fragment) {
        return fragment.songs;
    }

    public static ListView getListView(OnlineSongHistoryFragment fragment) {
        return fragment.listView;
    }

    public static ChatMsgAdapter getSongAdapter(OnlineSongHistoryFragment fragment) {
        return fragment.songAdapter;
    }

    public static WindowHintView getHintView(OnlineSongHistoryFragment fragment) {
        return fragment.hintView;
    }

    /**
     * May be null once detached, so callbacks should check isAttached before using it.
     */
    public static Activity getHostActivity(OnlineSongHistoryFragment fragment) {
        return fragment.activity;
    }

    public static ItemActionListener createRequestCallback(OnlineSongHistoryFragment fragment) {
        return fragment.createItemActionListener();
    }

    /**
     * isAdded is false after the fragment leaves its activity, which lets late responses skip UI
     * work.
     */
    public static boolean isAttached(OnlineSongHistoryFragment fragment) {
        return fragment.isAdded();
    }

    public static LoadingDialog2 getCleanDialog(OnlineSongHistoryFragment fragment) {
        return fragment.cleanDialog;
    }
}
