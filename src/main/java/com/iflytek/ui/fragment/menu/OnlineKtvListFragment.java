package com.iflytek.ui.fragment.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;
import com.iflytek.ui.fragment.BaseMainTitleFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ChatMsgAdapter;
import unnamed.KtvListController;
import unnamed.KtvListItemView;
import unnamed.ListItem;

/**
 * 在线 KTV 房间列表（左边菜单的一页）：KtvListController 从服务器取房间列表
 */
public class OnlineKtvListFragment extends BaseMainTitleFragment {

	private KtvListController controller;

	@Override
	public int getLayoutId() {
		return R.layout.online_ktv_list_page;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		super.initViews(view, inflater);
		PullToRefreshListView listView = (PullToRefreshListView) view.findViewById(R.id.online_ktv_list);
		WindowHintView hintView = (WindowHintView) view.findViewById(R.id.online_ktv_hint);
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		ChatMsgAdapter adapter = new ChatMsgAdapter(items);
		listView.setAdapter(adapter);
		controller = new KtvListController(this, adapter, items, hintView, listView);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				controller.load();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				KtvListItemView item = (KtvListItemView) parent.getItemAtPosition(position);
				OnlineRoomFragmentActivity.start(getActivity(), item.info.getKtvCode(), item.info.getKtvName());
			}
		});
		controller.load();
	}

	@Override
	protected String getTitle() {
		return getString(R.string.app_online_sing_text);
	}

	@Override
	protected String getPageName() {
		return "在线KTV";
	}
}
