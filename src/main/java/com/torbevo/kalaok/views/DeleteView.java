/*
 * A horizontal list row whose last child acts as a delete button. A horizontal move past the touch
 * slop shows the button on a leftward swipe and hides it on a rightward one. open, close and the
 * methods with similar names set the same state directly. Each change shows or hides that child
 * and tells the stateListener.
 */
package com.torbevo.kalaok.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import unnamed.SwipeStateListener;

/**
 * 左滑删除的列表行：最后一个子控件是删除按钮，向左滑出现，向右滑或点别处收起
 */
public class DeleteView extends LinearLayout {

	public SwipeStateListener stateListener;

	private float downX;
	private final int touchSlop;

	public DeleteView(Context context) {
		this(context, null);
	}

	public DeleteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	private void setOpen(boolean open) {
		// With only one child there is no button to show or hide, but the listener is still told.
		if (getChildCount() > 1) {
			getChildAt(getChildCount() - 1).setVisibility(open ? View.VISIBLE : View.GONE);
		}
		if (stateListener != null) {
			stateListener.onSwipeStateChanged(open);
		}
	}

	/** 露出删除按钮 */
	public void open() {
		setOpen(true);
	}

	public void showDeleteButton() {
		setOpen(true);
	}

	/** 收起删除按钮 */
	public void close() {
		setOpen(false);
	}

	public void hideDeleteButton() {
		setOpen(false);
	}

	public void closeSmoothly() {
		setOpen(false);
	}

	public void restore() {
		setOpen(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// Moves inside the touch slop count as taps, and the children keep handling them.
			if (Math.abs(dx) > touchSlop) {
				// 左滑露出删除按钮，右滑收起
				setOpen(dx < 0);
				// Returning true takes the rest of the gesture away from the children, so the
				// swipe does not also click inside the row.
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
