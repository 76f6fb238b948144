/*
 * Shows a paged list of nearby people in a pull-to-refresh list, filtered by the menu tag in the
 * fragment arguments, and opens a person's profile when a row is tapped. initViews builds the
 * list, its footer and its listeners, then starts the first load. loadData builds a nearbyUser
 * request from the best available location and hands the reply to a NearPersonLoader. The page
 * counter, loading flag, list and views are shared with the listener and loader classes through
 * the static accessors, and the page only advances and the loading flag only clears through them.
 * onResume reloads from page 1 when NearbyTagFlags reports a pending change for this tag.
 */
package com.iflytek.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.base.parser.net.RequestCacheUtils.RequestType;
import com.iflytek.location.LocationEntity;
import com.iflytek.ui.fragment.menu.EMenuTags;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.KtvUserInfoActivity;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.views.PullToRefreshListView;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ChatMsgAdapter;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LoadMoreListener2;
import unnamed.LocationService;
import unnamed.NearbyTagFlags;
import unnamed.NearPersonLoadListener;
import unnamed.NearPersonLoader;
import unnamed.NearPersonRefreshClickListener;
import unnamed.NearPersonRetryListener;
import unnamed.PersonInfoAdapter;
import unnamed.ToastUtil;

public class NearPersonFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private WindowHintView hintView;
	private View loadMoreView;
	private ProgressBar progressBar;
	private ChatMsgAdapter adapter;
	private ArrayList<ListItem> personList;
	private ListScrollDispatcher scrollListener;
	private View footerView;
	
	/**
	 * Next page to request; a full reload sets it back to 1, and it moves forward only through
	 * nextPage.
	 */
	private int page = 1;
	/**
	 * Set while a request is in flight so that loadData ignores further calls; nothing in this
	 * class clears it, only resetLoading does.
	 */
	private boolean loading = false;
	
	private LoadMoreListener loadCallback = new NearPersonRetryListener(this);

	private View.OnClickListener hintClickListener = new NearPersonRefreshClickListener(this);

	private LoadMoreListener2 refreshListener = new NearPersonLoadListener(this);
	
	// 供监听与回调类访问
	public static ArrayList<ListItem> getPersonList(NearPersonFragment fragment) {
		return fragment.personList;
	}

	public static ChatMsgAdapter getAdapter(NearPersonFragment fragment) {
		return fragment.adapter;
	}

	public static int getPage(NearPersonFragment fragment) {
		return fragment.page;
	}

	/**
	 * Post-increment: returns the page before advancing, so with page 1 it returns 1 and leaves 2.
	 */
	public static int nextPage(NearPersonFragment fragment) {
		return fragment.page++;
	}

	/**
	 * Stores the flag and returns it, so a caller can set and test it in one expression.
	 */
	public static boolean resetLoading(NearPersonFragment fragment, boolean loading) {
		fragment.loading = loading;
		return loading;
	}

	public static void loadData(NearPersonFragment fragment, boolean initLoad) {
		fragment.loadData(initLoad);
	}

	public static View getLoadMoreView(NearPersonFragment fragment) {
		return fragment.loadMoreView;
	}

	public static PullToRefreshListView getRefreshListView(NearPersonFragment fragment) {
		return fragment.refreshListView;
	}

	public static ProgressBar getProgressBar(NearPersonFragment fragment) {
		return fragment.progressBar;
	}

	public static WindowHintView getHintView(NearPersonFragment fragment) {
		return fragment.hintView;
	}

	public static View getFooterView(NearPersonFragment fragment) {
		return fragment.footerView;
	}

	public static ListView getListView(NearPersonFragment fragment) {
		return fragment.listView;
	}

	public static ListScrollDispatcher getScrollListener(NearPersonFragment fragment) {
		return fragment.scrollListener;
	}

	public static LoadMoreListener getLoadCallback(NearPersonFragment fragment) {
		return fragment.loadCallback;
	}

	/**
	 * Reads the menu tag passed under "type" in the arguments; it picks the sex filter and is the
	 * key consumed in onResume.
	 */
	private EMenuTags getMenuTag() {
		return (EMenuTags) getArguments().getSerializable("type");
	}

	@Override
	public final int getLayoutId() {
		return R.layout.nearby_person_list;
	}

	@Override
	public final void initViews(View rootView,LayoutInflater inflater) {
		String skinName = Const.skinName;
		
		hintView = (WindowHintView) rootView
				.findViewById(R.id.window_hint_view);
		
		personList = new ArrayList<ListItem>();
		adapter = new ChatMsgAdapter(personList);
		
		// 从布局XML中获取ExListView.
		refreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.exListView);

		// Rows, footer and scroll listener go on this inner list, not on the pull-to-refresh
		// wrapper.
		listView = (ListView) refreshListView.refreshableView;
		
		// 创建自定义的footerView.
		footerView = inflater.inflate(R.layout.loading_item, null);
		progressBar = (ProgressBar)footerView.findViewById(R.id.loading_progressBar);
		loadMoreView = footerView.findViewById(R.id.loading_btn);
		// ExListView增加FooterView.
		listView.addFooterView(footerView, null, true);

		// The footer was added just before this call with its selectable flag true, so taps on it
		// also reach onItemClick.
		listView.setAdapter(adapter);

		// Scroll events are routed through the dispatcher to loadCallback, the same object that
		// getLoadCallback returns.
		scrollListener = new ListScrollDispatcher(loadCallback);
		
		listView.setOnScrollListener(scrollListener);
		loadMoreView.setOnClickListener(this);
		listView.setOnItemClickListener(this);

		refreshListView.setOnRefreshListener(refreshListener);

		hintView.setClickListener(hintClickListener);
		// 加载数据.
		loadData(true);
	}

	/**
	 * initLoad true restarts at page 1 and shows the pull indicator; false requests whatever page
	 * is current.
	 */
	private void loadData(final boolean initLoad) {
		hintView.setVisibility(View.GONE);
		ToastUtil.cancel(activity);
		// A call made while loading is ignored entirely, after the hint and the toast have already
		// been cleared.
		if (loading == false) {
			loading = true;
			hintView.setVisibility(View.GONE);

			if (initLoad) {
				page = 1;
				if (!refreshListView.isRefreshing()) {
					refreshListView.setRefreshing();
				}
				loadMoreView.setVisibility(View.GONE);
			} 
			progressBar.setVisibility(View.VISIBLE);
			final ApiRequest request = new ApiRequest("nearbyUser");
			// When the current fix is invalid it tries to load one, and only a valid result leads
			// to loading the cached location as well.
			if (!LocationService.getInstance().currentLocation.isLocationValid()) {
				LocationEntity locEntity = LocationService.getInstance().loadCurrentLocation();
				if (null != locEntity && locEntity.isLocationValid()) {
					LocationService.getInstance().loadCachedLocation();
				}
			}

			// The real location is sent only when the current one is still invalid and the real
			// one is valid; in every other case the current coordinates are sent, even if they are
			// invalid.
			if (!LocationService.getInstance().currentLocation.isLocationValid()
					&& LocationService.getInstance().realLocation.isLocationValid()) {
				request.putDouble("longitude", LocationService.getInstance().realLocation.getLongitude());
				request.putDouble("latitude", LocationService.getInstance().realLocation.getLatitude());
			} else {
				request.putDouble("longitude", LocationService.getInstance().currentLocation.getLongitude());
				request.putDouble("latitude", LocationService.getInstance().currentLocation.getLatitude());
			}
			
			// 0-女，1-男
			if (getMenuTag() == EMenuTags.TAG_NEARBY_PERSON_FEMALE) {
				request.putInt("sex", 0);
			} else {
				request.putInt("sex", 1);
			}
			request.putInt("page", page);
			
			// Cache mode depends on page and reason: page 1 from a full reload uses CACHE_W, page
			// 1 otherwise (for example onResume with an empty list and page still 1) uses
			// CACHE_RW_SHORT, and later pages are sent without a cache type.
			if (page == 1) {
				if (initLoad) {
					ApiClient.send(request, RequestType.CACHE_W, true,
							new NearPersonLoader(this, initLoad));
				} else {
					ApiClient.send(request, RequestType.CACHE_RW_SHORT, true,
							new NearPersonLoader(this, initLoad));
				}
			} else {
				ApiClient.send(request, true, new NearPersonLoader(
						this, initLoad));
			}
		}
	}

	@Override
	protected final String getTitle() {
		return "附近达人";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the list size belong to the footer view and are ignored; the pull
		// header sits above the rows, so its count comes off.
		position -= ((ListView) parent).getHeaderViewsCount();
		if (position < personList.size()) {
			PersonInfoAdapter itemList = (PersonInfoAdapter) personList.get(position);
			KtvUserInfoActivity.start(getActivity(), itemList.personInfo, true);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the footer's load-more button is registered here; it fetches the current page
		// without resetting it.
		if (v == loadMoreView) {
			loadData(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A consumed tag flag discards the shown rows and reloads from page 1; otherwise an empty
		// list triggers a load without reset, and a filled list only redraws.
		if (NearbyTagFlags.getInstance().consumeTag(getMenuTag())) {
			personList.clear();
			adapter.notifyDataSetInvalidated();
			loadData(true);
		} else {
			if (personList.size() == 0) {
				loadData(false);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
