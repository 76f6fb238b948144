/*
 * Lists the users from the "kFriendRoom" API, sent with the current location and page, and loads
 * further pages on scroll or on a tap on the footer. Unlike the other lists, loadData() starts the
 * first fetch itself when the list is empty, and it removes the list divider. The static accessors
 * let callback classes advance page, clear isLoad and add to usersNum. Tapping a row does nothing.
 */
package com.iflytek.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.views.MoreBgView;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.FriendsHistoryLoader;
import unnamed.FriendsHistoryRetryListener;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LocationService;

public class KFriendsHistoryFragment extends BaseListFragment implements View.OnClickListener
{
	private int page = 1;
	private boolean isLoad = false;
	/**
	 * Running total that changes only through addUsersNum and restore; it is saved so a recreated
	 * fragment keeps it.
	 */
	private int usersNum = 0;
	private LoadMoreListener loadMoreListener = new FriendsHistoryRetryListener(this);

	// 供监听与回调类访问
	public static int addUsersNum(KFriendsHistoryFragment fragment, int count)
	{
		// The compound assignment returns the new total: 10 plus a count of 5 stores and returns
		// 15.
		return fragment.usersNum += count;
	}

	public static void triggerLoad(KFriendsHistoryFragment fragment)
	{
		fragment.loadData2();
	}

	public static boolean resetLoading(KFriendsHistoryFragment fragment, boolean loading)
	{
		fragment.isLoad = false;
		return false;
	}

	public static int getPage(KFriendsHistoryFragment fragment)
	{
		return fragment.page;
	}

	public static int incrementPage(KFriendsHistoryFragment fragment)
	{
		return fragment.page++;
	}

	public static int getUsersNum(KFriendsHistoryFragment fragment)
	{
		return fragment.usersNum;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		String tag = Const.TAG;
	}

	

	@Override
	protected final void loadData()
	{
		ListScrollDispatcher listScrollDispatcher = new ListScrollDispatcher(loadMoreListener);
		listView.setOnScrollListener(listScrollDispatcher);
		hintView.setClickListener(this);
		loadingView.setOnClickListener(this);
		listView.setDivider(null);
		// Fetches only when empty, so a recreated view that already has rows does not request the
		// same page again.
		if (items.size() == 0)
		{
			loadData2();
		}
	}

	private void loadData2()
	{
		// The footer and spinner update before the isLoad check, so repeated taps during a pending
		// request only refresh the views.
		MoreBgView.setupFooter(loadingView, listView, adapter, page, items.size());
		hintView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		if (!isLoad)
		{
			isLoad = true;
			String url = "kFriendRoom";
			ApiRequest request = new ApiRequest(url);
			request.putDouble("longitude", LocationService.getInstance().currentLocation.getLongitude());
			request.putDouble("latitude", LocationService.getInstance().currentLocation.getLatitude());
			request.putInt("page", page);
			// The loader gets this fragment so it can reach the static accessors above.
			ApiClient.send(request, new FriendsHistoryLoader(this));
		}
	}

	/**
	 * Rows in this list have no tap action.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

	}

	@Override
	public void onClick(View v)
	{
		if (v == loadingView || v == hintView.okButton)
		{// 点击加载更多时、无数据的重试
			loadData2();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("page", page);
		outState.putBoolean("isLoad", isLoad);
		outState.putInt("usersNum", usersNum);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState)
	{
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null)
		{
			page = savedInstanceState.getInt("page");
			// A pending request's callback does not reach a recreated instance, so loading starts idle.
			isLoad = false;
			usersNum = savedInstanceState.getInt("usersNum");
		}
	}
	
	@Override
	protected final String getPageName()
	{
		return "K友圈聚过的";
	}

	
}
