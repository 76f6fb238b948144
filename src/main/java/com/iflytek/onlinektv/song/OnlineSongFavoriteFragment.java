/*
 * Shows the user's online favourite songs page by page, with a settings button that clears every
 * favourite after confirmation. Every onResume reloads from page 1: it empties the list and sends
 * "onlineSongFavorites", and further pages come from the scroll load-more object once a full page
 * is shown. The loading flag blocks overlapping requests and is cleared only through resetLoading;
 * the page counter only moves through nextPage. Both are called by outside callbacks, which also
 * reach the list, adapter, hint view and clean dialog through the static accessors.
 */
package com.iflytek.onlinektv.song;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.iflytek.ui.picksong.SongFavoriteFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.views.MoreBgView;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ChatMsgAdapter;
import unnamed.DialogUtil;
import unnamed.FavoriteCleanCallback;
import unnamed.FavoriteCleanConfirm;
import unnamed.FavoriteItemActionListener;
import unnamed.FavoriteLoadCallback;
import unnamed.FavoriteLoadMore;
import unnamed.ItemActionListener;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog2;
import unnamed.ResultListener;

/**
 * 线上用户收藏歌曲的fragment
 * 
 */
public class OnlineSongFavoriteFragment extends OnlineBaseSongTitleFragment implements
        View.OnClickListener {

    private WindowHintView hintView;
    /** 数据列表 */
    private ArrayList<ListItem> songs;
    /** listview */
    private ListView listView;
    /** 加载数据标记 */
    private boolean loading = false;
    /** 当前请求页 */
    private int page = 1;
    /** 数据适配器 */
    private ChatMsgAdapter songAdapter;
    /** 加载更多处理对象 */

    private LoadMoreListener scrollCallback = new FavoriteLoadMore(this);
    /** 请求数据的回调 */
    private ResultListener requestCallback = new FavoriteLoadCallback(this);
    /**
     * 清空对话框
     */
    private LoadingDialog2 cleanDialog;

    @Override
    public final void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);
        listView = (ListView) view.findViewById(R.id.songlist);

        hintView = (WindowHintView) view.findViewById(R.id.request_hint);

        // Load-more on scroll goes through FavoriteLoadMore, which calls back into loadMore below.
        ListScrollDispatcher dispatcher = new ListScrollDispatcher(scrollCallback);
        listView.setOnScrollListener(dispatcher);

        songs = new ArrayList<ListItem>();
        songAdapter = new ChatMsgAdapter(songs);
        setListView(listView);
        listView.setAdapter(songAdapter);
       
    }

    /**
     * Left empty because onResume already loads on every show.
     */
    @Override
    protected final void onFirstShow() {
    };

    @Override
    protected final void initListeners() {
        // 刷新和加载更多
        footerView.setOnClickListener(this);
        hintView.setClickListener(this);

    }

    @Override
    protected final String getTitle() {
        return "线上我收藏的歌曲";
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.songpick_favorite_title);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.online_songpick_songlist_frame;
    }

    public void onResume() {
        super.onResume();
        // Each resume discards loaded pages and fetches page 1 again, so coming back from another
        // screen shows fresh favourites.
        loadFavorites(true);
    }

    /**
     * 加载数据，包含重新加载标记
     * 
     * @param reload 是否从第一页重新加载
     */
    private void loadFavorites(boolean reload) {
        // The progress bar is shown even when the guard below skips the call.
        loadingBar.setVisibility(View.VISIBLE);
        if (!loading) {
            // The reset sits inside the guard, so a resume during a running request leaves the old
            // list and page untouched.
            if (reload) {
                page = 1;
                // Clearing and notifying before the request removes stale rows at once, and makes
                // showLoading see a size of 0.
                songs.clear();
                songAdapter.notifyDataSetChanged();
            }

            MoreBgView.showLoading(footerView, listView, songAdapter, page, songs.size());

            hintView.setVisibility(View.GONE);
            loading = true;
            ApiRequest request = new ApiRequest("onlineSongFavorites");
            request.putInt("page", page);
            ApiClient.send(request, requestCallback);
        }
    }

    /** 创建列表项操作的监听 */
    private ItemActionListener createItemActionListener() {
        return new FavoriteItemActionListener(this);
    }

    /** 显示等待框并请求清空收藏 */
    private void cleanFavorites() {
        if (cleanDialog == null) {
            // Created once and reused on later clears.
            cleanDialog = new LoadingDialog2(activity);
        }
        cleanDialog.setMessage(getString(R.string.requesting));
        cleanDialog.show();
        // The dialog stays up after sending; FavoriteCleanCallback reaches it through
        // getCleanDialog to close it when the result arrives.
        ApiClient.send(new ApiRequest("cleanOnlineSongFavorites"), new FavoriteCleanCallback(this));
    }

    @Override
    public void onClick(View view) {
        if (view == hintView.okButton || (view == footerView)) {
            // Retry continues at the current page rather than reloading from page 1.
            loadFavorites(false);
        } else if (view == rightButton) {
            // Only confirming runs FavoriteCleanConfirm, which can call the static cleanFavorites;
            // cancel passes no listener.
            DialogUtil.showConfirm(activity, getString(R.string.opsc_setting_favorite_clean),
                    "", getString(R.string.opsc_ok),
                    getString(R.string.opsc_cancel), new FavoriteCleanConfirm(this),
                    null);
        }
    }

    /**
     * position must index songs. When the last row goes (for example one song left, remove
     * position 0, size becomes 0), the empty hint is shown and the footer is set to its end state.
     */
    public final void removeSong(int position) {
        songs.remove(position);
        songAdapter.notifyDataSetChanged();
        if (songs.size() == 0) {
            hintView.showHint(SongFavoriteFragment.class, 1, 0, -1, 0);
            MoreBgView.setState(footerView, listView, songAdapter, 1,
                    -1, 0);
        }
    }

    @Override
    protected final void initRightButton() {
        rightButton.setImageResource(R.drawable.icon_setting_selector);
        rightButton.setOnClickListener(this);
    }

    // 以下静态方法供外部的监听和回调类访问本页面的状态

    public static void loadMore(OnlineSongFavoriteFragment fragment) {
        // A list smaller than one page is taken as complete. More is requested only when at least
        // PAGE_SIZE songs are held, so a short first page stops further paging.
        if (fragment.songs.size() > MoreBgView.PAGE_SIZE - 1) {
            fragment.loadFavorites(false);
        }
    }

    public static void cleanFavorites(OnlineSongFavoriteFragment fragment) {
        fragment.cleanFavorites();
    }

    public static void resetLoading(OnlineSongFavoriteFragment fragment) {
        fragment.loading = false;
    }

    public static void nextPage(OnlineSongFavoriteFragment fragment) {
        fragment.page++;
    }

    public static int getPage(OnlineSongFavoriteFragment fragment) {
        return fragment.page;
    }

    /**
     * Returns the live list, so changes made by callbacks appear once the adapter is notified.
     */
    public static ArrayList<ListItem> getSongs(OnlineSongFavoriteFragment fragment) {
        return fragment.songs;
    }

    public static ListView getListView(OnlineSongFavoriteFragment fragment) {
        return fragment.listView;
    }

    public static ChatMsgAdapter getSongAdapter(OnlineSongFavoriteFragment fragment) {
        return fragment.songAdapter;
    }

    public static WindowHintView getHintView(OnlineSongFavoriteFragment fragment) {
        return fragment.hintView;
    }

    public static ItemActionListener createRequestCallback(OnlineSongFavoriteFragment fragment) {
        return fragment.createItemActionListener();
    }

    public static LoadingDialog2 getCleanDialog(OnlineSongFavoriteFragment fragment) {
        return fragment.cleanDialog;
    }

}
