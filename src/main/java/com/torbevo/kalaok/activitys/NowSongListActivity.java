/*
 * Shows the song queue of the current room. Each onResume requests page 1 of songList for
 * BaseData.roomInfo's KTV and room codes, and isLoad stops a second request while one is out.
 * result rebuilds NowSongListItem rows into newItems only when the response body differs from the
 * cached reply. resultUI then swaps those rows into the adapter and fills the count and
 * current-singer labels.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.adapter.BaseListViewAdapter;
import com.base.interfaces.CacheItem;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.items.NowSongListItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: NowSongListActivity
 * @Description: 已点歌曲
 */
@UmengName("已点歌曲列表页面")
public class NowSongListActivity extends TitleBaseActivity {
	@Override
	protected void onCreate() {
		setContentView(R.layout.now_song_list);
	}
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, NowSongListActivity.class);
		context.startActivity(intent);
	}
	private TextView songCount,songName;
	private ListView listView;

	/** 初始化控件 */
	@Override
	protected void initViews() {
		songCount = (TextView) findViewById(R.id.songCount);
		songName = (TextView) findViewById(R.id.songName);
		listView = (ListView) findViewById(R.id.listView);
	}

	/** 初始化侦听 */
	@Override
	protected void initListeners() {

	}

	private BaseListViewAdapter adapter;
	private ArrayList<CacheItem> items;

	/** 初始化参数 */
	@Override
	protected void initParams() {
		songName.setText("");
		songCount.setText("");
		items = new ArrayList<CacheItem>();
		adapter = new BaseListViewAdapter(items);
		// moreViewBg is the inherited footer background; it is recoloured and the footer is
		// attached before setAdapter.
		moreViewBg.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1c1f20")));
		addListFooter(listView);
		listView.setAdapter(adapter);
	}

	protected void restoreState(Bundle restoreSave) {

	}

	protected void saveState(Bundle outState) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The queue is fetched again on every resume, so returning to the screen shows current
		// songs.
		loadData();
	}

	private boolean isLoad = false;

	private void loadData() {
		// The footer background is shown even when a request is already running and no new one is
		// sent.
		moreViewBg.setVisibility(View.VISIBLE);
		if (!isLoad) {
			isLoad = true;
			ServiceValuePair params = new ServiceValuePair("songList");
			params.put("ktvCode", BaseData.roomInfo.ktvCode);
			params.put("roomCode", BaseData.roomInfo.roomCode);
			params.put("page", 1);
			NetServers.loadURL(context, params, serviceListener);
		}
	}

	/**
	 * Last reply whose body differed from the one before; the next body is compared to it.
	 */
	private BaseResultJson cache = null;
	/** Rows of a changed queue, built off the UI thread; null while the queue is unchanged. */
	private List<CacheItem> newItems = null;
	private NetServers.ServersDataListener serviceListener = new NetServers.ServersDataListener() {

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			isLoad = false;
			moreViewBg.setVisibility(View.GONE);
			if (newItems != null) {
				// Rows join the list on the UI thread, in the same step that tells the list.
				items.clear();
				items.addAll(newItems);
				newItems = null;
				adapter.notifyDataSetChanged();
			}
			if (result) {
				songCount.setText("已点歌曲共" + items.size() + "首");
				// result is true only when the parsed list is non-empty, so its first entry is
				// taken as the current singer.
				songName.setText("当前演唱:"+list.get(0).userName);
				adapter.notifyDataSetChanged();
			} else if (items.isEmpty()) {
				songCount.setText("");
				songName.setText("");
			}
		}

		List<SingerTextInfo> list = null;

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			boolean result = false;
			if (res != null) {
				// only rebuild the list when the response body changed
				if (cache == null || !LengthUtils.isNotEmpty(cache.body)
						|| !cache.body.equals(res.body)) {
					cache = res;
					// newItems is created before the list is checked. A changed reply with no
					// songs therefore yields an empty newItems: resultUI clears the rows and then
					// blanks both labels.
					newItems = new ArrayList<CacheItem>();
					list = res.getListBody(SingerTextInfo.class);
					if (list != null && list.size() != 0) {
						for (SingerTextInfo data : list) {
							NowSongListItem item = new NowSongListItem(context);
							item.data = data;
							newItems.add(item);
						}
						result = true;
					}
				}
			}
			return result;
		}

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			return isFinish;
		}
	};
}
