/*
 * Backs each tab of the contacts screen. The "type" argument chooses friends, follows, fans or
 * groups, and resolveListType turns it into 0 to 3, which picks both the request and what a tap
 * opens. Types 0 to 2 send "kFriend" with location, type and page to FriendsListLoader; type 3
 * sends "listGroup" with only the page to FriendsListPageLoader. isLoad allows one pending request
 * at a time. The static accessors let callback classes read and advance the page, clear isLoad and
 * read or clear the last tap.
 */
package com.iflytek.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbevo.kalaok.activitys.GroupDetailActivity;
import com.torbevo.kalaok.activitys.KtvUserInfoActivity;
import com.torbevo.kalaok.views.MoreBgView;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.FriendsListLoader;
import unnamed.FriendsListPageLoader;
import unnamed.FriendsListRetryListener;
import unnamed.GroupListAdapter;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LocationService;
import unnamed.PersonInfoAdapter;

/**
 * K友圈列表/粉丝/关注
 * 
 * 
 */
public class KFriendsListFragment extends BaseListFragment implements View.OnClickListener
{

	/**
	 * page and isLoad are saved with the instance state; page is restored so paging resumes where it
	 * stopped, and isLoad starts cleared since no request outlives the restore.
	 */
	private int page = 1;
	private boolean isLoad = false;
	private LoadMoreListener loadMoreListener = new FriendsListRetryListener(this);
	/**
	 * Position of the latest tap, stored even when it lies past the end of items.
	 */
	private int lastSelectedIndex = 0;
	/**
	 * Set on each tap; cleared only by resetClickItem, or replaced on restore.
	 */
	private boolean isClickItem = false;

	// 供监听与回调类访问
	public static int getPage(KFriendsListFragment fragment)
	{
		return fragment.page;
	}

	public static void triggerLoad(KFriendsListFragment fragment, boolean show)
	{
		// The show argument is not passed on; the reload is requested with false.
		fragment.loadData(false);
	}

	public static int getListType(KFriendsListFragment fragment)
	{
		return fragment.resolveListType();
	}

	public static boolean resetLoading(KFriendsListFragment fragment, boolean loading)
	{
		fragment.isLoad = false;
		return false;
	}

	public static int incrementPage(KFriendsListFragment fragment)
	{
		// Post-increment: with page 2 it returns 2 and leaves page at 3.
		return fragment.page++;
	}

	public static boolean resetClickItem(KFriendsListFragment fragment, boolean clicked)
	{
		fragment.isClickItem = false;
		return false;
	}

	public static boolean isItemClicked(KFriendsListFragment fragment)
	{
		return fragment.isClickItem;
	}

	public static int getLastSelectedIndex(KFriendsListFragment fragment)
	{
		return fragment.lastSelectedIndex;
	}

	@Override
	protected final void loadData()
	{
		ListScrollDispatcher listScrollDispatcher = new ListScrollDispatcher(loadMoreListener);
		listView.setOnScrollListener(listScrollDispatcher);
		loadingView.setOnClickListener(this);
		hintView.setClickListener(this);
	}

	/** 返回数据类型 0:好友,1:关注,2:粉丝,3:组 */
	private int resolveListType()
	{
		// A missing argument gives null, which falls through to 3.
		String type = getArguments().getString("type");
		if ("BOTH".equals(type))
		{// 好友
			return 0;
		}
		else if ("FROM".equals(type))
		{// 关注
			return 1;
		}
		else if ("TO".equals(type))
		{// 粉丝
			return 2;
		}
		else
		{// 群组
			return 3;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		isClickItem = true;
		lastSelectedIndex = position;
		// A tap past the last item, such as on the footer, is recorded but opens nothing.
		if (position < items.size())
		{
			switch (resolveListType())
			{
			case 0:
			case 1:
			case 2:
				// Items for types 0 to 2 are cast to PersonInfoAdapter; an item of another class
				// would throw ClassCastException.
				KtvUserInfoActivity.start(activity, ((PersonInfoAdapter) items.get(position)).personInfo, true);
				break;
			case 3:
				// The numeric group id is passed on as a string.
				GroupDetailActivity.start(activity, String.valueOf(((GroupListAdapter) items.get(position)).groupInfo.groupId));
				break;
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Each resume restarts paging at page 1, so the list is refreshed after returning from a
		// profile or group screen.
		page = 1;
		loadData(true);
	}

	@Override
	public void onClick(View v)
	{
		if (v == loadingView || v == hintView.okButton)
		{// 点击加载更多时、无数据的重试
			loadData(false);
		}
	}

	private void loadData(boolean show)
	{
		switch (resolveListType())
		{
		case 0:
		case 1:
		case 2:
		{
			// The footer and spinner update before the isLoad check, so a call during a pending
			// request only refreshes the views.
			MoreBgView.setupFooter(loadingView, listView, adapter, page, items.size());
			hintView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			if (!isLoad)
			{
				isLoad = true;
				String url = "kFriend";
				ApiRequest request = new ApiRequest(url);
				request.putDouble("longitude", LocationService.getInstance().currentLocation.getLongitude());
				request.putDouble("latitude", LocationService.getInstance().currentLocation.getLatitude());
				// The raw argument is sent as the type, so "BOTH", "FROM" or "TO" goes to the
				// server unchanged.
				request.putString("type", getArguments().getString("type"));

				request.putInt("page", page);
				ApiClient.send(request, new FriendsListLoader(this, show));
			}
			break;
		}
		case 3:
		{
			MoreBgView.setupFooter(loadingView, listView, adapter, page, items.size());
			hintView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			if (!isLoad)
			{
				isLoad = true;
				String url = "listGroup";
				ApiRequest request = new ApiRequest(url);
				// The group request carries only the page, with no location or type.
				request.putInt("page", page);
				ApiClient.send(request, new FriendsListPageLoader(this, show));
			}
			break;
		}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("page", page);
		outState.putBoolean("isLoad", isLoad);
		outState.putInt("lastSelectedIndex", lastSelectedIndex);
		outState.putBoolean("isClickItem", isClickItem);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState)
	{
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null)
		{
			page = savedInstanceState.getInt("page");
			isLoad = false;
			lastSelectedIndex = savedInstanceState.getInt("lastSelectedIndex");
			isClickItem = savedInstanceState.getBoolean("isClickItem");
		}
	}

	@Override
	protected final String getPageName()
	{
		return "K友圈 有联系共用界面-好友，关注，粉丝";
	}

}
