/*
 * Runs the song search screen in two modes. Browse mode shows a topic gallery and a paged "guess
 * you like" list; search mode shows the results of a text search. Every load goes through
 * NetServers.loadURL with a listener. Its result() builds rows into a staging list, and its
 * resultUI() appends them to the adapter's backing list and notifies the adapter. A flag per
 * request kind (isLikeLoad, isTopLoad, isSearch) keeps one request of that kind in flight. Tapping
 * a song row asks the server to queue that song for the current room, and tapping a topic opens
 * TopicDetailActivity.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;

import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.interfaces.CacheItem;
import com.base.lang.TaskRunnable;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.entitys.TopicInfo;
import com.torbevo.kalaok.items.SingerTextItem;
import com.torbevo.kalaok.items.TopicItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲搜索
 */

@UmengName("歌曲搜索页面")
public class TabSongSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	private ListView searchListView;// 搜索列表
	private LoadingView loadingView;
	/** 搜索源 */
	private EditText searchEdit;
	private ImageView flagSearch;// 搜索 标志
	private Button cancelButton;
	private View like_bg;// 猜你喜欢布局
	private View galleryBg;
	/** 猜你喜欢列表 */
	private ListView likeListView;// 猜你喜欢列表
	/** 搜索结果Adapter */
	private BaseListViewAdapter searchAdpater;
	/** 搜索结果Items */
	private ArrayList<CacheItem> searchItems;
	/** 猜你喜欢Adapter */
	private BaseListViewAdapter likeAdatper;
	/** 猜你喜欢Items */
	private ArrayList<CacheItem> likeItems;
	public BaseListViewAdapter galleryAdapter;
	private ArrayList<CacheItem> topItems;
	private Gallery gallery;
	/**
	 * True from the moment a search request is sent until its resultUI runs; isSearchUI, declared
	 * next, decides whether cancelButton starts a search or leaves search mode.
	 */
	private boolean isSearch = false;
	/** 搜索模式 */
	private boolean isSearchUI = false;
	/**
	 * Shared by every TopicItem built for the gallery; onDestroy clears its bitmaps.
	 */
	private BitmapSoftManager manager;

	// --like--//
	/** 请求页 */
	private int likePage = 1;
	/**
	 * Guards loadLike against a second request; likePage advances only in a successful resultUI,
	 * so a failed page is asked for again on the next "more" tap.
	 */
	private boolean isLikeLoad = false;

	@Override
	protected void onCreate() {
		setContentView(R.layout.song_search);
	}

	@Override
	protected void initViews() {
		flagSearch = (ImageView) findViewById(R.id.flagSearch);
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		galleryBg = findViewById(R.id.galleryBg);
		gallery = (Gallery) findViewById(R.id.gallery);
		like_bg = findViewById(R.id.like_bg);
		likeListView = (ListView) findViewById(R.id.likeListView);
		searchListView = (ListView) findViewById(R.id.searchListView);
		AppEngine.clearEdit(this, R.id.searchEdit, R.id.deleteFlag);
	}

	@Override
	protected void initListeners() {
		gallery.setOnItemClickListener(this);
		flagSearch.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// moreView is the footer that addListFooter attaches to likeListView; clicking it loads
		// the next like page.
		moreView.setOnClickListener(this);
		likeListView.setOnItemClickListener(this);
		searchListView.setOnItemClickListener(this);
	}

	@Override
	protected void initParams() {
		// The three adapters wrap the same ArrayList objects that the listeners append to, so
		// those lists must only be mutated, never reassigned, or the adapters would stop seeing
		// new rows.
		manager = new BitmapSoftManager();
		manager.setVisbleNumber(20, false);
		searchItems = new ArrayList<CacheItem>();
		likeItems = new ArrayList<CacheItem>();
		topItems = new ArrayList<CacheItem>();
		searchAdpater = new BaseListViewAdapter(searchItems);
		likeAdatper = new BaseListViewAdapter(likeItems);
		galleryAdapter = new BaseListViewAdapter(topItems);
		moreViewBg.setBackgroundResource(R.drawable.list_item_bg);
		addListFooter(likeListView);
		likeListView.setAdapter(likeAdatper);
		searchListView.setAdapter(searchAdpater);
		gallery.setAdapter(galleryAdapter);
		loadingView = new LoadingView(context);
		cancelButton.setText("搜索");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty list here means the first load failed or returned no rows, so it is retried on
		// each resume. A filled gallery is only redrawn.
		if (likeItems.size() == 0) {
			loadLike();
		}
		if (topItems.size() == 0) {
			loadTopPic();
		} else {
			galleryAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void restoreState(Bundle restoreSave) {

	}

	@Override
	protected void saveState(Bundle outState) {

	}

	/**
	 * Message 1 is sent three seconds after a topic response is parsed. It only redraws the
	 * gallery and adds no rows.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				galleryAdapter.notifyDataSetChanged();
			}
		}
	};

	/** 专题接口 */
	private final List<CacheItem> newTopItems = new ArrayList<CacheItem>();
	private boolean isTopLoad = false;
	/**
	 * Topic rows are built into newTopItems in result() and added to topItems in resultUI().
	 */
	private NetServers.ServersDataListener topListener = new NetServers.ServersDataListener() {

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			isTopLoad = false;
			if (result) {
				// Rows join the list on the UI thread, in the same step that tells the list.
				topItems.addAll(newTopItems);
				galleryAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			// Cleared first so a failed or repeated response never re-adds rows from an earlier
			// call.
			newTopItems.clear();
			// Only code 100 is taken as success; any other code, or a null response, makes
			// resultUI add nothing.
			if (res != null && res.code == 100) {
				List<TopicInfo> list = res.getListBody(TopicInfo.class);
				// Runs off the UI thread, so rows are only built here; resultUI adds them.
				for (TopicInfo data : list) {
					TopicItem topicItem = new TopicItem(context, manager);
					topicItem.data = data;
					newTopItems.add(topicItem);
				}
				handler.sendEmptyMessageDelayed(1, 3 * 1000);
				return true;
			}
			return false;
		}

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			return false;
		}
	};

	private void loadLike() {
		// The footer progress bar is shown even when a request is already in flight and no new one
		// is sent.
		moreBar.setVisibility(View.VISIBLE);
		if (!isLikeLoad) {
			isLikeLoad = true;
			ServiceValuePair params = new ServiceValuePair("guess");
			params.put("ktvCode", BaseData.roomInfo.ktvCode);
			params.put("roomCode", BaseData.roomInfo.roomCode);
			// Sends likePage as it stands; resultUI increments it afterwards on success.
			params.put("page", likePage);
			NetServers.loadURL(context, params, loadLikeListener);
		}
	}

	private void loadTopPic() {
		if (isTopLoad) {
			return;
		}
		isTopLoad = true;
		ServiceValuePair params = new ServiceValuePair("topic");
		NetServers.loadURL(context, params, topListener);
	}

	/** 加载数据 */
	private void loadSeachData(String searchText) {
		// While a search is pending, only the loading view is shown again and the new text is
		// dropped. Otherwise old results are cleared, search mode is entered and page 1 is
		// requested; no later pages are requested.
		if (isSearch) {
			loadingView.setMessage("正在搜索中...");
			loadingView.show();
		} else {
			loadingView.setMessage("搜索中...");
			loadingView.show();
			searchItems.clear();
			searchAdpater.notifyDataSetChanged();
			swichMode(true);
			isSearch = true;
			ServiceValuePair params = new ServiceValuePair("songListByText");
			params.put("ktvCode", BaseData.roomInfo.ktvCode);
			params.put("roomCode", BaseData.roomInfo.roomCode);
			params.put("page", 1);
			params.put("text", searchText);
			NetServers.loadURL(context, params, serviceListener);
		}
	}

	/** 转换Ui */
	private void swichMode(boolean isSearch) {
		// Records the mode for onClick. Leaving search mode does not change cancelButton's
		// visibility and keeps searchItems until the next search clears them.
		isSearchUI = isSearch;
		if (isSearch) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText("取消");
			like_bg.setVisibility(View.GONE);
			galleryBg.setVisibility(View.GONE);
			searchListView.setVisibility(View.VISIBLE);
		} else {
			cancelButton.setText("搜索");
			like_bg.setVisibility(View.VISIBLE);
			galleryBg.setVisibility(View.VISIBLE);
			searchListView.setVisibility(View.GONE);
		}
	}

	/** 搜索数据监听 */
	private final List<CacheItem> newSearchItems = new ArrayList<CacheItem>();
	private NetServers.ServersDataListener serviceListener = new NetServers.ServersDataListener() {

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			// isSearch is reset before the result check, so a failed search frees the way for the
			// next one.
			isSearch = false;
			loadingView.dismiss();
			if (result) {
				// Rows join the list on the UI thread, in the same step that tells the list.
				searchItems.addAll(newSearchItems);
				searchAdpater.notifyDataSetChanged();
			} else {
				AppEngine.toastShow(context, "未找到你想要的!");
			}
			// Reads res.code only when a response object exists.
			if (res != null) {
				AppEngine.loadMoreToast(context, res.code);
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			// Unlike the other listeners, this one does not check res.code; any response with a
			// non-empty list counts as success.
			newSearchItems.clear();
			if (res != null) {
				List<SingerTextInfo> list = res.getListBody(SingerTextInfo.class);
				// An empty or missing list returns false, which makes resultUI show the "not
				// found" toast.
				if (list != null && list.size() != 0) {
					for (SingerTextInfo info : list) {
						SingerTextItem singerTextItem = new SingerTextItem(context, true);
						singerTextItem.data = info;
						newSearchItems.add(singerTextItem);
					}
					return true;
				}
			}
			return false;
		}

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			return isFinish;
		}
	};

	/** 猜你喜欢数据监听 */
	private final List<CacheItem> newLikeItems = new ArrayList<CacheItem>();
	private NetServers.ServersDataListener loadLikeListener = new NetServers.ServersDataListener() {
		@SuppressWarnings("unchecked")
		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			// A non-null list counts as success even when it is empty. For example, an empty page
			// 3 still raises likePage to 4.
			newLikeItems.clear();
			if (res != null && res.code == 100) {
				List<SingerTextInfo> feeList = res.getListBody(SingerTextInfo.class);
				if (feeList != null) {
					for (SingerTextInfo feeInfo : feeList) {
						SingerTextItem item = new SingerTextItem(context, true);
						item.data = feeInfo;
						newLikeItems.add(item);
					}
					return true;
				}
			}
			return false;
		}

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			moreBar.setVisibility(View.GONE);
			isLikeLoad = false;
			if (result) {
				likePage++;
				// Rows join the list on the UI thread, in the same step that tells the list.
				likeItems.addAll(newLikeItems);
				likeAdatper.notifyDataSetChanged();
			}
		}

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			return isFinish;
		}
	};

	@Override
	public void onClick(View v) {
		// Tapping the search icon does nothing; searches start from cancelButton.
		if (v == flagSearch) {// 搜索按键

		} else if (v == cancelButton) {
			// In browse mode the button searches, but only for non-empty text, and it hides the
			// keyboard first. In search mode it clears the text and returns to browse.
			if (!isSearchUI) {
				String msg = searchEdit.getText().toString();
				if (LengthUtils.isNotEmpty(msg)) {
					hideSystemKeyBoard(context, searchEdit);
					loadSeachData(msg);
				}
			} else {
				searchEdit.setText("");
				swichMode(false);
			}
		} else if (v == moreView) {// 更多猜你喜欢
			loadLike();
		}
	}

	/**
	 * Toggles the soft keyboard rather than hiding it outright, and does so only when the input
	 * method manager reports that it is active.
	 */
	public static void closeBoard(Context mcontext) {

		InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(INPUT_METHOD_SERVICE);

		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	/**
	 * Hides the keyboard attached to v's window; v must already be attached so that it has a
	 * window token.
	 */
	public static void hideSystemKeyBoard(Context mcontext, View v) {
		InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes straight into the backing list of whichever view was tapped.
		// The gallery passes the topic's name, tid and picture to the detail screen.
		if (parent == likeListView) {
			SingerTextItem singerTextItem = (SingerTextItem) likeItems.get(position);
			requestSong(singerTextItem.data.sid);
		} else if (parent == searchListView) {
			SingerTextItem singerTextItem = (SingerTextItem) searchItems.get(position);
			requestSong(singerTextItem.data.sid);
		} else if (parent == gallery) {
			TopicItem topicItem = (TopicItem) topItems.get(position);
			TopicDetailActivity.startActivity(context, topicItem.data.name, topicItem.data.tid, topicItem.data.pic);
		}
	}

	private void requestSong(final String sid) {
		// Created again only if missing; initParams normally creates it already.
		if (loadingView == null) {
			loadingView = new LoadingView(context);
		}
		loadingView.setMessage("请求中...");
		loadingView.show();
		// The song request runs on AppEngine.threadServer using the room's ktvCode and roomCode;
		// result() dismisses the loading view and shows a success or failure toast.
		AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {
			@Override
			public Boolean run() {
				return NetServers.requestSong(sid, BaseData.roomInfo.ktvCode, BaseData.roomInfo.roomCode);
			}

			@Override
			protected void result(Boolean result) {
				loadingView.dismiss();
				AppEngine.toastShow(context, result ? R.string.requestSongSuccess : R.string.requestSongFlunk);
			}
		});
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the bitmaps held by the manager that the gallery's TopicItems share.
		manager.clearBitmap();
	}

}
