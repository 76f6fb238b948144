/*
 * Base class for pull-to-refresh grid screens. initViews binds the refresh grid and the hint view,
 * then calls the subclass hooks initContent and initAdapterSource, and finally puts
 * dataSource.getItems() on the grid. initAdapterSource must assign dataSource, because the line
 * after it dereferences that field. Refresh gestures go to a RefreshListener and the hint's retry
 * button goes to a RefreshClickListener; both hold this fragment.
 */
package com.iflytek.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.HintView;

import unnamed.ItemAdapter;
import unnamed.PagedRequest;
import unnamed.RefreshClickListener;
import unnamed.RefreshListener;

public abstract class AbsRefreshGridViewFragment extends BaseFragment {

	public PagedRequest dataSource;
	protected ItemAdapter adapter;
	public PullToRefreshGridView pullRefreshView;
	protected GridView gridView;
	public HintView hintView;

	private View.OnClickListener retryListener = new RefreshClickListener(this);

	@Override
	public final void initViews(View v, LayoutInflater inflater) {
		pullRefreshView = (PullToRefreshGridView) v
				.findViewById(R.id.refresh_gridview);
		pullRefreshView.setOnRefreshListener(new RefreshListener(this));
		gridView = pullRefreshView.getRefreshableView();
		hintView = (HintView) v.findViewById(R.id.hint_frameLayout);
		hintView.setRefreshButtonClickListener(retryListener);
		initContent();
		initAdapterSource();
		adapter = dataSource.getItems();
		gridView.setAdapter(adapter);
	}

	protected abstract void initContent();

	public abstract void onDataLoaded(BaseResultJson json);

	protected abstract void initAdapterSource();

	/**
	 * A response code of 106 limits the grid to pulling from the start. Any other code, for
	 * example 0, sets Mode.BOTH, which also allows pulling from the end.
	 */
	public final void updateRefreshMode(BaseResultJson json) {
		if (json.code == 106) {
			pullRefreshView.setMode(Mode.PULL_FROM_START);
		} else {
			pullRefreshView.setMode(Mode.BOTH);
		}
	}

}
