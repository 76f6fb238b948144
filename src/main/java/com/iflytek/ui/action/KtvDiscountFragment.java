/*
 * Lists discount offers in a pull-to-refresh list backed by a NearbyDiscountRequest made from the
 * "ktvId", "ktvName" and "ktvActionEntrance" arguments. Pulling down refreshes and pulling up
 * loads more. Each answer reaches the inline RequestView, which stops the spinner, sets the pull
 * mode and passes the result code and item count to the hint view. Rows have no click handling.
 */
package com.iflytek.ui.action;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.data.action.IActionEntrance;
import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.HintView;

import unnamed.NearbyDiscountRequest;
import unnamed.RequestView;

/**
 * 优惠活动列表：附近的或者一家KTV的优惠
 */
public class KtvDiscountFragment extends BaseFragment {

	private NearbyDiscountRequest request;
	private PullToRefreshListView refreshView;
	private HintView hintView;

	@Override
	public int getLayoutId() {
		return R.layout.ktv_action_list;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		refreshView = (PullToRefreshListView) view.findViewById(R.id.refresh_listview);
		hintView = (HintView) view.findViewById(R.id.hint_frameLayout);
		// A missing key gives null; a value of another type throws ClassCastException.
		IActionEntrance entrance = (IActionEntrance) getArguments().getSerializable("ktvActionEntrance");
		// getInt gives 0 if "ktvId" is missing, and getString gives null for a missing "ktvName".
		request = new NearbyDiscountRequest(getArguments().getInt("ktvId"), getArguments().getString("ktvName"),
				entrance, new RequestView() {
					@Override
					public void showResult(BaseResultJson json) {
						refreshView.onRefreshComplete();
						// Code 106 allows only pull-down; any other code also allows pull-up
						// loading.
						refreshView.setMode(json.code == 106 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
						hintView.showState(json.code, request.getItems().getCount());
					}

					@Override
					public boolean isViewReady() {
						return true;
					}
				}, this);
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {
				request.refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
				request.loadMore();
			}
		});
		refreshView.getRefreshableView().setAdapter(request.getItems());
		// Starts the first load by entering the refreshing state, as a pull-down would.
		refreshView.setRefreshing();
	}

	@Override
	protected String getPageName() {
		return "优惠活动";
	}
}
