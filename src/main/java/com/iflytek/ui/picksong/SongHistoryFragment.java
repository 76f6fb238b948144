/*
 * Lists songs the user has requested, paged from the "songHistory" API, and can clear them with
 * "cleanSongHistory". initData fetches only while the list is empty. Later pages come from the
 * more row, the hint's OK button and requestHistory, each of which sends whatever page is current.
 * Tapping a row opens a song menu with a DeleteSongMenuListener that holds the row position.
 * removeHistory drops a row by index and shows the empty hint when none remain. The loading flag,
 * page, list and views are exposed to code outside the class through the public static methods.
 */
package com.iflytek.ui.picksong;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.views.MoreBgView;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils2;
import unnamed.ClearHistoryClickListener;
import unnamed.ContestSongItem;
import unnamed.DeleteSongMenuListener;
import unnamed.DialogUtil;
import unnamed.HistoryLoadMoreListener;
import unnamed.HistoryResultListener;
import unnamed.ItemAdapter;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog2;
import unnamed.ResultListener;
import unnamed.SongHistoryCallback;

/**
 * 我点过的歌曲 <br/>
 */
public class SongHistoryFragment extends BaseSongTitleFragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private ListView listView;
	/**
	 * Rows behind adapter. The adapter wraps this list directly, so every change must be followed
	 * by notifyDataSetChanged.
	 */
	private ArrayList<ContestSongItem> historyList;	
	private ItemAdapter<ContestSongItem> adapter;
	private WindowHintView hintView;
	private LoadingDialog2 progressDialog;
	/**
	 * Set when a request is sent and cleared only through resetLoading. While it is set,
	 * loadHistory sends nothing.
	 */
	private boolean loading = false;
	private int page = 1;
	private LoadMoreListener scrollCallback = new HistoryLoadMoreListener(this);
	private ResultListener requestCallback = new HistoryResultListener(this);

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
    	listView.setOnItemClickListener(this);
    	hintView = (WindowHintView)contentView.findViewById(R.id.hintView);
    	ListScrollDispatcher listScrollDispatcher = new ListScrollDispatcher(scrollCallback);
    	listView.setOnScrollListener(listScrollDispatcher);
    	historyList = new ArrayList<ContestSongItem>();
    	adapter = new ItemAdapter<ContestSongItem>(historyList);
    	initListView(listView);
        listView.setAdapter(adapter);
    }

    @Override
    protected final void initData()
    {
    	// Fetches only when the list is empty, so a list that still has rows is not requested
    	// again.
    	if(historyList.size() == 0)
    		loadHistory();
    }

    @Override
    protected final void initListeners()
    {
    	moreView.setOnClickListener(this);
    	hintView.setClickListener(this);
    }

    @Override
    protected final String getTitle()
    {
        return getString(R.string.pick_have_gone_song);
    }

    /**
     * Never resets the page or clears the rows; each call requests whatever page is current and
     * leaves existing rows in place.
     */
    private void loadHistory()
    {
    	// The loading layout is shown before the guard, so it appears even when a pending request
    	// makes this call return early.
    	loadingLayout.setVisibility(View.VISIBLE);
        if(loading)
        	return;
        MoreBgView.showLoading(moreView, listView, adapter, page, historyList.size());
        hintView.setVisibility(View.GONE);
        loading = true;
        ApiRequest request = new ApiRequest("songHistory");
        // The page goes as an int, the same as the favorites request.
        request.putInt("page", page);
        ApiClient.send(request, requestCallback);
    }

    @Override
    public void onClick(View view)
    {
    	// The OK button and the more row both request the current page again.
    	if(view == hintView.okButton || view == moreView)
    		loadHistory();
    	else if(view == titleRightButton)
    	{
    		// The confirmation dialog gets ClearHistoryClickListener as its delete action and no
    		// listener for cancel.
    		DialogUtil.showConfirmDialog(activity, getString(R.string.dialog_msg_history_delete),
            	        "", getString(R.string.dialog_btn_delete), getString(R.string.dialog_btn_cancel), new ClearHistoryClickListener(this), null);
    	}
    }

    /**
     * Removes the row at index, which must be within the list or ArrayList.remove throws. When the
     * list becomes empty, it shows the empty hint and resets the more row.
     */
    public final void removeHistory(int index)
    {
    	historyList.remove(index);
        adapter.notifyDataSetChanged();
        if(historyList.size() == 0)
        {
            hintView.showHint(SongHistoryFragment.class, 1, 0, -1, 0);
            MoreBgView.setState(moreView, listView, adapter, 1, -1, 0);
        }
    }

    @Override
    protected final void initTitleRightButton()
    {
    	titleRightButton.setImageResource(R.drawable.btn_delete);
    	titleRightButton.setOnClickListener(this);
    }

    @Override
    protected final String getPageName()
    {
        return "我点过的歌曲";
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // The menu shows the row's item converted with toAbstractItem. The listener is given this
        // fragment and the tapped position.
        AppUtils2.showSongMenuSimple(activity, view, historyList.get(position).toAbstractItem(), new DeleteSongMenuListener(this, position));
    }

    public static BaseFragmentActivity getBaseActivity(SongHistoryFragment songHistoryFragment)
    {
        return songHistoryFragment.hostActivity;
    }

    public static ItemAdapter getAdapter(SongHistoryFragment songHistoryFragment)
    {
        return songHistoryFragment.adapter;
    }

    public static ListView getListView(SongHistoryFragment songHistoryFragment)
    {
        return songHistoryFragment.listView;
    }

    public static WindowHintView getHintView(SongHistoryFragment songHistoryFragment)
    {
        return songHistoryFragment.hintView;
    }

    public static int getPage(SongHistoryFragment songHistoryFragment)
    {
        return songHistoryFragment.page;
    }

    /**
     * Returns the page before advancing it, e.g. 3 is returned and page becomes 4.
     */
    public static int nextPage(SongHistoryFragment songHistoryFragment)
    {
        return songHistoryFragment.page++;
    }

    public static ArrayList getHistoryList(SongHistoryFragment songHistoryFragment)
    {
        return songHistoryFragment.historyList;
    }

    public static boolean isAlive(SongHistoryFragment songHistoryFragment)
    {
        return songHistoryFragment.alive;
    }

    /**
     * Returns the same alive flag as isAlive.
     */
    public static boolean isAliveOnClean(SongHistoryFragment songHistoryFragment)
    {
        return songHistoryFragment.alive;
    }

    public static LoadingDialog2 getProgressDialog(SongHistoryFragment songHistoryFragment)
    {
    	return songHistoryFragment.progressDialog;
    }

    /**
     * Clears the loading flag so the next loadHistory call can send a request, and returns false.
     */
    public static boolean resetLoading(SongHistoryFragment songHistoryFragment, boolean enabled)
    {
    	songHistoryFragment.loading = false;
    	return songHistoryFragment.loading;
    }

    /**
     * Reuses one wait dialog, creating it on first use, then sends the clear request with a
     * SongHistoryCallback holding this fragment.
     */
    public static void clearHistory(SongHistoryFragment songHistoryFragment)
    {
    	if(songHistoryFragment.progressDialog == null)
    	    songHistoryFragment.progressDialog = new LoadingDialog2(songHistoryFragment.activity);
    	songHistoryFragment.progressDialog.setMessage(songHistoryFragment.getString(R.string.dialog_msg_wait));
    	songHistoryFragment.progressDialog.show();
    	ApiClient.send(new ApiRequest("cleanSongHistory"), new SongHistoryCallback(songHistoryFragment));
    }

    /**
     * Static entry point so that code outside the class can request the current page.
     */
    public static void requestHistory(SongHistoryFragment songHistoryFragment)
    {
    	songHistoryFragment.loadHistory();
    }

}
