/*
 * Shows a paged list of friends that the user can tick to choose group members. The ticked members
 * and their count live on the hosting AddGroupMemberFragmentActivity. Each page comes from the
 * "kFriend" API, sent with the current location, the "type" argument and the page number, and
 * FriendsListLoader2 receives the reply. The static accessors let callback classes read and
 * advance the page and clear isLoad. Outside a state restore, only resetLoading clears isLoad, so
 * no later page is requested until it runs.
 */
package com.iflytek.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.ui.AddGroupMemberFragmentActivity;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.views.MoreBgView;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.FriendItem;
import unnamed.FriendsListLoader2;
import unnamed.FriendsRefreshListener;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.LocationService;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class FriendsFragment extends BaseListFragment implements View.OnClickListener
{
	/**
	 * Page number for the next request, starting at 1; onResume sets it back to 1 before a full
	 * reload.
	 */
	private int page = 1;
	/**
	 * True while a kFriend request is pending; loadData(boolean) sends nothing while it is set.
	 */
	private boolean isLoad = false;
	/**
	 * When set, the next onResume empties the list and reloads from page 1, then clears the flag.
	 */
	private boolean isOnfresh = false;
	private LoadMoreListener loadMoreListener = new FriendsRefreshListener(this);

	// 供监听与回调类访问
	public static int getPage(FriendsFragment fragment)
	{
		return fragment.page;
	}

	/**
	 * The show argument is not passed on; the reload is requested with false.
	 */
	public static void triggerLoad(FriendsFragment fragment, boolean show)
	{
		fragment.loadData(false);
	}

	public static int getListType(FriendsFragment fragment)
	{
		String type = fragment.getArguments().getString("type");
		// "BOTH" maps to 0 and "FROM" to 1; any other value, including a missing one, maps to 2.
		return "BOTH".equals(type) ? 0 : "FROM".equals(type) ? 1 : 2;
	}

	/**
	 * Clears isLoad whatever loading holds, and returns false.
	 */
	public static boolean resetLoading(FriendsFragment fragment, boolean loading)
	{
		fragment.isLoad = false;
		return false;
	}

	public static int incrementPage(FriendsFragment fragment)
	{
		// Post-increment: with page 1 it returns 1 and leaves page at 2.
		return fragment.page++;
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
		// Only wires the listeners; the fetch itself starts from onResume, from clicks or from the
		// scroll listener.
		ListScrollDispatcher listScrollDispatcher = new ListScrollDispatcher(loadMoreListener);
		listView.setOnScrollListener(listScrollDispatcher);
		loadingView.setOnClickListener(this);
		hintView.setClickListener(this);
	}

	private void loadData(boolean show)
	{
		// Footer, hint and spinner are updated before the isLoad check, so a call made during a
		// pending request still shows progress.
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
			request.putString("type", getArguments().getString("type"));
			request.putInt("page", page);
			ApiClient.send(request, new FriendsListLoader2(this, show));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		FriendItem item = (FriendItem) items.get(position);
		AddGroupMemberFragmentActivity activity = (AddGroupMemberFragmentActivity) this.activity;
		if (UserSession.isSelf(item.personInfo.uid))
		{
			return;
		}
		if (item.isSelected())
		{// 已经选中
			KtvPersosnInfo info = item.personInfo;
			--activity.selectedCount;
			activity.selectedMembers.remove(info);
		}
		else
		{
			// Caps the selection at 100: when 100 are already chosen, a new tap shows a toast and
			// leaves the item unselected.
			if (activity.selectedCount >= 100)
			{
				ToastUtil.show(getString(R.string.group_mem_max));
				return;
			}
			KtvPersosnInfo info = item.personInfo;
			++activity.selectedCount;
			activity.selectedMembers.add(info);

		}
		// The count is refreshed before the item's flag flips, so the isSelected checks above see
		// the state from before the tap.
		activity.refreshSelectedCount();
		item.setSelected(!item.isSelected());
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (isOnfresh)
		{
			page = 1;
			items.clear();
			// Invalidating right after the clear stops the list from drawing rows that are gone
			// while the reload runs.
			adapter.notifyDataSetInvalidated();
			loadData(true);
			isOnfresh = false;
		}
		else if (items.size() == 0)
		{
			// Fetches only when empty, so a list that already has rows keeps its rows and page on
			// resume.
			loadData(false);
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v == loadingView || v == hintView.okButton)
		{// 点击加载更多时、无数据的重试
			loadData(false);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("page", page);
		outState.putBoolean("isLoad", isLoad);
		outState.putBoolean("isOnfresh", isOnfresh);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState)
	{
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null)
		{
			page = savedInstanceState.getInt("page");
			// A new instance starts with isLoad false, so this keeps it false.
			isLoad = isLoad && savedInstanceState.getBoolean("isLoad");
			isOnfresh = savedInstanceState.getBoolean("isOnfresh");
		}
	}

	@Override
	protected final String getPageName()
	{
		return "好友/关注/粉丝共同列表";
	}

}
