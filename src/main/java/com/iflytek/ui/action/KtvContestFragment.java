/*
 * Lists contests in a pull-to-refresh list backed by a ContestListPresenter made from the
 * "ktvCode" and "ktvActionEntrance" arguments. Pulling down calls refresh and pulling up calls
 * loadMore. Each answer comes back to the inline RequestView, which stops the refresh spinner,
 * sets the pull mode and passes the result code and item count to the hint view. Tapping a row
 * opens KtvContestRankActivity with that contest's number and title.
 */
package com.iflytek.ui.action;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.data.action.IActionEntrance;
import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.HintView;

import unnamed.ContestItem;
import unnamed.ContestListPresenter;
import unnamed.RequestView;

/**
 * 全民联赛列表：附近的或者一家KTV的联赛，点一项看它的排行
 */
public class KtvContestFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private ContestListPresenter presenter;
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
		// The arguments must hold this key with an IActionEntrance; a missing key gives null and
		// another type throws ClassCastException.
		IActionEntrance entrance = (IActionEntrance) getArguments().getSerializable("ktvActionEntrance");
		presenter = new ContestListPresenter(getArguments().getString("ktvCode"), entrance, this, new RequestView() {
			@Override
			public void showResult(BaseResultJson json) {
				refreshView.onRefreshComplete();
				// Code 106 allows only pull-down and turns off pull-up loading; any other code
				// allows both.
				refreshView.setMode(json.code == 106 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
				hintView.showState(json.code, presenter.getItems().getCount());
			}

			@Override
			public boolean isViewReady() {
				// Reports ready every time, whatever the state of the view.
				return true;
			}
		});
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {
				presenter.refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
				presenter.loadMore();
			}
		});
		ListView listView = refreshView.getRefreshableView();
		listView.setAdapter(presenter.getItems());
		listView.setOnItemClickListener(this);
		// Starts the first load by putting the list into the refreshing state, which leads to
		// onPullDownToRefresh.
		refreshView.setRefreshing();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item through the parent's adapter rather than the presenter's list, because
		// the ListView position counts header rows and the parent's adapter accounts for them.
		ContestItem item = (ContestItem) parent.getAdapter().getItem(position);
		KtvContestRankActivity.start(activity, item.entity.contestNo, item.entity.title);
	}

	@Override
	protected String getPageName() {
		return "全民联赛";
	}
}
