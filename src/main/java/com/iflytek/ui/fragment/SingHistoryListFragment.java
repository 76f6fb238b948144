/*
 * Lists one user's singing history in a paged pull-to-refresh list and opens a user's profile when
 * a row is tapped. The session id comes from the "sid" argument on attach. loadData wires the
 * listeners and starts the first page only when no rows are held. Each request is built by
 * SingHistoryRequestFactory from the id and the current page and answered through
 * SingHistoryResponseCallback. The page advances and loading clears only through the static
 * nextPage and resetLoading.
 */
package com.iflytek.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbevo.kalaok.activitys.KtvUserInfoActivity;
import com.torbevo.kalaok.entitys.SingHistoryListInfo;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.views.MoreBgView;

import unnamed.AppUtils2;
import unnamed.ListScrollDispatcher;
import unnamed.LoadMoreListener;
import unnamed.SingHistoryAdapter;
import unnamed.SingHistoryLoadMoreListener;
import unnamed.SingHistoryRequestFactory;
import unnamed.SingHistoryResponseCallback;

public class SingHistoryListFragment extends BaseRefreshListFragment implements
		View.OnClickListener {

	private String sessionId;
	private int page = 1;
	private boolean loading = false;
	/**
	 * This listener is handed to the scroll dispatcher built in loadData.
	 */
	private LoadMoreListener loadListener = new SingHistoryLoadMoreListener(this);

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		
		String skinName = Const.skinName;
		this.sessionId = getArguments().getString("sid");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// No bounds check: this assumes the footer is not clickable or that position stays below
		// items.size(). The pull header sits above the rows, so its count comes off.
		position -= ((ListView) parent).getHeaderViewsCount();
		SingHistoryListInfo singItem = ((SingHistoryAdapter)items.get(position)).historyInfo;
		KtvUserInfoActivity.start(getActivity(), singItem.uid, singItem.username);
	}
	
	@Override
	public void onClick(View v) {
		// The loading view fetches the next page; the hint's OK button reloads from page 1.
		if (v == loadingView) {
			loadData(false);
		} else if (v == hintView.okButton) {
			loadData(true);
		}
	}

	@Override
	public final void onRefresh(View refreshView) {
		loadData(true);
	}

	@Override
	public final void loadData() {
		ListScrollDispatcher scrollListener = new ListScrollDispatcher(loadListener);
		listView.setOnScrollListener(scrollListener);
		loadingView.setOnClickListener(this);
		hintView.setClickListener(this);
		listView.setOnItemClickListener(this);
		// Listeners are set again on every call, but data is fetched only for an empty list, so a
		// call with rows already present just rewires them.
		if (items.size() == 0) {
			loadData(true);
		}
	}

	private void loadData(final boolean isTotal) {
		hintView.setVisibility(View.GONE);
		// Calls made while loading is set are dropped; this class clears the flag only through
		// resetLoading.
		if (!loading) {
			loading = true;
			if (isTotal) {
				page = 1;
				if (!refreshListView.isRefreshing()) {
					refreshListView.setRefreshing();
				}
				loadMoreView.setVisibility(View.GONE);
			} else {
				// A next-page load updates the loading view from the current page and row count
				// instead.
				MoreBgView.update(loadingView, listView,
						adapter, page, items.size());
			}
			progressBar.setVisibility(View.VISIBLE);

			SingHistoryRequestFactory factory = new SingHistoryRequestFactory(this.sessionId, page);
			AppUtils2.createRequest(factory)
					.executeAsync(new SingHistoryResponseCallback(this));
		}
	}

    @Override
    protected final String getTitle() {
        return "演唱历史列表";
    }

	// 以下静态方法供外部的监听和回调类访问本页面的状态

	public static void loadMore(SingHistoryListFragment fragment) {
		fragment.loadData(false);
	}

	public static int getPage(SingHistoryListFragment fragment) {
		return fragment.page;
	}

	/**
	 * Returns the old page and then advances it; for example, page 1 returns 1 and leaves 2.
	 */
	public static int nextPage(SingHistoryListFragment fragment) {
		return fragment.page++;
	}

	public static void resetLoading(SingHistoryListFragment fragment) {
		fragment.loading = false;
	}
}
