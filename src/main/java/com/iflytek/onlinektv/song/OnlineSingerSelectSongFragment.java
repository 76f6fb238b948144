/*
 * Song picking by singer. One ListView carries a header with three search tabs and a singer grid,
 * plus a load-more footer. initViews builds the header and footer, wires clicks and scrolling, and
 * starts the first loadSingers call at page 1. loadSingers posts "onlinesingerlist". Page 1 is
 * sent with the long read-write cache type, and later pages use the plain send. Paging, results
 * and clearing the loading flag are done by the outside SingerLoadMore and SingerLoadCallback
 * objects through the public fields. The tabs open a singer search with type 1 to 3, and back pops
 * the container's stack.
 */
package com.iflytek.onlinektv.song;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.base.parser.net.RequestCacheUtils.RequestType;
import com.iflytek.ui.fragment.BaseFragment;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.SingerInfo;
import com.torbevo.kalaok.views.MoreBgView;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ChatMsgAdapter;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.ResultListener;
import unnamed.SingerGridAdapter;
import unnamed.SingerItemClickListener;
import unnamed.SingerLoadCallback;
import unnamed.SingerLoadMore;

/**
 * 线上歌手点歌界面
 * 
 */
public class OnlineSingerSelectSongFragment extends BaseFragment implements View.OnClickListener {

    /** 主列表view */
    public ListView listView;
    /** footer view */
    public View footerView;
    /** loading view */
    public ProgressBar loadingBar;
    /** footer content */
    private View footerContent;
    /** grid的适配器 */
    public BaseAdapter gridAdapter = new SingerGridAdapter(this);
    /** 搜索栏的图标 */
    private Map<String, ImageView> tabIcons;
    /** item的点击响应 */
    private AdapterView.OnItemClickListener itemClickListener = new SingerItemClickListener(this);
    /**
     * Next page to request, starting at 1; only page 1 goes through the cached send in
     * loadSingers.
     */
    public int page = 1;
    /** fragment容器 */
    public ContainerFragment containerFragment = null;
    /**
     * Backs songAdapter and is created in initViews, so loadSingers must not run before initViews
     * or songs.size() throws.
     */
    public ArrayList<ListItem> songs;
    public WindowHintView hintView;
    public ChatMsgAdapter songAdapter;
    /**
     * 加载更多标记
     */
    public boolean loading = false;
    public GridView singerGrid;
    public List<SingerInfo> singers;
    private LoadMoreListener scrollCallback = new SingerLoadMore(this);
    private ResultListener requestCallback = new SingerLoadCallback(this);

    /**
     * A null list is ignored, so the singers already held stay in place.
     */
    public void setSingers(List<SingerInfo> list) {
        if (list != null) {
            singers = list;
        }
    }

    public void loadSingers() {
        // The progress bar, hint and footer state change on every call, even when the guard below
        // skips the request because one is still running.
        loadingBar.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.GONE);
        MoreBgView.showLoading(footerView, listView, songAdapter, page, songs.size());

        // loading is set here and cleared only from outside, so a callback must reset it or no
        // further page is ever requested.
        if (!loading) {
            loading = true;
            ApiRequest request = new ApiRequest("onlinesingerlist");
            request.putInt("page", page);
            // For page 1, the request goes with RequestType.CACHE_RW_LONG and a null third
            // argument; pages 2 and up use the two-argument send.
            if (1 == page) {
                ApiClient.send(request, RequestType.CACHE_RW_LONG, null, requestCallback);
            } else {
                ApiClient.send(request, requestCallback);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Tab, voice and back ids are only examined for views other than the two retry controls;
        // any other id falls through the switch with no effect.
        if (view != hintView.okButton && view != footerView) {
            switch (view.getId()) {
                case R.id.tab_singer:
                    showSearchSinger(1);
                    break;

                case R.id.tab_name:
                    showSearchSinger(2);
                    break;
                case R.id.tab_style:
                    showSearchSinger(3);
                    break;
                case R.id.iv_voice:
                    // The parent is checked here rather than relying on containerFragment, so with
                    // a parent of another type the voice and back taps do nothing.
                    if (getParentFragment() instanceof ContainerFragment) {
                        ContainerFragment cf = (ContainerFragment) getParentFragment();
                        cf.showFragment(new OnlineSongSearchFragment());
                    }
                    break;
                case R.id.iv_back:
                    if (getParentFragment() instanceof ContainerFragment) {
                        ContainerFragment cf = (ContainerFragment) getParentFragment();
                        // Pops only when the container holds more than one entry, so the bottom
                        // fragment is never removed.
                        if (cf.getChildFragmentManager().getBackStackEntryCount() > 1) {
                            cf.getChildFragmentManager().popBackStack();
                        }
                    }
                    break;
            }
        }

        // The hint's OK button and the footer retry the current page; they do not reset to page 1.
        if (view == hintView.okButton || view == footerView) {
            loadSingers();
        }

    }

    /**
     * The type maps to the tapped tab: 1 singer, 2 name, 3 style. With no container the fragment
     * is built but never shown.
     */
    private void showSearchSinger(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("search_singer_type", type);
        OnlineSearchSingerFragment fragment = new OnlineSearchSingerFragment();
        fragment.setArguments(bundle);
        if (containerFragment != null) {
            containerFragment.showFragment(fragment);
        }
    }

    public void onResume() {
        super.onResume();
    };

    public void onPause() {
        super.onPause();
    }

    @Override
    protected final String getTitle() {
        return "线上 歌手点歌界面";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.onlinefragment_singerll_frame;
    }

    @Override
    public final void initViews(View view, LayoutInflater inflater) {

        tabIcons = new HashMap<String, ImageView>();
        // The cast fails if the parent is another fragment type, and the field stays null when
        // there is no parent, which showSearchSinger tolerates.
        containerFragment = (ContainerFragment) getParentFragment();
        songs = new ArrayList<ListItem>();
        songAdapter = new ChatMsgAdapter(songs);
        listView = (ListView) view.findViewById(R.id.singer_select_song_listview);
        // 列表footer
        footerView = inflater.inflate(R.layout.list_load_more, null);
        loadingBar = (ProgressBar) footerView.findViewById(R.id.progressBar);
        footerContent = footerView.findViewById(R.id.more_content);
        footerContent.setBackgroundResource(R.drawable.select);

        // 歌手header
        View header = inflater.inflate(R.layout.songpick_singer_header, null);
        ImageView icon = (ImageView) header.findViewById(R.id.tab_singer);
        icon.setOnClickListener(this);
        // Each icon is keyed by its view tag, so the layout must give every tab a tag or
        // getTag().toString() throws; equal tags would overwrite each other.
        tabIcons.put(icon.getTag().toString(), icon);
        icon = (ImageView) header.findViewById(R.id.tab_name);
        icon.setOnClickListener(this);
        tabIcons.put(icon.getTag().toString(), icon);
        icon = (ImageView) header.findViewById(R.id.tab_style);
        icon.setOnClickListener(this);
        tabIcons.put(icon.getTag().toString(), icon);
        singerGrid = (GridView) header.findViewById(R.id.singerlist);
        // A fully transparent colour (0) as the selector removes the grid's pressed highlight.
        singerGrid.setSelector(new ColorDrawable(0));
        // header，footer
        listView.addHeaderView(header, null, true);
        listView.addFooterView(footerView, null, true);

        // footer点击刷新
        footerView.setOnClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
        // The same listener serves both the song list and the singer grid, so it must tell the two
        // sources apart.
        singerGrid.setOnItemClickListener(itemClickListener);
        listView.setAdapter(songAdapter);

        // 设置request hint界面
        hintView = (WindowHintView) view.findViewById(R.id.request_hint);
        hintView.setClickListener(this);
        // listview滚动监听
        ListScrollDispatcher dispatcher = new ListScrollDispatcher(scrollCallback);
        listView.setOnScrollListener(dispatcher);

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_voice).setOnClickListener(this);
        // The page is reset because initViews runs again on each view recreation, with a fresh
        // empty song list.
        page = 1;
        loadSingers();

    }

}
