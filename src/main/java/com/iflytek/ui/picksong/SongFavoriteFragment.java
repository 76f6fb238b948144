/*
 * Lists the user's favorite songs page by page from the "songFavorites" API and can clear them all
 * with "cleanSongFavorites". Every onResume reloads from page 1; the more row, the hint's OK
 * button and reloadFavorites continue at the current page. The loading flag blocks overlapping
 * requests and is cleared only through resetLoading, while nextPage advances the page. The delete
 * button opens a confirmation dialog, and clearFavorites shows a wait dialog and sends the clear
 * request. The public static methods expose private state to code outside the class.
 */
package com.iflytek.ui.picksong;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.views.MoreBgView;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ChatMsgAdapter;
import unnamed.ClearFavoritesClickListener;
import unnamed.ClearFavoritesResultListener;
import unnamed.DialogUtil;
import unnamed.FavoriteItemActionListener;
import unnamed.FavoriteLoadMoreListener;
import unnamed.FavoriteResultListener;
import unnamed.ItemActionListener;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog2;
import unnamed.ResultListener;

/**
 * 用戶歌曲收藏列表 <br/>
 */
public class SongFavoriteFragment extends BaseSongTitleFragment implements View.OnClickListener
{
	private ListView listView;
	private ArrayList<ListItem> songs;
	private ChatMsgAdapter adapter;
	private WindowHintView hintView;
	/**
	 * Created on the first clearFavorites call and reused after that.
	 */
	private LoadingDialog2 progressDialog;
	/**
	 * Set when a request is sent and cleared only through resetLoading. While it is set,
	 * loadFavorites sends nothing.
	 */
	private boolean loading = false;
	/**
	 * Page sent with the next request. It is reset to 1 on a full reload and advanced through
	 * nextPage.
	 */
	private int page = 1;
	private LoadMoreListener scrollCallback = new FavoriteLoadMoreListener(this);
	private ResultListener requestCallback = new FavoriteResultListener(this);

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_pick_song_others;
    }

    @Override
    public final void initViews(View contentView, LayoutInflater inflater)
    {
    	super.initViews(contentView, inflater);
    	listView = (ListView)contentView.findViewById(R.id.lvPickSongOthersContext);
    	hintView = (WindowHintView)contentView.findViewById(R.id.hintView);
    	ListScrollDispatcher l = new ListScrollDispatcher(scrollCallback);
    	listView.setOnScrollListener(l);
    	songs = new ArrayList<ListItem>();
        adapter = new ChatMsgAdapter(songs);
        // initListView runs before the adapter is attached.
        initListView(listView);
        listView.setAdapter(adapter);
    }

    /**
     * Nothing to fetch here, because onResume already loads the list.
     */
    @Override
    protected final void initData(){}

    @Override
    protected final void initListeners()
    {
    	moreView.setOnClickListener(this);
        hintView.setClickListener(this);
    }

    @Override
    protected final String getTitle()
    {
        return getString(R.string.pick_my_favorite);
    }

    @Override
    public void onResume()
    {
    	super.onResume();
    	// Each return to the page refetches from page 1, so favorites changed elsewhere show up.
    	loadFavorites(true);
    }

    private void loadFavorites(boolean reloadAll)
    {
    	// The loading layout is shown before the guard, so it appears even when a pending request
    	// makes this call return early.
    	loadingLayout.setVisibility(View.VISIBLE);
        if(loading)
        	return;
        // A full reload resets the page and empties the rows before the request. A continuation
        // keeps both.
        if(reloadAll)
        {
        	page = 1;
        	songs.clear();
        	adapter.notifyDataSetChanged();
        }
        MoreBgView.showLoading(moreView, listView, adapter, page, songs.size());
        hintView.setVisibility(View.GONE);
        loading = true;
        ApiRequest request = new ApiRequest("songFavorites");
        // Unlike the other list screens, the page goes as an int.
        request.putInt("page", page);
        ApiClient.send(request, requestCallback);
    }

    @Override
    public void onClick(View view)
    {
    	// The OK button and the more row both continue at the current page without clearing the
    	// list.
    	if(view == hintView.okButton || view == moreView)
    		loadFavorites(false);
    	else if(view == titleRightButton)
    	{
    		// The confirmation dialog gets ClearFavoritesClickListener as its delete action and no
    		// listener for cancel.
    		DialogUtil.showConfirmDialog(activity, getString(R.string.dialog_msg_favorite_delete),
        	             "", getString(R.string.dialog_btn_delete), getString(R.string.dialog_btn_cancel), new ClearFavoritesClickListener(this), null);
    	}
    }

    /**
     * Removes the row at index, which must be within the list or ArrayList.remove throws. When the
     * last row goes, it shows the empty hint and resets the more row.
     */
    public final void removeSong(int index)
    {
        songs.remove(index);
        adapter.notifyDataSetChanged();
        if(songs.size() == 0)
        {
            hintView.showHint(SongFavoriteFragment.class, 1, 0, -1, 0);
            MoreBgView.setState(moreView, listView, adapter, 1, -1, 0);
        }
    }

    @Override
    protected final void initTitleRightButton()
    {
    	// Shows the delete icon and sends its taps to onClick, which opens the clear confirmation.
    	titleRightButton.setImageResource(R.drawable.btn_delete);
    	titleRightButton.setOnClickListener(this);
    }

    @Override
    protected final String getPageName()
    {
        return "我收藏的歌曲";
    }

    public static ListView getListView(SongFavoriteFragment songFavoriteFragment)
    {
        return songFavoriteFragment.listView;
    }

    public static ChatMsgAdapter getAdapter(SongFavoriteFragment songFavoriteFragment)
    {
        return songFavoriteFragment.adapter;
    }

    public static WindowHintView getHintView(SongFavoriteFragment songFavoriteFragment)
    {
        return songFavoriteFragment.hintView;
    }

    /**
     * Returns the page before advancing it, e.g. 1 is returned and page becomes 2.
     */
    public static int nextPage(SongFavoriteFragment songFavoriteFragment)
    {
        return songFavoriteFragment.page++;
    }

    public static BaseFragmentActivity getBaseActivity(SongFavoriteFragment songFavoriteFragment)
    {
        return songFavoriteFragment.hostActivity;
    }

    public static boolean isAlive(SongFavoriteFragment songFavoriteFragment)
    {
        return songFavoriteFragment.alive;
    }

    /**
     * Returns the same alive flag as isAlive.
     */
    public static boolean isAliveOnClean(SongFavoriteFragment songFavoriteFragment)
    {
        return songFavoriteFragment.alive;
    }

    /**
     * Clears the loading flag so the next loadFavorites call can send a request, and returns
     * false.
     */
    public static boolean resetLoading(SongFavoriteFragment songFavoriteFragment, boolean enabled)
    {
        songFavoriteFragment.loading = false;
        return songFavoriteFragment.loading;
    }

    // always continues from the current page, whatever is passed
    public static void reloadFavorites(SongFavoriteFragment songFavoriteFragment, boolean enabled)
    {
        songFavoriteFragment.loadFavorites(false);
    }

    public static ArrayList getSongs(SongFavoriteFragment songFavoriteFragment)
    {
        return songFavoriteFragment.songs;
    }

    public static int getPage(SongFavoriteFragment songFavoriteFragment)
    {
        return songFavoriteFragment.page;
    }

    public static ItemActionListener createItemListener(SongFavoriteFragment songFavoriteFragment)
    {
        return new FavoriteItemActionListener(songFavoriteFragment);
    }

    public static LoadingDialog2 getProgressDialog(SongFavoriteFragment songFavoriteFragment)
    {
    	return songFavoriteFragment.progressDialog;
    }

    public static void clearFavorites(SongFavoriteFragment songFavoriteFragment)
    {
        // Creates the wait dialog on first use; later calls reuse it and only reset its message.
        if(songFavoriteFragment.progressDialog == null)
        	songFavoriteFragment.progressDialog = new LoadingDialog2(songFavoriteFragment.activity);
        songFavoriteFragment.progressDialog.setMessage(songFavoriteFragment.getString(R.string.dialog_msg_wait));
        songFavoriteFragment.progressDialog.show();
        ApiClient.send(new ApiRequest("cleanSongFavorites"), new ClearFavoritesResultListener(songFavoriteFragment));
    }
}
