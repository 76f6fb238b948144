/*
 * Adds a right-hand title-bar view to `AbsTitleActivity`. The right layout is chosen through
 * `hasRightView` and `getRightLayoutId`, because `getTitleBarRightResId` is final here. After the
 * base `onCreate`, the first child of the `title_right` container, if any, gets `initRightViews`
 * and a click listener that calls `onRightClick`.
 */
package com.torbevo.kalaok.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 标题栏右边有一个键的页面：右边的布局（默认一个文字键）放在标题栏右侧，点它走 onRightClick
 */
public abstract class AbsTitleRightActivity extends AbsTitleActivity {

	private View rightView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup right = (ViewGroup) findViewById(R.id.title_right);
		// Nothing is wired when the right view is turned off or the container has no child.
		if (hasRightView() && right.getChildCount() > 0) {
			rightView = right.getChildAt(0);
			initRightViews(rightView);
			rightView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRightClick();
				}
			});
		}
	}

	@Override
	protected final int getTitleBarRightResId() {
		// Returning -1 makes the base skip inflating any right layout.
		return hasRightView() ? getRightLayoutId() : -1;
	}

	/**
	 * 是否有右边的键
	 */
	protected boolean hasRightView() {
		return true;
	}

	/**
	 * 右边的布局，默认一个文字键
	 */
	protected int getRightLayoutId() {
		return R.layout.common_right_btn_layout;
	}

	protected void initRightViews(View rightView) {
	}

	protected void onRightClick() {
	}

	/**
	 * 默认文字键上的字；子类在 initViews 里就可以设（右边的布局那时已经放好）
	 */
	public void setRightButtonText(int resId) {
		// `ok` is null when the right layout has no view with that id, and then the text is left
		// alone.
		TextView ok = (TextView) findViewById(R.id.title_right).findViewById(R.id.ok);
		if (ok != null) {
			ok.setText(resId);
		}
	}

	/**
	 * 显示或隐藏整个标题栏
	 */
	public void setTitleBarVisible(boolean visible) {
		((View) findViewById(R.id.title_text).getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
