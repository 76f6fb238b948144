package com.iflytek.ui.fragment.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.location.LocationEntity;
import com.iflytek.ui.fragment.BaseMainTitleFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.NearbyDiscountInfo;
import com.torbevo.kalaok.entitys.NearbyKtvInfo;
import com.torbevo.kalaok.views.HintView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ChatMsgAdapter;
import unnamed.ListItem;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LocationService;
import unnamed.NearbyDiscountAdapter;
import unnamed.NearbyKtvAdapter;
import unnamed.ResultListener;

/**
 * 附近的 KTV 和附近的优惠两个列表，按当前位置一页一页地加载，滑到底加载下一页
 */
public class NearKtvFragment extends BaseMainTitleFragment implements View.OnClickListener {

	private TextView ktvTab;
	private TextView discountTab;
	private ListView listView;
	private HintView hintView;

	private final ArrayList<ListItem> rows = new ArrayList<ListItem>();
	private ChatMsgAdapter adapter;
	private boolean discounts = false;
	private int page = 1;
	private boolean loading = false;
	/**
	 * 上次返回 106（没有更多）后不再翻页
	 */
	private boolean lastPage = false;

	@Override
	public int getLayoutId() {
		return R.layout.nearbyktv_layout;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		ktvTab = (TextView) view.findViewById(R.id.near_ktv_tab);
		discountTab = (TextView) view.findViewById(R.id.near_discount_tab);
		listView = (ListView) view.findViewById(R.id.near_ktv_list);
		hintView = (HintView) view.findViewById(R.id.near_ktv_hint);
		ktvTab.setOnClickListener(this);
		discountTab.setOnClickListener(this);
		hintView.setRefreshButtonClickListener(this);
		adapter = new ChatMsgAdapter(rows);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ListScrollDispatcher(new LoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (!lastPage) {
					load();
				}
			}
		}));
		ktvTab.setSelected(true);
		update();
	}

	@Override
	public void onClick(View v) {
		if (v == ktvTab || v == discountTab) {
			discounts = v == discountTab;
			ktvTab.setSelected(!discounts);
			discountTab.setSelected(discounts);
			update();
		} else {
			update();
		}
	}

	/**
	 * 从第一页重新加载
	 */
	public void update() {
		page = 1;
		lastPage = false;
		rows.clear();
		adapter.notifyDataSetChanged();
		loading = false;
		load();
	}

	private void load() {
		if (loading) {
			return;
		}
		loading = true;
		LocationEntity location = LocationService.getInstance().currentLocation;
		ApiRequest request = new ApiRequest(discounts ? "nearbyDiscount" : "nearbyKtv");
		request.putInt("page", page);
		request.putDouble("longitude", location.getLongitude());
		request.putDouble("latitude", location.getLatitude());
		ApiClient.send(request, new PageLoader(discounts, page));
	}

	@Override
	protected String getTitle() {
		return getString(R.string.near_by_ktv);
	}

	@Override
	protected String getPageName() {
		return "附近KTV";
	}

	/**
	 * 一页的结果：后台线程把返回包做成列表行，主线程接到列表后面
	 */
	private final class PageLoader implements ResultListener {

		private final boolean forDiscounts;
		private final int forPage;
		private final List<ListItem> pageRows = new ArrayList<ListItem>();

		PageLoader(boolean forDiscounts, int forPage) {
			this.forDiscounts = forDiscounts;
			this.forPage = forPage;
		}

		@Override
		public boolean isPageGone() {
			// 页面已关闭，或者已经换了列表、重新加载
			return destroyed || getActivity() == null || forDiscounts != discounts || forPage != page;
		}

		@Override
		public boolean shouldNotify(BaseResultJson json, Object tag) {
			if (json.code != 100 || activity == null) {
				return false;
			}
			if (forDiscounts) {
				List<NearbyDiscountInfo> list = json.getListBody(NearbyDiscountInfo.class);
				for (NearbyDiscountInfo info : list == null ? new ArrayList<NearbyDiscountInfo>() : list) {
					NearbyDiscountAdapter row = new NearbyDiscountAdapter(activity);
					row.discountInfo = info;
					pageRows.add(row);
				}
			} else {
				List<NearbyKtvInfo> list = json.getListBody(NearbyKtvInfo.class);
				for (NearbyKtvInfo info : list == null ? new ArrayList<NearbyKtvInfo>() : list) {
					NearbyKtvAdapter row = new NearbyKtvAdapter(activity);
					row.ktvInfo = info;
					pageRows.add(row);
				}
			}
			return true;
		}

		@Override
		public void onResult(BaseResultJson json, boolean parsed, Object tag) {
			if (isPageGone()) {
				// 页面已关闭，或者这一页已不是现在的列表：丢下
				return;
			}
			loading = false;
			if (parsed) {
				rows.addAll(pageRows);
				page++;
			}
			lastPage = json.code == 106;
			adapter.notifyDataSetChanged();
			hintView.showState(json.code, rows.size());
		}
	}
}
