/*
 * A linear layout that passes every size change to one optional listener after the normal size
 * handling; a caller can read a height change at the same width as the soft keyboard opening or
 * closing.
 */
package com.torbevo.kalaok.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 能知道软键盘弹出和收起的布局：高度变化时通知监听者
 */
public class CheckSoftInputLayout extends LinearLayout {

	public interface OnResizeListener {
		void onResize(int w, int h, int oldw, int oldh);
	}

	private OnResizeListener listener;

	public CheckSoftInputLayout(Context context) {
		super(context);
	}

	public CheckSoftInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnResizeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// With no listener set, size changes get only the normal layout handling.
		if (listener != null) {
			listener.onResize(w, h, oldw, oldh);
		}
	}
}
