/*
 * Shows the songs of one topic. The header image is loaded in the background and the song list is
 * loaded page by page from the "topicDetail" service. The screen is opened through startActivity,
 * which packs the name, tid and photo URL that onCreate reads back. Each song-list page follows
 * the same pattern: result() builds rows in newItems, and resultUI() appends them to items and
 * bumps page. The activity registers with KtvApplication in onCreate and removes itself in
 * onDestroy, where it also recycles the header bitmap.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.ImageCacheManager;
import com.base.interfaces.CacheItem;
import com.base.lang.TaskRunnable;
import com.base.tools.LengthUtils;
import com.base.tools.ScreenAdapter;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.items.SingerTextItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.utils.LogUtil;
import com.torbevo.kalaok.widget.LoadingView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** 歌曲列表 */
@UmengName("专题详情页面")
public class TopicDetailActivity extends TitleBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView listView;
	private View songListHeadBg;
	private View headPhotoBg;
	private String titleName;
	private int tid;
	private String photoUrl;
	/** 用户图像 */
	private Bitmap userBitmap;
	private BaseListViewAdapter adapter;
	private ArrayList<CacheItem> items;

	private int page = 1;
	private boolean isLoad = false;
	/**
	 * The default is replaced in onCreate by the dip_130 dimension; it is used as the target
	 * height when compressing the header image.
	 */
	private int photoHeight = 130;
	private LoadingView loadingView;

	@Override
	protected void onCreate() {
		setContentView(R.layout.song_list_singer);
		// Expects the extras written by startActivity; the keys "tid", "photoUrl" and "name" must
		// match the ones used there.
		Bundle bundle = getIntent().getExtras();
		tid = bundle.getInt("tid");
		photoUrl = bundle.getString("photoUrl");
		titleName = bundle.getString("name");
		photoHeight = (int) this.getResources().getDimension(R.dimen.dip_130);
		KtvApplication.getInstance().addPack(this);
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.listView);
		songListHeadBg = findViewById(R.id.songListHeadBg);
		headPhotoBg = findViewById(R.id.headPhotoBg);
		headPhotoBg.setVisibility(View.GONE);
		initTitle();
		rightButton.setVisibility(View.GONE);
		setTitle(titleName);
	}

	/**
	 * Packs the topic's name, id and photo URL into the intent that onCreate unpacks.
	 */
	public static void startActivity(Context context, String name, int tid, String photoUrl) {
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		bundle.putInt("tid", tid);
		bundle.putString("photoUrl", photoUrl);
		Intent intent = new Intent(context, TopicDetailActivity.class);
		intent.putExtras(bundle);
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
		if (items.size() == 0) {
			loadData();
		}
	}

	/** 加载图片 */
	private void loadPhoto() {
		// With an empty URL no task runs and the header keeps its layout background.
		if (!LengthUtils.isEmpty(photoUrl)) {
			AppEngine.threadServer.submit(new TaskRunnable<Boolean, Void>() {
				@Override
				public Boolean run() {
					// Tries the image cache first. On a miss it downloads the image, scales it to
					// screen width by photoHeight and recycles the full-size decode.
					Bitmap buf = ImageCacheManager.loadImageFromPath(photoUrl);
					if (buf == null) {
						try {
							InputStream in = new URL(photoUrl).openStream();
							try {
								buf = BitmapFactory.decodeStream(in);
							} finally {
								in.close();
							}
						} catch (Exception e) {
							LogUtil.println(e);
						}
						if (buf != null) {
							userBitmap = ImageCacheManager.compressBitmap(buf,
									ScreenAdapter.newScreenAdapter(context).getWidth(), photoHeight, true);
							buf.recycle();
						}
					} else {
						userBitmap = buf;
					}
					// True only when a usable bitmap exists, meaning it is neither null nor
					// recycled.
					return userBitmap == null ? false : userBitmap.isRecycled() ? false : true;
				}

				@Override
				protected void result(Boolean result) {
					// If the activity finished while the task ran, the bitmap is recycled instead
					// of shown. Otherwise the header shows it, or falls back to a default image.
					if (isFinish) {
						if (result && userBitmap != null) {
							userBitmap.recycle();
							userBitmap = null;
						}
					} else {
						if (result) {
							songListHeadBg.setBackgroundDrawable(new BitmapDrawable(userBitmap));
						} else {
							songListHeadBg.setBackgroundResource(R.drawable.search_poto_def);
						}
					}
				};
			});
		}
	}

	private void loadData() {
		// As in the search screen, the footer bar is shown even when a request is already pending
		// and no new one is sent.
		moreBar.setVisibility(View.VISIBLE);
		if (!isLoad) {
			isLoad = true;
			ServiceValuePair params = new ServiceValuePair("topicDetail");
			params.put("tid", tid);
			params.put("page", page);
			NetServers.loadURL(context, params, serviceListener);
		}
	}

	@Override
	protected void restoreState(Bundle restoreSave) {

	}

	@Override
	protected void saveState(Bundle outState) {

	}

	private final List<CacheItem> newItems = new ArrayList<CacheItem>();
	@SuppressWarnings("unchecked")
	private NetServers.ServersDataListener serviceListener = new NetServers.ServersDataListener() {
		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			// page advances only on success, so "more" asks again for a page that failed.
			isLoad = false;
			moreBar.setVisibility(View.GONE);
			if (result) {
				page++;
				// Rows join the list on the UI thread, in the same step that tells the list.
				items.addAll(newItems);
				adapter.notifyDataSetChanged();
			}
			// Uses res.code only when a response arrived.
			if (res != null) {
				AppEngine.loadMoreToast(context, res.code);
			}
		}

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			newItems.clear();
			// Only code 100 with a non-null list is accepted; an empty list still counts as
			// success and advances page.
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
			// Returns isFinish, the same value the other listeners in this document return from
			// this callback.
			return isFinish;
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes straight into items, the list that backs the adapter.
		SingerTextItem singerTextItem = (SingerTextItem) items.get(position);
		requestSong(singerTextItem.data.sid);
	}

	private void requestSong(final String sid) {
		if (loadingView == null) {
			loadingView = new LoadingView(context);
		}
		loadingView.setMessage("请求中...");
		loadingView.show();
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
	protected void onDestroy() {
		super.onDestroy();
		KtvApplication.getInstance().removePack(this);
		// Recycles the header bitmap unless it is already recycled, then drops the reference.
		if (userBitmap != null && !userBitmap.isRecycled()) {
			userBitmap.recycle();
		}
		userBitmap = null;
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
