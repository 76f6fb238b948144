/*
 * Adds to `BaseModeActivity` a "more" footer for lists: the footer view, its background, progress
 * bar and text. It also supplies the class name as the page tag.
 */
package com.torbevo.kalaok.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.activity.BaseModeActivity;

/**
 * 页面基类：在 BaseModeActivity 上加一个列表的“更多”底栏（R.layout.list_more），
 * 子类在 initParams() 中用 addListFooter 加到列表上
 */
public abstract class BaseActivity extends BaseModeActivity {

	/**
	 * “更多”底栏，及其背景、进度条和文字
	 */
	public View moreView;
	protected View moreViewBg;
	public ProgressBar moreBar;
	protected TextView more_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 底栏在子类的 onCreate()/initViews() 之前建好，子类的各个初始化方法都可以使用
		moreView = LayoutInflater.from(this).inflate(R.layout.list_more, null);
		moreViewBg = moreView.findViewById(R.id.list_more_bg);
		moreBar = (ProgressBar) moreView.findViewById(R.id.progressBar);
		more_text = (TextView) moreView.findViewById(R.id.more_text);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 把“更多”底栏加到列表底部，须在 setAdapter 之前调用
	 */
	protected void addListFooter(ListView listView) {
		// True makes the footer selectable, so it can be tapped like a row.
		listView.addFooterView(moreView, null, true);
	}

	/**
	 * 统计用的页面名称
	 */
	protected String getTagForSunFlower() {
		// The class's simple name is the tag, for example `BlackListActivity`.
		return getClass().getSimpleName();
	}
}
