/*
 * Pull-to-refresh version of AbsListFragment; through LoadMoreListener2, this fragment is its own
 * refresh listener. initViews binds the footer, the load-more view and the hint view, and takes
 * the inner ListView from the refresh view. It then calls the parent's initViews, which runs
 * loadData, and attaches the adapter only after that.
 */
package com.iflytek.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.views.PullToRefreshListView;
import com.torbevo.kalaok.views.WindowHintView;

import unnamed.LoadMoreListener2;

public abstract class BaseRefreshListFragment extends AbsListFragment
		implements LoadMoreListener2 {

	public PullToRefreshListView refreshListView;
	public View loadMoreView; // 加载更多

	@Override
	public final int getLayoutId() {
		return R.layout.refresh_listview;
	}
	
	@Override
	public final void initViews(View view, LayoutInflater inflater) {
		loadingView = inflater.inflate(R.layout.list_more, null);
		progressBar = (ProgressBar) loadingView.findViewById(R.id.progress);
		loadMoreView = loadingView.findViewById(R.id.load_more);
		hintView = (WindowHintView) view.findViewById(R.id.hint_view);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.pin_listview);
		refreshListView.setOnRefreshListener(this);
		listView = (ListView) refreshListView.refreshableView;
		listView.setOnItemClickListener(this);

		super.initViews(view, inflater);
		// The adapter is attached after loadData, so the list shows whatever items loading has
		// already added.
		listView.setAdapter(adapter);
	}
	
}
