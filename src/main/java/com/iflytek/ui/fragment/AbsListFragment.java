/*
 * Base class for list fragments. onAttach creates an empty item list and a ChatMsgAdapter over it,
 * and initViews calls the subclass's loadData. Because the items and the adapter exist before any
 * view setup, subclasses can bind the adapter to their ListView inside initViews.
 */
package com.iflytek.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

import unnamed.ChatMsgAdapter;
import unnamed.ListItem;

public abstract class AbsListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	public ArrayList<ListItem> items;
	public ChatMsgAdapter adapter;
	public View loadingView;
	public ProgressBar progressBar;
	public WindowHintView hintView;
	public ListView listView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		items = new ArrayList<ListItem>();
		adapter = new ChatMsgAdapter(items);
	}

	@Override
	public void initViews(View view, LayoutInflater inflater){
		loadData();
	}
	
	/**
	 * 加载数据
	 */
	protected abstract void loadData();
}
