/*
 * List form of the paged list base. It supplies the list layout and the pull-to-refresh list
 * inside it; subclasses still provide the request, the view setup and the click handling.
 */
package com.iflytek.common.listdisplay;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.torbevo.kalaok.activitys.R;

/**
 * 通用分页列表页的列表形式
 */
public abstract class ListViewFragment<T> extends CommonListViewFragment<T> {

	@Override
	public int getLayoutId() {
		return R.layout.common_listview_layout;
	}

	@Override
	protected PullToRefreshAdapterViewBase<?> findRefreshView(View view) {
		// The cast assumes that commonListView in this layout is a pull-to-refresh adapter view;
		// otherwise it throws ClassCastException.
		return (PullToRefreshAdapterViewBase<?>) view.findViewById(R.id.commonListView);
	}
}
