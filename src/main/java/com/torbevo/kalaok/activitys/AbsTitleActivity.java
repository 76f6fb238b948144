/*
 * Builds a title-bar screen in `onCreate`: a back button that finishes the activity, a title, an
 * optional right-side layout and an optional content layout. `initViews` runs last, once all of
 * these are in place.
 */
package com.torbevo.kalaok.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.ui.base.BaseFragmentActivity;

/**
 * 带标题栏的页面：左边返回，中间标题，右边可放子类的按钮布局，下面是内容
 */
public abstract class AbsTitleActivity extends BaseFragmentActivity {

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abs_title_layout);
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView = (TextView) findViewById(R.id.title_text);
		// Uses `getTitleText` when it is non-null, otherwise `getSubtitle`; both default to null.
		updateTitle(getTitleText() != null ? getTitleText() : getSubtitle());
		if (getTitleBarRightResId() != -1) {
			ViewGroup right = (ViewGroup) findViewById(R.id.fl_right_container);
			// With `attachToRoot` true, the right layout is added straight into the container.
			getLayoutInflater().inflate(getTitleBarRightResId(), right, true);
		}
		// 内容布局放进 contentView；-1 表示没有，由子类自己往里放 Fragment
		ViewGroup contentView = (ViewGroup) findViewById(R.id.contentView);
		// With no content layout, `initViews` gets the empty container itself so the subclass can
		// fill it.
		View content = contentView;
		if (getContentLayoutId() != -1) {
			content = getLayoutInflater().inflate(getContentLayoutId(), contentView, false);
			contentView.addView(content);
		}
		initViews(content);
	}

	public void updateTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 内容布局，-1 表示没有；getLayoutId 与 getContentLayoutId 子类覆盖其一即可
	 */
	protected int getContentLayoutId() {
		// Defaults to `getLayoutId`, so overriding either one sets the content.
		return getLayoutId();
	}

	protected int getLayoutId() {
		return -1;
	}

	protected String getTitleText() {
		return null;
	}

	protected String getSubtitle() {
		return null;
	}

	/**
	 * 标题栏右边的按钮布局，-1 表示没有
	 */
	protected int getTitleBarRightResId() {
		return -1;
	}

	protected abstract void initViews(View contentView);
}
