/*
 * Shows a paged ranking of users from the "ktvTopUser" API, filtered by the "id" and "sort"
 * arguments that onAttach reads, and sent with page and location to RankLoader. isLoad allows one
 * pending request at a time. The static accessors let callback classes read and advance the page,
 * clear the flag and learn whether sort is "strength". loadData() only wires listeners; onResume
 * fetches when the list is empty, or reloads from page 1 when isOnfresh is set. Tapping a row
 * opens that user's profile.
 */
package com.iflytek.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbevo.kalaok.activitys.KtvUserInfoActivity;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.views.MoreBgView;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LocationService;
import unnamed.PersonInfoAdapter;
import unnamed.RankLoader;
import unnamed.RankRetryListener;

public class KtvRankFragment extends BaseListFragment implements View.OnClickListener
{
	private int page = 1;
	private boolean isLoad = false;
	private boolean isOnfresh = false;
	private LoadMoreListener loadMoreListener = new RankRetryListener(this);
	/**
	 * Taken from the arguments in onAttach, then saved and restored with the instance state.
	 */
	private String sort;
	private String id;

	// 供监听与回调类访问
	public static void triggerLoad(KtvRankFragment fragment)
	{
		fragment.loadData3();
	}

	/**
	 * Clears isLoad whatever loading holds, and returns false.
	 */
	public static boolean resetLoading(KtvRankFragment fragment, boolean loading)
	{
		fragment.isLoad = false;
		return false;
	}

	public static int getPage(KtvRankFragment fragment)
	{
		return fragment.page;
	}

	/**
	 * @return 0: sort 为 strength, 1: 其他
	 */
	public static int getSortType(KtvRankFragment fragment)
	{
		// Any value other than "strength", including null, gives 1.
		return "strength".equals(fragment.sort) ? 0 : 1;
	}

	public static int incrementPage(KtvRankFragment fragment)
	{
		// Post-increment: with page 1 it returns 1 and leaves page at 2.
		return fragment.page++;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		String tag = Const.TAG;
		// getArguments() must not be null, since sort and id are read from it here.
		sort = getArguments().getString("sort");
		id = getArguments().getString("id");
	}

	@Override
	protected final void loadData()
	{
		ListScrollDispatcher listScrollDispatcher = new ListScrollDispatcher(loadMoreListener);
		listView.setOnScrollListener(listScrollDispatcher);
		loadingView.setOnClickListener(this);
		hintView.setClickListener(this);
	}

	private void loadData3()
	{
		// The footer and spinner update before the isLoad check, so a call during a pending
		// request only refreshes the views.
		MoreBgView.setupFooter(loadingView, listView, adapter, page, items.size());
		hintView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		if (!isLoad)
		{
			isLoad = true;
			ApiRequest request = new ApiRequest("ktvTopUser");
			request.putString("id", id);
			request.putInt("page", page);
			request.putString("sort", sort);
			request.putDouble("latitude", LocationService.getInstance().currentLocation.getLatitude());
			request.putDouble("longitude", LocationService.getInstance().currentLocation.getLongitude());
			ApiClient.send(request, new RankLoader(this, (byte) 0));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The bounds check skips taps on positions past the end, such as the footer.
		if (position >= 0 && position < items.size())
		{
			PersonInfoAdapter infoAdapter = (PersonInfoAdapter) items.get(position);
			KtvUserInfoActivity.start(activity, infoAdapter.personInfo, true);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (isOnfresh)
		{
			// Page is set back to 1 and items are emptied before the reload, so the first page
			// starts the list.
			page = 1;
			items.clear();
			loadData3();
			isOnfresh = false;
		}
		else if (items.size() == 0)
		{
			// Fetches only when empty, so a list with rows keeps them on resume.
			loadData3();
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v == loadingView || v == hintView.okButton)
		{// 点击加载更多时、无数据的重试
			loadData3();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("page", page);
		outState.putBoolean("isLoad", isLoad);
		outState.putBoolean("isOnfresh", isOnfresh);
		outState.putString("sort", sort);
		outState.putString("id", id);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState)
	{
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null)
		{
			// When items is empty, paging restarts at 1 instead of the saved page: a saved page of
			// 3 with an empty list gives 1.
			page = items.isEmpty() ? 1 : savedInstanceState.getInt("page");
			// A new instance starts with isLoad false, so this keeps it false.
			isLoad = isLoad && savedInstanceState.getBoolean("isLoad");
			isOnfresh = savedInstanceState.getBoolean("isOnfresh");
			// The restored sort and id replace the values that onAttach read from the arguments.
			sort = savedInstanceState.getString("sort");
			id = savedInstanceState.getString("id");
		}
	}

	@Override
	protected final String getPageName()
	{
		return "K友圈排行";
	}

}
