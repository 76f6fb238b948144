package com.torbevo.kalaok.activitys;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.interfaces.CacheItem;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerInfo;
import com.torbevo.kalaok.items.SongScoreItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 按评分点歌：列出有可评分歌曲的歌手，点歌手进入他可评分的歌曲
 */
@UmengName("按评分点歌页面")
public class SelectSongScoreActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView listView;
	private BaseListViewAdapter adapter;
	private ArrayList<CacheItem> items;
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
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(onScrollListener);
		moreView.setOnClickListener(this);
	}

	@Override
	protected void initParams() {
		items = new ArrayList<CacheItem>();
		manager = new BitmapSoftManager();
		adapter = new BaseListViewAdapter(items);
		moreViewBg.setBackgroundResource(R.drawable.list_item_bg);
		addListFooter(listView);
		listView.setAdapter(adapter);
		loadData();
	}

	private void loadData() {
		moreBar.setVisibility(View.VISIBLE);
		if (!isLoad) {
			isLoad = true;
			ServiceValuePair params = new ServiceValuePair("singerList");
			params.put("canEvaluating", 1);
			params.put("ktvCode", BaseData.roomInfo.ktvCode);
			params.put("roomCode", BaseData.roomInfo.roomCode);
			params.put("page", page);
			NetServers.loadURL(context, params, serviceListener);
		}
	}

	/** 网络请求事件监听器 */
	private final List<CacheItem> newItems = new ArrayList<CacheItem>();
	private NetServers.ServersDataListener serviceListener = new NetServers.ServersDataListener() {
		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			isLoad = false;
			moreBar.setVisibility(View.GONE);
			if (result) {
				page++;
				// Rows join the list on the UI thread, in the same step that tells the list.
				items.addAll(newItems);
				adapter.notifyDataSetChanged();
			}
			if (res != null) {
				AppEngine.loadMoreToast(context, res.code);
			}
		}

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			newItems.clear();
			if (res != null && res.code == 100) {
				List<SingerInfo> list = res.getListBody(SingerInfo.class);
				if (list != null && list.size() != 0) {
					for (SingerInfo info : list) {
						SongScoreItem item = new SongScoreItem(context, manager);
						item.data = info;
						newItems.add(item);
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 底栏“更多”不是歌手
		if (position >= items.size()) {
			return;
		}
		SongScoreItem item = (SongScoreItem) items.get(position);
		SongListBySingerActivity.startActivity(context, item.data.singerName, item.data.pic, true);
	}

	@Override
	public void onClick(View v) {
		if (v == moreView) {
			loadData();
		}
	}

	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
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
}
