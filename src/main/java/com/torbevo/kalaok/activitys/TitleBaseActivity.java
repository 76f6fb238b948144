/*
 * Base for pages whose layout contains a title bar. initTitle binds its back button, right button
 * and title text, and setTitle keeps the activity title and the bar's text in step.
 */
package com.torbevo.kalaok.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 带标题栏的页面基类：标题栏在子类自己的布局里（R.id.backButton、R.id.title、R.id.rightButton），
 * 子类在 initViews() 中调用 initTitle() 取得这些控件
 */
public abstract class TitleBaseActivity extends BaseActivity {

	/** 左键（返回） */
	protected Button backButton;
	/** 右键 */
	protected Button rightButton;
	/** 标题文字 */
	protected TextView titleView;

	/**
	 * 取得标题栏的控件；返回键默认关闭本页，子类可以另设侦听
	 */
	protected void initTitle() {
		backButton = (Button) findViewById(R.id.backButton);
		rightButton = (Button) findViewById(R.id.rightButton);
		titleView = (TextView) findViewById(R.id.title);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 设置标题栏的文字
	 */
	public void setTitle(String title) {
		super.setTitle(title);
		// titleView is null until initTitle runs, so an earlier setTitle only sets the activity
		// title.
		if (titleView != null) {
			titleView.setText(title);
		}
	}
}
