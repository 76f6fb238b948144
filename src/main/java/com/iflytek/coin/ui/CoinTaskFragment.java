/*
 * Fragment that lists one category of K-coin tasks in a plain ListView built in code. newInstance
 * stores the category's enum name in the arguments so it survives fragment recreation.
 * onCreateView turns the name back into the enum with valueOf, builds a TaskListPresenter, binds
 * its adapter and starts a refresh. Request results come back through showResult, which toasts
 * anything that is not a success code.
 */
package com.iflytek.coin.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.iflytek.coin.entity.ECoinTaskCategory;
import com.torbevo.kalaok.entitys.BaseResultJson;

import unnamed.TaskListPresenter;
import unnamed.ToastUtil;

/**
 * K 币中心里一类任务的列表，分类由参数 category 给出
 */
public class CoinTaskFragment extends Fragment implements unnamed.RequestView {

	/**
	 * This is public so CoinMainActivity.getTaskListView can reach it. It is null until
	 * onCreateView runs and is replaced with a new presenter each time the view is recreated.
	 */
	public TaskListPresenter presenter;

	public static CoinTaskFragment newInstance(ECoinTaskCategory category) {
		CoinTaskFragment fragment = new CoinTaskFragment();
		Bundle args = new Bundle();
		args.putString("category", category.name());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		// valueOf throws if the argument is missing or is not a constant name, so the fragment has
		// to be created through newInstance.
		presenter = new TaskListPresenter(this, ECoinTaskCategory.valueOf(getArguments().getString("category")), this);
		list.setAdapter(presenter.getItems());
		presenter.refresh();
		return list;
	}

	@Override
	public void showResult(BaseResultJson json) {
		// 106 只是没有更多
		if (json.code != 100 && json.code != 106) {
			ToastUtil.show(json.clientForTip);
		}
	}

	@Override
	public boolean isViewReady() {
		return true;
	}
}
