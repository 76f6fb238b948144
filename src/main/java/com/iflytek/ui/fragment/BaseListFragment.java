/*
 * Plain list version of AbsListFragment, using xlistview_layout and no pull-to-refresh. initViews
 * binds the footer and hint views and attaches the adapter before calling the parent. As a result,
 * loadData runs only after the list already has its adapter.
 */
package com.iflytek.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.views.WindowHintView;

public abstract class BaseListFragment extends AbsListFragment {

	@Override
	public final int getLayoutId() {
		return R.layout.xlistview_layout;
	}
	
	@Override
	public final void initViews(View view, LayoutInflater inflater) {
		loadingView = inflater.inflate(R.layout.list_more, null);
		progressBar = (ProgressBar) loadingView.findViewById(R.id.progress);
		hintView = (WindowHintView) view.findViewById(R.id.hint_view);
		listView = (ListView) view.findViewById(R.id.pin_listview);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		
		super.initViews(view, inflater);
	}
}
