/*
 * Shows two swipeable pages, nearby KTV venues and discount activities, each a pull-to-refresh
 * list filled page by page from the server, with a tappable "more" footer. The gallery's selection
 * callback, the two tab labels and the list callbacks all route on the shared `position` index,
 * and a page's first batch loads when it is first shown empty. Each loader sets a busy flag,
 * requests the current page with the user's coordinates, and its listener clears the flag, appends
 * the parsed items (replacing them on refresh) and advances the page. initParams uses views found
 * in initViews, so it must run after them.
 */
package com.torbevo.kalaok.activitys;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.torbevo.kalaok.entitys.NearbyDiscountInfo;
import com.torbevo.kalaok.entitys.NearbyKtvInfo;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.items.KtvActionItem;
import com.torbevo.kalaok.items.NearbyKtvItem;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.views.PullToRefreshBase;
import com.torbevo.kalaok.views.PullToRefreshListView;
import com.torbevo.kalaok.views.ViewAnim;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@UmengName("附件KTV页面")
public class NearbyKTVActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		AbsListView.OnScrollListener {

	private PullToRefreshListView toListView;
	private ListView listView;

	private PullToRefreshListView toListView2;
	private ListView listView2;

	private MyNewGallery gallery;

	private TextView ktvLeftText, ktvRightText;
	private View flagCursor;
	private BitmapSoftManager nManager = null;
	private BitmapSoftManager aManager = null;
	private BitmapSoftManager aManager_logo = null;
	private int position = 0;// 0附近KTV，1优惠活动
	/**
	 * The default is replaced in initParams by half the screen width; cursor offsets are position
	 * * standWidth, so on a 1080 px screen tab 1 sits at 540.
	 */
	private int standWidth = 160;

	private View ktv_more_bg;
	private View ktv_more_bg_item;
	private ProgressBar ktvBar;

	private int nPage = 1;
	private ArrayList<CacheItem> nearbyKtvs;
	private BaseListViewAdapter nAdapter;
	/**
	 * Set by loadDataNearbyKtv and cleared in resultUI; while set, further load calls only show
	 * the progress bar, so the same page is never requested twice at once.
	 */
	private boolean isLoadNearbyKtv = false;

	private View ktv_action_more_bg;
	private View ktv_action_more_bg_item;
	private ProgressBar ktvActionBar;

	private int aPage = 1;
	private ArrayList<CacheItem> ktvActions;
	private BaseListViewAdapter aAdapter;
	private boolean isLoadActionKtv = false;

	private SimpleDateFormat format = new SimpleDateFormat("M月dd日 H:mm");

	private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh(View view) {
			// Both lists share this listener; comparing the view picks the loader, and isTop=true
			// restarts from page 1.
			if (view == toListView)
				loadDataNearbyKtv(true);
			else if (view == toListView2)
				loadDataActionKtv(true);
		}
	};

	private MyNewGallery.OnNewGallerySelectItemListener gallerListener = new MyNewGallery.OnNewGallerySelectItemListener() {

		@Override
		public void selectItem(int _position) {
			// Repeated selection of the current page does nothing.
			if (position != _position) {
				if (_position == 0) {
					// The progress bar is visible while a load runs, so the pull header is reset
					// only when no request is in flight.
					if (ktvBar.getVisibility() != View.VISIBLE)
						toListView.absResetHeader();
					// An empty page is fetched on first visit; a filled one is only redrawn.
					if (nearbyKtvs.size() == 0)
						loadDataNearbyKtv(false);
					else
						nAdapter.notifyDataSetChanged();
				} else {
					if (ktvActionBar.getVisibility() != View.VISIBLE)
						toListView2.absResetHeader();
					if (ktvActions.size() == 0)
						loadDataActionKtv(false);
					else
						aAdapter.notifyDataSetChanged();
				}
				// Animates from the old tab offset to the new one, e.g. 0 to 540 when moving to
				// page 1 with standWidth 540.
				ViewAnim.setClickTabsAnim(flagCursor, position * standWidth,
						standWidth * _position);
				// Must be updated before setSwichMode, which colours the tabs from position.
				position = _position;
				setSwichMode();
			}
		}
	};

	private NetServers.ServersDataListener serviceListener = new NetServers.ServersDataListener() {

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			// Runs whether or not the request succeeded, so the busy flag, progress bar and
			// refresh header are always released.
			isLoadNearbyKtv = false;
			ktvBar.setVisibility(View.GONE);
			ktv_more_bg_item.setVisibility(View.VISIBLE);
			toListView.onRefreshComplete();

			// bindData is the isTop value given to loadURL; a refresh clears the old rows so the
			// new first page replaces them.
			boolean isTop = (Boolean) bindData;
			if (isTop)
				nearbyKtvs.clear();

			List<NearbyKtvInfo> list = res.getListBody(NearbyKtvInfo.class);
			if (list != null && list.size() != 0) {
				for (NearbyKtvInfo info : list) {
					NearbyKtvItem item = new NearbyKtvItem(context, nManager);
					item.data = info;
					nearbyKtvs.add(item);
				}
			}
			// The page number advances only on success, so a failed page is requested again on the
			// next load.
			if (result) {
				nPage++;
				nAdapter.notifyDataSetChanged();
			}
			AppEngine.loadMoreToast(context, res.code);
		}

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			// Only server code 100 counts as success.
			return res.code == 100;
		}

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			return isFinish;
		}
	};

	private NetServers.ServersDataListener actionServiceListener = new NetServers.ServersDataListener() {

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
			isLoadActionKtv = false;
			ktvActionBar.setVisibility(View.GONE);
			ktv_action_more_bg_item.setVisibility(View.VISIBLE);
			toListView2.onRefreshComplete();

			boolean isTop = (Boolean) bindData;
			if (isTop)
				ktvActions.clear();

			List<NearbyDiscountInfo> list = res
					.getListBody(NearbyDiscountInfo.class);
			if (list != null && list.size() != 0) {
				for (NearbyDiscountInfo info : list) {
					KtvActionItem item = new KtvActionItem(context, aManager,
							aManager_logo);
					// Values above 10 are taken as millisecond timestamps and formatted into
					// actionTime; smaller ones leave actionTime as it was.
					if (info.beginTime > 10)
						info.actionTime = format.format(new Date(
								info.beginTime));
					item.data = info;
					ktvActions.add(item);
				}
			}
			if (result) {
				aPage++;
				aAdapter.notifyDataSetChanged();
			}
			AppEngine.loadMoreToast(context, res.code);
		}

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			return res.code == 100;
		}

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			return isFinish;
		}
	};

	@Override
	protected void onCreate() {
		setContentView(R.layout.nearby_ktv);
	}

	@Override
	protected void initViews() {
		toListView = (PullToRefreshListView) findViewById(R.id.listView);
		listView = toListView.getRefreshableView();

		toListView2 = (PullToRefreshListView) findViewById(R.id.listView2);
		listView2 = toListView2.getRefreshableView();

		ktvLeftText = (TextView) findViewById(R.id.ktvLeftText);
		ktvRightText = (TextView) findViewById(R.id.ktvRightText);
		flagCursor = findViewById(R.id.flagCursor);
		gallery = (MyNewGallery) findViewById(R.id.gallery);
		gallery.setSpan(false);

		// Each list gets its own inflated footer, since one view cannot be the footer of two
		// lists.
		ktv_more_bg = getLayoutInflater().inflate(R.layout.nearby_ktv_more,
				null);
		ktv_more_bg_item = ktv_more_bg.findViewById(R.id.list_more_bg);
		ktvBar = (ProgressBar) ktv_more_bg.findViewById(R.id.progressBar);

		ktv_action_more_bg = getLayoutInflater().inflate(
				R.layout.nearby_ktv_more, null);
		ktv_action_more_bg_item = ktv_action_more_bg
				.findViewById(R.id.list_more_bg);
		ktvActionBar = (ProgressBar) ktv_action_more_bg
				.findViewById(R.id.progressBar);
	}

	@Override
	protected void initListeners() {
		toListView.setOnRefreshListener(onRefreshListener);
		toListView2.setOnRefreshListener(onRefreshListener);

		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);

		listView2.setOnItemClickListener(this);
		listView2.setOnScrollListener(this);

		ktvLeftText.setOnClickListener(this);
		ktvRightText.setOnClickListener(this);
		ktv_more_bg.setOnClickListener(this);
		ktv_action_more_bg.setOnClickListener(this);

		gallery.setOnNewGallerySelectItemListener(gallerListener);
	}

	@Override
	protected void initParams() {
		nManager = new BitmapSoftManager();
		aManager = new BitmapSoftManager();
		aManager_logo = new BitmapSoftManager();

		ViewGroup.LayoutParams flagPara = flagCursor.getLayoutParams();
		// Two tabs share the width, so the cursor is half the screen wide.
		flagPara.width = ScreenAdapter.newScreenAdapter(context).getWidth() / 2;
		standWidth = flagPara.width;
		flagCursor.setLayoutParams(flagPara);

		nearbyKtvs = new ArrayList<CacheItem>();
		ktvActions = new ArrayList<CacheItem>();

		// The adapter wraps the same list the listeners fill, so notifyDataSetChanged shows
		// appended items.
		nAdapter = new BaseListViewAdapter(nearbyKtvs);
		// The footer is added before setAdapter, which older Android versions require; its row is
		// clickable through onClick.
		listView.addFooterView(ktv_more_bg, null, true);
		listView.setAdapter(nAdapter);

		ktvActions = new ArrayList<CacheItem>();
		aAdapter = new BaseListViewAdapter(ktvActions);
		listView2.addFooterView(ktv_action_more_bg, null, true);
		listView2.setAdapter(aAdapter);

	}

	@Override
	protected void onResume() {
		super.onResume();

		KtvApplication.getInstance().slidingMenu
				.addSlidingMenuMoveListener(gallery);

		// Only the nearby page is loaded on resume; the discount page waits until its tab is
		// selected.
		if (nearbyKtvs.size() == 0) {
			loadDataNearbyKtv(false);
		} else {
			if (position == 0)
				nAdapter.notifyDataSetChanged();
			else if (position == 1)
				aAdapter.notifyDataSetChanged();
		}

		gallery.setLayoutParams(gallery.getLayoutParams());
		// Puts the cursor straight at the current tab's offset, restoring it after the activity
		// comes back.
		ViewAnim.setClickTabsAnim(flagCursor, 0, position * standWidth);
	}

	private void loadDataNearbyKtv(boolean isTop) {
		// The bar is shown even when a request is already running, which also keeps the header
		// from being reset on tab switch.
		ktvBar.setVisibility(View.VISIBLE);
		if (!isLoadNearbyKtv) {
			// A refresh restarts at page 1 and hides the footer background until the response
			// arrives.
			if (isTop) {
				nPage = 1;
				ktv_more_bg_item.setVisibility(View.GONE);
			}
			isLoadNearbyKtv = true;
			ServiceValuePair params = new ServiceValuePair("nearbyKtv");
			params.put("longitude", UserAddressInfo.getMyInfo().longitude);
			params.put("latitude", UserAddressInfo.getMyInfo().latitude);
			params.put("page", nPage);
			// isTop travels to the listener as bindData so resultUI knows whether to clear the
			// list.
			NetServers.loadURL(context, params, isTop, serviceListener);
		}
	}

	private void loadDataActionKtv(boolean isTop) {
		ktvActionBar.setVisibility(View.VISIBLE);
		if (!isLoadActionKtv) {
			if (isTop) {
				aPage = 1;
				ktv_action_more_bg_item.setVisibility(View.GONE);
			}
			isLoadActionKtv = true;
			ServiceValuePair params = new ServiceValuePair("nearbyDiscount");
			params.put("longitude", UserAddressInfo.getMyInfo().longitude);
			params.put("latitude", UserAddressInfo.getMyInfo().latitude);
			params.put("page", aPage);
			// Uses its own page counter and listener, so the two pages load independently.
			NetServers.loadURL(context, params, isTop, actionServiceListener);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int _position,
			long id) {
		// The pull-to-refresh header sits above the rows, so its count is taken off the row index;
		// the footer row sits past the end of the list and is handled through onClick, not here.
		_position -= ((ListView) parent).getHeaderViewsCount();
		// Taps are read against the list of the page currently shown.
		if (position == 0) {
			NearbyKtvItem item = (NearbyKtvItem) nearbyKtvs.get(_position);
			KtvDetailActivity.startActivity(context, item.data.id,
					item.data.name);
		} else {
			KtvActionItem item = (KtvActionItem) ktvActions.get(_position);
			// Activities open their url in a web page titled with the discount label.
			WebActivity.startActivity(context, item.data.url, "优惠活动");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == ktvLeftText) {
			gallery.snapToScreen(0);
		} else if (v == ktvRightText) {
			gallery.snapToScreen(1);
		} else if (v == ktv_more_bg) {
			loadDataNearbyKtv(false);
		} else if (v == ktv_action_more_bg) {
			loadDataActionKtv(false);
		}
	}

	// 在水平拖动时设置
	public void setSwichMode() {
		if (position == 0) {
			// The active tab is drawn pink and the other gray.
			ktvLeftText.setTextColor(Color.parseColor("#FE247F"));
			ktvRightText.setTextColor(Color.GRAY);
		} else {
			ktvLeftText.setTextColor(Color.GRAY);
			ktvRightText.setTextColor(Color.parseColor("#FE247F"));
		}
	}

	/** 列表滚动 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Guards against scroll callbacks before initParams creates the managers; all three are
		// created together, so checking one covers them.
		if (nManager != null) {
			if (position == 0)
				nManager.onScroll(view);
			else {
				// The discount page has two image managers, pictures and logos, and both must see
				// scroll events.
				aManager_logo.onScroll(view);
				aManager.onScroll(view);
			}
		}
	}

	/** 列表滚动状态 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (nManager != null) {
			if (position == 0)
				nManager.onScrollStateChanged(view, scrollState);
			else {
				aManager_logo.onScrollStateChanged(view, scrollState);
				aManager.onScrollStateChanged(view, scrollState);
			}
		}
	}
}
