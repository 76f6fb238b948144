/*
 * Lists singers who have songs that can be scored in the current room, page by page, optionally
 * filtered by a name typed in the search box, and opens a singer's scorable songs on tap. loadData
 * sends one singerList request at a time, guarded by isLoad, and hands the reply to
 * SelectSongScoreCallback along with this activity. The fields word, page, isLoad, the list views
 * and the bitmap manager are private. The static methods a to g are how code outside the class
 * reads or changes them.
 */
package com.torbevo.kalaok.activitys;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.interfaces.CacheItem;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.SearchCallback;
import unnamed.SelectSongScoreCallback;
import unnamed.SelectSongScoreSearchListener;
import unnamed.SingerItemView;

/**
 * 按评分点歌：列出有可评分歌曲的歌手（可按名字查找），点歌手进入他可评分的歌曲
 */
@UmengName("按评分点歌页面")
public class SelectSongScoreActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView listView;
	/** 按歌手名字查找 */
	private EditText searchEdit;
	private SearchCallback searchCallback;
	/** 查找的名字，空时列出所有的歌手 */
	private String word;
	/** 没有歌手或出错时的提示 */
	private WindowHintView hintView;
	private BaseListViewAdapter adapter;
	public ArrayList<CacheItem> items;
	private BitmapSoftManager manager;
	/** 当前数据页数 */
	private int page = 1;
	/** 是否Net请求中 */
	private boolean isLoad = false;

	@Override
	protected void onCreate() {
		setContentView(R.layout.song_score);
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.song_score_listView);
		searchEdit = (EditText) findViewById(R.id.song_score_search);
		hintView = (WindowHintView) findViewById(R.id.song_score_hint);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(onScrollListener);
		moreView.setOnClickListener(this);
		hintView.setClickListener(this);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId != EditorInfo.IME_ACTION_SEARCH) {
					return false;
				}
				// The typed text is trimmed before it reaches the search listener. Any other
				// editor action returns false, so the default handling still runs.
				searchCallback.onClick(searchEdit.getText().toString().trim());
				return true;
			}
		});
	}

	@Override
	protected void initParams() {
		items = new ArrayList<CacheItem>();
		searchCallback = new SelectSongScoreSearchListener(this);
		manager = new BitmapSoftManager();
		adapter = new BaseListViewAdapter(items);
		moreViewBg.setBackgroundResource(R.drawable.list_item_bg);
		addListFooter(listView);
		listView.setAdapter(adapter);
		loadData();
	}

	private void loadData() {
		// The footer progress bar is shown on every call, even when a request is already running
		// and no new one is sent.
		moreBar.setVisibility(View.VISIBLE);
		// isLoad is set here and cleared only through the static setter a(activity, false). So at
		// most one singerList request from this page is in flight, and further calls send nothing
		// until it is cleared.
		if (!isLoad) {
			isLoad = true;
			ApiRequest params = new ApiRequest("singerList");
			params.putInt("canEvaluating", 1);
			// BaseData.roomInfo is read directly, so a room must already be set when this runs.
			params.putString("ktvCode", BaseData.roomInfo.ktvCode);
			params.putString("roomCode", BaseData.roomInfo.roomCode);
			params.putInt("page", page);
			if (LengthUtils.isNotEmpty(word)) {
				params.putString("text", word);
			}
			ApiClient.sendRequest(params, new SelectSongScoreCallback(this));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 底栏“更多”不是歌手
		if (position >= items.size()) {
			return;
		}
		// Every row added to items must be a SingerItemView, or this cast throws.
		SingerItemView item = (SingerItemView) items.get(position);
		// The final true opens the singer page in scorable-only mode.
		SongListBySingerActivity.startActivity(context, item.singerInfo.singerName, item.singerInfo.pic, true);
	}

	@Override
	public void onClick(View v) {
		// The footer's more view and the hint's ok button both retry loadData with the current
		// word and page.
		if (v == moreView || v == hintView.okButton) {
			loadData();
		}
	}

	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Scroll events reach the bitmap manager only once initParams has created it; before
			// that they are dropped.
			if (manager != null) {
				manager.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (manager != null) {
				manager.onScroll(view);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (manager != null) {
			manager.clearBitmap();
		}
	}

	public static void a(SelectSongScoreActivity activity) {
		activity.loadData();
	}

	public static void a(SelectSongScoreActivity activity, String word) {
		activity.word = word;
	}

	/**
	 * This overwrites the page number outright, while f only steps it up by one.
	 */
	public static void a(SelectSongScoreActivity activity, int page) {
		activity.page = page;
	}

	public static void a(SelectSongScoreActivity activity, boolean isLoad) {
		activity.isLoad = isLoad;
	}

	public static int b(SelectSongScoreActivity activity) {
		return activity.page;
	}

	public static WindowHintView c(SelectSongScoreActivity activity) {
		return activity.hintView;
	}

	public static ListView d(SelectSongScoreActivity activity) {
		return activity.listView;
	}

	public static BaseListViewAdapter e(SelectSongScoreActivity activity) {
		return activity.adapter;
	}

	/** 一页到了，下次取下一页 */
	public static void f(SelectSongScoreActivity activity) {
		activity.page++;
	}

	public static BitmapSoftManager g(SelectSongScoreActivity activity) {
		return activity.manager;
	}
}
