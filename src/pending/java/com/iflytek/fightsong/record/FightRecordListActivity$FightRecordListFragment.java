package com.iflytek.fightsong.record;

import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.iflytek.common.listdisplay.ListViewFragment;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.BaseRequest;
import unnamed.ItemAdapter;
import unnamed.PkRecordAdapter;
import unnamed.PkRecordListProvider;

//一个Fragment中的ListView
class FightRecordListActivity$FightRecordListFragment extends ListViewFragment {

	private FightRecordListActivity activity;
	public FightRecordListActivity$FightRecordListFragment(FightRecordListActivity host) {
		activity = host;
	}

	@Override
	protected final void setupRefreshView(PullToRefreshAdapterViewBase refreshView) {}
	@Override
	protected final void onListItemClick(AdapterView parent, int position, ItemAdapter item) {}
	@Override
	protected final void onListItemLongClick(int position, ItemAdapter item) {}

	@Override
	protected final BaseRequest<List<PkRecordAdapter>> createListRequest() {
		// A new provider is made for each request and kept on the activity, so onListLoaded reads
		// the recordBean of the provider behind the latest request.
		activity.recordModel = new PkRecordListProvider(activity);
		return AppUtils2.createRequest(activity.recordModel);
	}

	@Override
	protected final void onListLoaded(List list, boolean isRefresh) {
		// When recordBean is null the counters keep their previous text. The loaded list itself is
		// not used here.
		if (activity.recordModel.recordBean != null) {
			activity.fullWinCountView.setText(String.valueOf(activity.recordModel.recordBean.getFullWinCount()));
			activity.winCountView.setText(String.valueOf(activity.recordModel.recordBean.getWinCount()));
			activity.lostCountView.setText(String.valueOf(activity.recordModel.recordBean.getLostCount()));
		}
	}
}
