/*
 * Shows a three-tab ranking of users near the device's location: tab 0 sorted by popularity, tab 1
 * by strength, tab 2 by newest. Each tab has its own pull-to-refresh list, footer "more" view,
 * item list, adapter, bitmap cache, page counter and loading flag, all held in parallel arrays
 * indexed by tab. Swiping the gallery or tapping a header changes the tab through selectItem,
 * which moves the cursor and recolours the headers. loadData sends a request, and the tab index
 * travels with it as bindData. ServerNet parses the reply and then updates that tab's list in
 * resultUI.
 */
package com.torbevo.kalaok.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.adapter.BaseListViewAdapter;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.interfaces.CacheItem;
import com.base.tools.ScreenAdapter;
import com.base.views.MyNewGallery;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.items.CityListItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.views.PullToRefreshBase;
import com.torbevo.kalaok.views.PullToRefreshListView;
import com.torbevo.kalaok.views.ViewAnim;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@UmengName("城市榜列表页面")
public class CitylistActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

	private ListView[] listView;
	private PullToRefreshListView[] toListView;
	private ArrayList<CacheItem>[] listItems;
	private BaseListViewAdapter[] adapter;
	private TextView[] headText;
	private MyNewGallery gallery;
	private BitmapSoftManager[] manager;
	private int position = 0;
	private View[] moreView;
	private View[] moreViewBg;
	/**
	 * Per-tab guard, so a second request for a tab is not sent until resultUI clears the flag.
	 */
	private boolean[] isLoad;
	/**
	 * Next page to request for each tab; set to 1 in initListeners and advanced after each
	 * successful response.
	 */
	private int[] page;
	private ProgressBar[] pBar;
	private View flagCursor;
	/**
	 * Replaced in initParams by a third of the screen width; the tab cursor moves in steps of this
	 * width.
	 */
	private int standWidth = 160;// 归一化后的宽度
	private boolean isDebug = false;

	@Override
	protected void onCreate() {
		setContentView(R.layout.citylist);
	}

	@Override
	protected void initViews() {
		headText = new TextView[3];
		// Generic array creation is unchecked; each slot is filled in initParams.
		listItems = new ArrayList[3];
		moreView = new View[3];
		moreViewBg = new View[3];
		isLoad = new boolean[3];
		listView = new ListView[3];
		toListView = new PullToRefreshListView[3];
		pBar = new ProgressBar[3];
		page = new int[3];
		// list add more
		for (int i = 0; i < 3; i++) {
			// One footer per tab; onClick compares the clicked view against these references to
			// find the tab.
			moreView[i] = getLayoutInflater().inflate(R.layout.list_more, null);
			moreViewBg[i] = moreView[i].findViewById(R.id.list_more_bg);
			moreViewBg[i].setBackgroundResource(R.drawable.list_item_bg);
			pBar[i] = (ProgressBar) moreView[i].findViewById(R.id.progressBar);
		}
		headText[0] = (TextView) findViewById(R.id.headTextHuman);
		headText[1] = (TextView) findViewById(R.id.headTextStrength);
		headText[2] = (TextView) findViewById(R.id.headTextNew);
		adapter = new BaseListViewAdapter[3];
		toListView[0] = (PullToRefreshListView) findViewById(R.id.listView);
		toListView[1] = (PullToRefreshListView) findViewById(R.id.listView1);
		toListView[2] = (PullToRefreshListView) findViewById(R.id.listView2);
		for (int i = 0; i < 3; i++) {
			listView[i] = toListView[i].getRefreshableView();
		}
		flagCursor = findViewById(R.id.flagCursor);
		gallery = (MyNewGallery) findViewById(R.id.gallery);
		gallery.setSpan(false);
		manager = new BitmapSoftManager[3];
	}

	@Override
	protected void initListeners() {
		for (int i = 0; i < 3; i++) {
			// loadData reads page[], so these values must be set before the first loadData call in
			// initParams.
			page[i] = 1;
			moreView[i].setOnClickListener(this);
			headText[i].setOnClickListener(this);
			listView[i].setOnItemClickListener(this);
			toListView[i].setOnRefreshListener(this);
		}
		gallery.setOnNewGallerySelectItemListener(gallerListener);
		findViewById(R.id.headViewbg).setOnClickListener(this);
	}

	@Override
	protected void initParams() {
		manager[0] = new BitmapSoftManager();
		manager[1] = new BitmapSoftManager();
		manager[2] = new BitmapSoftManager();
		listItems[0] = new ArrayList<CacheItem>();
		listItems[1] = new ArrayList<CacheItem>();
		listItems[2] = new ArrayList<CacheItem>();
		ViewGroup.LayoutParams flagPara = flagCursor.getLayoutParams();
		// With a 720 px wide screen, the cursor and each tab step are 240 px.
		flagPara.width = ScreenAdapter.newScreenAdapter(context).getWidth() / 3;
		standWidth = flagPara.width;
		flagCursor.setLayoutParams(flagPara);
		if (isDebug) {
			for (int i = 0; i < 10; i++) {
				listItems[0].add(new CityListItem(context, manager[0]));
				listItems[1].add(new CityListItem(context, manager[1]));
				listItems[2].add(new CityListItem(context, manager[2]));
			}
		} else {
			// Only tab 0 is loaded here; the other tabs load the first time selectItem finds them
			// empty.
			loadData(false, 0);
		}
		for (int i = 0; i < 3; i++) {
			adapter[i] = new BaseListViewAdapter(listItems[i]);
			// The footer is added before setAdapter, which older ListView versions require.
			listView[i].addFooterView(moreView[i], null, true);
			listView[i].setAdapter(adapter[i]);
		}
	}

	/**
	 * Requests the next page for one tab, or page 1 when isTop is set for a pull-to-refresh.
	 */
	private void loadData(boolean isTop, int position) {
		if (isDebug) {
			moreView[position].setVisibility(View.GONE);
			return;
		}
		// The spinner is shown even when a request is already in flight; only the new request is
		// skipped.
		pBar[position].setVisibility(View.VISIBLE);
		if (!isLoad[position]) {
			// A refresh hides the footer background and restarts at page 1; resultUI shows the
			// background again.
			if (isTop) {
				moreViewBg[position].setVisibility(View.GONE);
				page[position] = 1;
			}
			isLoad[position] = true;
			ServiceValuePair params = new ServiceValuePair("topUser");
			String sort = "popularity";
			switch (position) {
			case 0:
				sort = "popularity";
				break;
			case 1:
				sort = "strength";
				break;
			case 2:
				sort = "new";
				break;
			}
			params.put("sort", sort);
			params.put("longitude", UserAddressInfo.getMyInfo().longitude);// 经度
			params.put("latitude", UserAddressInfo.getMyInfo().latitude);// 纬度
			params.put("page", page[position]);
			// The tab index is passed as bindData and cast back to Integer in resultUI.
			NetServers.loadURL(context, params, position, new ServerNet(isTop));
		}
	}

	/**
	 * A new instance is created per request, so list holds only that request's parsed rows between
	 * result and resultUI.
	 */
	private class ServerNet implements NetServers.ServersDataListener {
		private List<KtvPersosnInfo> list;
		private boolean isTop = false;

		public ServerNet(boolean isTop) {
			this.isTop = isTop;
		}

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			return isFinish;
		}

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			// Only code 100 counts as success, and a parse exception is swallowed, leaving list
			// null so the method returns false.
			if (res.code == 100) {
				try {
					list = res.getListBody(KtvPersosnInfo.class);
				} catch (Exception e) {
				}
			}
			return res.code == 100 && list != null;
		}

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			int position = (Integer) bindData;
			pBar[position].setVisibility(View.GONE);
			moreViewBg[position].setVisibility(View.VISIBLE);
			toListView[position].onRefreshComplete();
			// The flag is cleared whether or not the request succeeded, so the footer or a refresh
			// can retry.
			isLoad[position] = false;
			if (result) {
				int po = (Integer) bindData;
				if (list != null) {
					// A refresh replaces the tab's rows; a footer load appends to them.
					if (isTop) {
						listItems[position].clear();
					}
					for (KtvPersosnInfo data : list) {
						CityListItem item = new CityListItem(context,
								manager[po]);
						// birthday is multiplied by 1000 to convert it to milliseconds; a value of
						// zero or below leaves constellation and age unset.
						if (data.birthday > 0) {
							data.constellation = Tools
									.getConstellation(data.birthday * 1000);
							data.age = ""
									+ Tools.getAge(new Date(data.birthday
											* 1000));
						}
						item.data = data;
						listItems[po].add(item);
					}
				}
				// After page 1 succeeds, page becomes 2, so the next footer tap requests page 2.
				page[position]++;
				adapter[position].notifyDataSetChanged();
			}
			// Called on success and failure alike, with the server code.
			AppEngine.loadMoreToast(context, res.code);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		KtvApplication.getInstance().slidingMenu.addSlidingMenuMoveListener(gallery);
		// Re-applying the same params triggers a new layout pass of the gallery.
		gallery.setLayoutParams(gallery.getLayoutParams());
		// Puts the cursor back on the current tab, for example tab 2 at 240 px steps ends at 480.
		ViewAnim.setClickTabsAnim(flagCursor, standWidth * 0, standWidth
				* position);
	}

	/**
	 * Colours the selected tab's header pink and the other headers gray.
	 */
	public void setSwichMode() {
		for (int i = 0; i < 3; i++) {
			if (position == i) {
				headText[i].setTextColor(Color.parseColor("#FE247F"));
			} else {
				headText[i].setTextColor(Color.GRAY);
			}
		}
	}

	private MyNewGallery.OnNewGallerySelectItemListener gallerListener = new MyNewGallery.OnNewGallerySelectItemListener() {

		@Override
		public void selectItem(int _position) {
			// Reselecting the current tab does nothing.
			if (position != _position) {
				ViewAnim.setClickTabsAnim(flagCursor, position * standWidth,
						standWidth * _position);
				position = _position;
				setSwichMode();
				// A tab whose first load came back empty will request again each time it is
				// selected.
				if (listItems[_position].size() == 0) {
					loadData(false, _position);
				} else {
					adapter[_position].notifyDataSetChanged();
				}
			}
		}
	};

	@Override
	protected void restoreState(Bundle restoreSave) {

	}

	@Override
	protected void saveState(Bundle outState) {

	}

	@Override
	public void onClick(View v) {
		// Footer taps load that tab's next page; header taps scroll the gallery to that tab's
		// page.
		if (v == moreView[0]) {
			loadData(false, 0);
		} else if (v == moreView[1]) {
			loadData(false, 1);
		} else if (v == moreView[2]) {
			loadData(false, 2);
		} else if (v == headText[0]) {
			gallery.snapToScreen(0);
		} else if (v == headText[1]) {
			gallery.snapToScreen(1);
		} else if (v == headText[2]) {
			gallery.snapToScreen(2);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		for (int i = 0; i < 3; i++) {
			if (parent == listView[i]) {
				// Only tapping the footer row sends clicks to onClick. The pull-to-refresh header
				// sits above the rows, so its count is taken off to index listItems.
				CityListItem item = (CityListItem) listItems[i].get(position - listView[i].getHeaderViewsCount());
				KtvUserInfoActivity.startActivity(context, item.data, true);
			}
		}
	}

	@Override
	public void onRefresh(View view) {
		for (int i = 0; i < 3; i++) {
			if (view == toListView[i]) {
				// A pull-down reloads page 1 of that tab, and the tab's rows are cleared once the
				// response succeeds.
				loadData(true, i);
			}
		}
	}
}
