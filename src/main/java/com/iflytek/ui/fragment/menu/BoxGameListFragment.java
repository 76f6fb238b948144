package com.iflytek.ui.fragment.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.iflytek.data.guessgame.GameListData;
import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.views.PullToRefreshListView;
import com.torbevo.kalaok.views.WindowHintView;

import unnamed.BoxGameListCallback;
import unnamed.BoxGameQueryClickListener;
import unnamed.BoxGameRefreshClickListener;
import unnamed.GameListItem;
import unnamed.ItemAdapter;
import unnamed.RequestCallback2;
import unnamed.UserSession;

/**
 * 包厢里的游戏列表（我的包厢页里）：进了包厢才加载，下拉刷新，空或失败时显示提示，点提示重试
 */
public class BoxGameListFragment extends BaseFragment {

	public View loadingView;
	private PullToRefreshListView refreshView;
	private WindowHintView stateView;
	private ItemAdapter<GameListItem> adapter = new ItemAdapter<GameListItem>();
	private RequestCallback2 requestCallback = new BoxGameListCallback(this);

	@Override
	public int getLayoutId() {
		return R.layout.box_game_list;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		loadingView = view.findViewById(R.id.box_game_loading);
		stateView = (WindowHintView) view.findViewById(R.id.box_game_state_view);
		stateView.setClickListener(new BoxGameRefreshClickListener(this));
		refreshView = (PullToRefreshListView) view.findViewById(R.id.box_game_list_view);
		refreshView.setOnRefreshListener(new BoxGameQueryClickListener(this));
		ListView list = refreshView.listView;
		list.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isDataLoaded(this)) {
			loadData(this);
		}
	}

	/**
	 * 游戏属于当前包厢，没进包厢时不请求
	 */
	public static void loadData(BoxGameListFragment fragment) {
		if (UserSession.room == null) {
			return;
		}
		fragment.stateView.setVisibility(View.GONE);
		fragment.loadingView.setVisibility(View.VISIBLE);
		new GameListData("gamelist", UserSession.room.ktvCode, UserSession.room.roomCode).load(fragment.requestCallback);
	}

	public static boolean isDataLoaded(BoxGameListFragment fragment) {
		return fragment.adapter.getCount() > 0;
	}

	public static boolean isActivityGone(BoxGameListFragment fragment) {
		return fragment.destroyed || fragment.getActivity() == null;
	}

	public static Activity getActivity(BoxGameListFragment fragment) {
		return fragment.activity;
	}

	public static PullToRefreshListView getRefreshView(BoxGameListFragment fragment) {
		return fragment.refreshView;
	}

	public static WindowHintView getStateView(BoxGameListFragment fragment) {
		return fragment.stateView;
	}

	public static ItemAdapter<GameListItem> getAdapter(BoxGameListFragment fragment) {
		return fragment.adapter;
	}

	public static RequestCallback2 getRequestCallback(BoxGameListFragment fragment) {
		return fragment.requestCallback;
	}

	@Override
	protected String getPageName() {
		return "包厢游戏";
	}
}
