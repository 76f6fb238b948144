/*
 * Shows one singer's songs page by page under a rounded photo of the singer, and sends a song
 * request to the current room when a row is tapped. The singer name, photo URL and scorable-only
 * flag arrive as intent extras set by startActivity. loadData sends a songListBySinger request.
 * serviceListener.result turns the reply into rows in the shared newItems buffer, and resultUI
 * moves them into items, advances page and clears isLoad. The photo download and the song request
 * run as tasks on AppEngine.threadServer.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.adapter.BaseListViewAdapter;
import com.base.interfaces.CacheItem;
import com.base.lang.TaskRunnable;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.items.SingerTextItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/** 歌手的歌曲列表，点一首即点歌 */
@UmengName("歌手歌曲列表页面")
public class SongListBySingerActivity extends TitleBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView listView;
	private View headPhotoBg;
	private String singerName;
	private String photoUrl;
	/** 只列可评分的歌曲（按评分点歌进入时） */
	private boolean canEvaluating;
	/** 歌手图像 */
	private Bitmap singerBitmap;
	private BaseListViewAdapter adapter;
	private ArrayList<CacheItem> items;

	private int page = 1;
	private boolean isLoad = false;
	private LoadingView loadingView;

	@Override
	protected void onCreate() {
		setContentView(R.layout.song_list_singer);
		// Extras are read without a null check, so the page must be opened through startActivity,
		// which always sets all three.
		Bundle bundle = getIntent().getExtras();
		singerName = bundle.getString("singer");
		photoUrl = bundle.getString("photoUrl");
		canEvaluating = bundle.getBoolean("canEvaluating");
		// Registered here and removed in onDestroy; the two calls must stay paired.
		KtvApplication.getInstance().addPack(this);
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.listView);
		headPhotoBg = findViewById(R.id.headPhotoBg);
		// initTitle must run before rightButton and setTitle are used here, since it is what fills
		// the title bar fields.
		initTitle();
		rightButton.setVisibility(View.GONE);
		setTitle(singerName);
	}

	public static void startActivity(Context context, String singerName, String photoUrl) {
		startActivity(context, singerName, photoUrl, false);
	}

	/** canEvaluating 为 true 时只列可评分的歌曲 */
	public static void startActivity(Context context, String singerName, String photoUrl, boolean canEvaluating) {
		Intent intent = new Intent(context, SongListBySingerActivity.class);
		intent.putExtra("singer", singerName);
		intent.putExtra("photoUrl", photoUrl);
		intent.putExtra("canEvaluating", canEvaluating);
		context.startActivity(intent);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		moreView.setOnClickListener(this);
	}

	@Override
	protected void initParams() {
		items = new ArrayList<CacheItem>();
		adapter = new BaseListViewAdapter(items);
		moreViewBg.setBackgroundResource(R.drawable.list_item_bg);
		addListFooter(listView);
		listView.setAdapter(adapter);
		loadPhoto();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading starts on the first resume and again only while the list is still empty, so
		// coming back to a filled page sends no request.
		if (items.size() == 0) {
			loadData();
		}
	}

	/** 加载歌手图片，没有时用默认头像 */
	private void loadPhoto() {
		if (LengthUtils.isEmpty(photoUrl)) {
			headPhotoBg.setBackgroundResource(R.drawable.person_def_icon);
			return;
		}
		AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {
			@Override
			public Boolean run() {
				// The result is kept in the field so that both this task and onDestroy can recycle
				// it.
				singerBitmap = Tools.getRoundedCornerBitmapForNet(photoUrl, context);
				return singerBitmap != null;
			}

			@Override
			protected void result(Boolean result) {
				// If the page has finished by the time the photo arrives, the bitmap is recycled
				// and dropped instead of shown. A failed download falls back to the default icon.
				if (isFinish) {
					if (singerBitmap != null) {
						singerBitmap.recycle();
						singerBitmap = null;
					}
				} else if (result) {
					headPhotoBg.setBackgroundDrawable(new BitmapDrawable(singerBitmap));
				} else {
					headPhotoBg.setBackgroundResource(R.drawable.person_def_icon);
				}
			}
		});
	}

	private void loadData() {
		moreBar.setVisibility(View.VISIBLE);
		// isLoad stays true until resultUI runs, so only one request is out at a time and newItems
		// is never filled by two replies at once.
		if (!isLoad) {
			isLoad = true;
			ServiceValuePair params = new ServiceValuePair("songListBySinger");
			params.put("singer", singerName);
			params.put("page", page);
			// Without the flag the request carries no canEvaluating field at all, rather than 0.
			if (canEvaluating) {
				params.put("canEvaluating", 1);
			}
			NetServers.loadURL(context, params, serviceListener);
		}
	}

	/**
	 * Staging buffer between the two callbacks: result fills it from the reply, and resultUI
	 * copies it into items.
	 */
	private final List<CacheItem> newItems = new ArrayList<CacheItem>();
	private NetServers.ServersDataListener serviceListener = new NetServers.ServersDataListener() {
		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			isLoad = false;
			moreBar.setVisibility(View.GONE);
			if (result) {
				// Example: on page 1, a reply of 3 songs adds 3 rows and sets page to 2. A failed
				// reply leaves page and items unchanged, so tapping more retries the same page.
				page++;
				// Rows join the list on the UI thread, in the same step that tells the list.
				items.addAll(newItems);
				adapter.notifyDataSetChanged();
			}
			if (res != null) {
				// The code toast is shown for successful replies too, not only for failures.
				AppEngine.loadMoreToast(context, res.code);
			}
		}

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			newItems.clear();
			// Only code 100 with a non-null list counts as success. An empty list still succeeds,
			// adding no rows but advancing page.
			if (res != null && res.code == 100) {
				List<SingerTextInfo> list = res.getListBody(SingerTextInfo.class);
				if (list != null) {
					for (SingerTextInfo data : list) {
						SingerTextItem singerTextItem = new SingerTextItem(context);
						singerTextItem.data = data;
						newItems.add(singerTextItem);
					}
					return true;
				}
			}
			return false;
		}

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			// Hands NetServers the page's finished flag before the network call.
			return isFinish;
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 底栏“更多”不是歌曲
		if (position >= items.size()) {
			return;
		}
		SingerTextItem singerTextItem = (SingerTextItem) items.get(position);
		// Every row in items is a SingerTextItem, so this cast holds; its sid identifies the song
		// in the room request.
		requestSong(singerTextItem.data.sid);
	}

	private void requestSong(final String sid) {
		// The loading view is created on first use and reused for later requests.
		if (loadingView == null) {
			loadingView = new LoadingView(context);
		}
		loadingView.setMessage("请求中...");
		loadingView.show();
		AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {
			@Override
			public Boolean run() {
				// Both codes are read from BaseData.roomInfo on the worker, so a room must be set.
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
	protected void onDestroy() {
		super.onDestroy();
		KtvApplication.getInstance().removePack(this);
		// The isRecycled check covers the case where loadPhoto's result step already recycled the
		// bitmap.
		if (singerBitmap != null && !singerBitmap.isRecycled()) {
			singerBitmap.recycle();
		}
		singerBitmap = null;
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == moreView) {
			loadData();
		}
	}
}
