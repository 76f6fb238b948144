package com.torbevo.kalaok.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新控件的外壳：里面放一个可刷新的控件，刷新请求统一交给 OnRefreshListener。
 * The listener is told about this wrapper, not the inner view, so callers can compare it with the
 * wrapper they hold.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

	/** 刷新监听 */
	public interface OnRefreshListener {
		/** view is the pull-to-refresh wrapper that asked for the refresh. */
		public void onRefresh(View view);
	}

	/** 可刷新的内部控件 */
	public T refreshableView;
	private OnRefreshListener onRefreshListener;
	private boolean refreshing = false;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** 生成内部控件；attrs 是布局里写在外壳上的属性 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/** Refreshing from the listener's call until onRefreshComplete. */
	public boolean isRefreshing() {
		return refreshing;
	}

	/** 不用下拉，直接开始刷新 */
	public void setRefreshing() {
		if (!refreshing)
			callRefreshListener();
	}

	/** 刷新结束后调用，收起头部 */
	public void onRefreshComplete() {
		refreshing = false;
	}

	protected void callRefreshListener() {
		refreshing = true;
		if (onRefreshListener != null)
			onRefreshListener.onRefresh(this);
	}
}
