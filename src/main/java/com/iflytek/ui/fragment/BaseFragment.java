package com.iflytek.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ui.base.BaseFragmentActivity;

import unnamed.ChildFragmentManager;

/**
 * 所有 Fragment 的基类：记下宿主页面，用 getLayoutId 的布局生成视图后交给 initViews
 */
public abstract class BaseFragment extends Fragment {

	public Activity activity;
	public Context context;
	/**
	 * 宿主页面是 BaseFragmentActivity 时就是它，否则为空
	 */
	public BaseFragmentActivity hostActivity;
	public boolean destroyed = false;

	/**
	 * 由 ContainerFragment 放进来的子页面记下它的容器
	 */
	public BaseFragment parentFragment;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// activity and context hold the same object.
		this.activity = activity;
		this.context = activity;
		if (activity instanceof BaseFragmentActivity) {
			this.hostActivity = (BaseFragmentActivity) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// -1 表示没有布局
		if (getLayoutId() == -1) {
			return null;
		}
		// getLayoutId is called twice, so it must return the same value each time.
		View v = inflater.inflate(getLayoutId(), container, false);
		// initViews runs before onCreateView returns, so getView() is still null inside it.
		initViews(v, inflater);
		return v;
	}

	/**
	 * 这里的支持库不会调用 onViewStateRestored，在 onActivityCreated 之后补上
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onViewStateRestored(savedInstanceState);
	}

	public void onViewStateRestored(Bundle savedInstanceState) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stays true once set; nothing here resets it.
		destroyed = true;
	}

	/**
	 * -1 means no layout; subclasses return a layout id to get a view.
	 */
	public int getLayoutId() {
		return -1;
	}

	public void initViews(View view, LayoutInflater inflater) {
	}

	/**
	 * 标题，有标题栏的页面给出
	 */
	protected String getTitle() {
		return null;
	}

	/**
	 * 统计用的页面名，子类给出
	 */
	protected String getPageName() {
		return getClass().getSimpleName();
	}

	/**
	 * 子页面放在本页面视图里的容器中。这里的支持库没有嵌套 Fragment，子页面由页面的
	 * FragmentManager 管理（经 ChildFragmentManager，事务稍后执行），容器在本页面的视图里，所以照样找得到
	 */
	public FragmentManager getChildFragmentManager() {
		// Each call makes a new wrapper around the manager this fragment itself is in.
		return new ChildFragmentManager(getFragmentManager());
	}

	public BaseFragment getParentFragment() {
		return parentFragment;
	}
}
