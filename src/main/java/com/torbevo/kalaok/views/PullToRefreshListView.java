package com.torbevo.kalaok.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.base.refresh.listview.RefreshListView;

/**
 * 下拉刷新的 ListView：内部是 RefreshListView，它的下拉头部 header_refresh 负责拖动和提示。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/** 内部的 ListView，与 refreshableView 是同一个 */
	public ListView listView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = refreshableView;
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The layout's list attributes (divider, selector...) go to the inner list; id, padding
		// and visibility stay with this wrapper only.
		RefreshListView list = new RefreshListView(context, attrs);
		list.setId(android.R.id.list);
		list.setPadding(0, 0, 0, 0);
		list.setVisibility(View.VISIBLE);
		// The inner list reports to the com.base.interfaces.OnRefreshListener (the nested type of the
		// same name is the wrapper's own).
		list.setOnRefreshListener(new com.base.interfaces.OnRefreshListener() {
			@Override
			public void onRefresh(View view) {
				callRefreshListener();
			}
		});
		return list;
	}

	@Override
	public void onRefreshComplete() {
		super.onRefreshComplete();
		((RefreshListView) refreshableView).onRefreshComplete();
	}

	/** 把下拉头部恢复成初始状态 */
	public void absResetHeader() {
		onRefreshComplete();
	}
}
