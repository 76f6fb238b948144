/*
 * Lets the user find a song by text for a custom MV; before a search the list shows hot words and
 * saved history, and after one it shows song results. Typing and the editor action go through
 * SearchTextWatcher and SearchEditorActionListener. searchSongs sends a "songListByText" request,
 * and CustomMvSearchCallback answers it, using the static accessors to fill songs, flip
 * isSearchResultMode and clear isLoading. Scrolling reaches SearchLoadMoreListener through
 * ListScrollDispatcher to fetch further pages. Picking a result stores its name in history and
 * runs SongSelectTask for its sid in the background.
 */
package com.iflytek.ui.custommv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.ChatMsgAdapter;
import unnamed.CustomMvSearchCallback;
import unnamed.HideKeyboardTouchListener;
import unnamed.HistoryAdapter;
import unnamed.HotWordsTask;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog2;
import unnamed.ResultListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchLoadMoreListener;
import unnamed.SearchTextWatcher;
import unnamed.SongItemView;
import unnamed.SongSelectTask;
import unnamed.UserSession;

public class CustomMVSearchSongActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private EditText searchEdit;
	private ImageView clearButton;
	private TextView tipView;
	private ListView listView;

	private String historyKeyword = null;
	private String searchKeyword;
	private List<String> historyList;
	private ArrayList<ListItem> songs;

	private LoadingDialog2 progressDialog = null;

	/**
	 * False while the list shows history rows and true once it shows search results; onItemClick
	 * branches on it.
	 */
	private boolean isSearchResultMode = false;

	/**
	 * Backed by the "remember_table" file, where each keyword is stored as both key and value.
	 */
	private SharedPreferences historyPrefs;
	private ChatMsgAdapter adapter;

	private int page = 1;

	private boolean showLoading = false;

	/**
	 * Set when a search request is sent and cleared only through clearLoading, so at most one
	 * search request is in flight.
	 */
	private boolean isLoading = false;

	private LoadMoreListener loadMoreListener = new SearchLoadMoreListener(this);
	public BaseAdapter historyAdapter = new HistoryAdapter(this);

	private ResultListener searchCallback = new CustomMvSearchCallback(this);

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_custommv_search);
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.list);
		searchEdit = (EditText) findViewById(R.id.edit);
		tipView = (TextView) findViewById(R.id.tip);
		clearButton = (ImageView) findViewById(R.id.clear);
		clearButton.setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.title)).setText(R.string.custom_search);
		findViewById(R.id.right_enter).setVisibility(View.GONE);

		AppUtils.setupHideKeyboardOnTouch(findViewById(R.id.bottom),
				findViewById(R.id.content), new HideKeyboardTouchListener(this));
	}

	@Override
	protected void initParams() {
		songs = new ArrayList<ListItem>();
		adapter = new ChatMsgAdapter(songs);
		ListScrollDispatcher l = new ListScrollDispatcher(
				this.loadMoreListener);
		listView.setOnScrollListener(l);

		// This is the same preferences file that onItemClick clears when the clear-history row is
		// tapped.
		historyPrefs = getSharedPreferences("remember_table", MODE_PRIVATE);

		tipView.setText(R.string.hotSearch);
		loadHotWords();
	}

	@Override
	protected String getTagForSunFlower() {
		return "定制MV搜歌界面";
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
		clearButton.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(
				this));
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, CustomMVSearchSongActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 加载热门搜索关键字
	 */
	public final void loadHotWords() {
		BackgroundTask<String> task = new BackgroundTask<String>();
		task.executeTask(new HotWordsTask(this));
	}

	/**
	 * 保存搜索记录
	 */
	public final void saveHistory(String keyword) {
		SharedPreferences.Editor editor = historyPrefs.edit();
		// Using the keyword as its own key makes a repeated search overwrite its one entry instead
		// of adding a duplicate.
		editor.putString(keyword, keyword);
		// commit writes synchronously on the calling thread and returns whether the write
		// succeeded.
		editor.commit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!isSearchResultMode) {
			// The last history row acts as the clear-history entry. With four entries, a tap on
			// position 3 wipes the preferences file and the list, while positions 0 to 2 search
			// that keyword.
			if (historyList.size() == position + 1) {
				// 清空历史
				SharedPreferences sp = getSharedPreferences("remember_table",
						MODE_PRIVATE);
				sp.edit().clear().commit();
				historyList.clear();
				historyAdapter.notifyDataSetChanged();
			} else {
				historyKeyword = historyList.get(position);
				// 搜索历史
				searchSongs(historyKeyword, true, false);
			}
		} else {
			// In result mode each tapped row is cast to SongItemView, and the cast throws for any
			// other item type.
			SongItemView songItem = (SongItemView) songs.get(position);
			saveHistory(songItem.songInfo.songName);
			// 点播歌曲
			String songId = songItem.songInfo.sid;
			// The dialog is created lazily and reused by searchSongs, so both paths share one
			// instance.
			if (progressDialog == null) {
				progressDialog = new LoadingDialog2(this);
			}
			progressDialog.setMessage(getString(R.string.songselect));
			progressDialog.show();
			BackgroundTask task = new BackgroundTask();
			task.executeTask(new SongSelectTask(this, songId));
		}
	}

	/**
	 * 加载搜索结果数据
	 */
	public final void searchSongs(String kw, boolean refresh, boolean add) {
		// Records whether this call is a full refresh; isRefresh reports the value to the
		// callback.
		this.showLoading = refresh;
		if (progressDialog == null) {
			progressDialog = new LoadingDialog2(this);
		}
		progressDialog.setMessage(getString(R.string.loading));

		tipView.setVisibility(View.GONE);
		if (refresh) {
			progressDialog.show();
		}

		// While a request is in flight, a second call still updates the dialog and hides the tip,
		// but it sends nothing and leaves page and searchKeyword unchanged.
		if (!isLoading) {
			// A new search starts again at page 1, while a load-more call keeps the current page
			// and shows the bottom progress bar.
			if (!add) {
				page = 1;
			} else {
				moreBar.setVisibility(View.VISIBLE);
			}

			this.searchKeyword = kw;
			this.isLoading = true;

			ApiRequest req = new ApiRequest("songListByText");
			// Room codes are added only while the user is in a room; otherwise the request carries
			// just page and text.
			if (UserSession.isInRoom()) {
				req.putString("ktvCode", UserSession.roomInfo.ktvCode);
				req.putString("roomCode", UserSession.roomInfo.roomCode);
			}
			req.putInt("page", page);
			req.putString("text", kw);
			ApiClient.request(req, searchCallback);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == clearButton) {
			searchEdit.setText("");
		} else if (v.getId() == R.id.back) {
			// Focus is requested first so the keyboard toggle applies to this field before the
			// screen closes.
			searchEdit.requestFocus();
			AppUtils.toggleKeyboard(this, searchEdit, false);
			finish();
		}
	}

	public static EditText getSearchEdit(CustomMVSearchSongActivity activity) {
		return activity.searchEdit;
	}

	public static String setHistoryKeyword(
			CustomMVSearchSongActivity activity, String s) {
		activity.historyKeyword = s;
		return s;
	}

	public static List setHistoryList(CustomMVSearchSongActivity activity,
			List list) {
		activity.historyList = list;
		return list;
	}

	public static boolean setSearchResultMode(
			CustomMVSearchSongActivity activity, boolean b) {
		activity.isSearchResultMode = b;
		return b;
	}

	public static View getMoreView(CustomMVSearchSongActivity activity) {
		return activity.moreView;
	}

	/**
	 * Always clears isLoading and returns false; the boolean argument is not used.
	 */
	public static boolean clearLoading(CustomMVSearchSongActivity activity,
			boolean b) {
		activity.isLoading = false;
		return false;
	}

	public static ListView getListView(CustomMVSearchSongActivity activity) {
		return activity.listView;
	}

	public static List getHistoryList(CustomMVSearchSongActivity activity) {
		return activity.historyList;
	}

	public static ImageView getClearButton(CustomMVSearchSongActivity activity) {
		return activity.clearButton;
	}

	/**
	 * Rebuilds the history list from the stored values in whatever order the preferences map
	 * yields, so it can differ from search order; an empty file gives an empty list.
	 */
	public static List getHistoryFromPrefs(CustomMVSearchSongActivity activity) {
		Map<String, ?> map = activity.historyPrefs.getAll();
		List<String> history = new ArrayList<String>();
		for (Object obj : map.values()) {
			history.add(obj.toString());
		}
		return history;
	}

	public static TextView getTipView(CustomMVSearchSongActivity activity) {
		return activity.tipView;
	}

	public static boolean isSearchResultMode(
			CustomMVSearchSongActivity activity) {
		return activity.isSearchResultMode;
	}

	public static String getSearchKeyword(CustomMVSearchSongActivity activity) {
		return activity.searchKeyword;
	}

	public static ArrayList getSongs(CustomMVSearchSongActivity activity) {
		return activity.songs;
	}

	public static LoadingDialog2 getProgressDialog(
			CustomMVSearchSongActivity activity) {
		return activity.progressDialog;
	}

	public static ProgressBar getMoreBar(CustomMVSearchSongActivity activity) {
		return activity.moreBar;
	}

	public static int getPage(CustomMVSearchSongActivity activity) {
		return activity.page;
	}

	/**
	 * getFooter, getBottomView, getFooterContainer and getMoreView all return the same moreView.
	 */
	public static View getFooter(CustomMVSearchSongActivity activity) {
		return activity.moreView;
	}

	public static View getBottomView(CustomMVSearchSongActivity activity) {
		return activity.moreView;
	}

	public static ChatMsgAdapter getSongAdapter(
			CustomMVSearchSongActivity activity) {
		return activity.adapter;
	}

	/**
	 * Returns the current page and then advances it: at page 2 the call returns 2 and leaves page
	 * at 3.
	 */
	public static int nextPage(CustomMVSearchSongActivity activity) {
		return activity.page++;
	}

	public static boolean isRefresh(CustomMVSearchSongActivity activity) {
		return activity.showLoading;
	}

	public static View getFooterContainer(CustomMVSearchSongActivity activity) {
		return activity.moreView;
	}

	public static boolean isActivityFinish(CustomMVSearchSongActivity activity) {
		return activity.isFinish;
	}
}
