/*
 * Base for a list entry that builds and rebinds its own row view through the view-holder pattern.
 * On a fresh row, onGetView calls initViews and then initViewHolder, and stores the holder in the
 * view's tag. On a recycled row it reads the holder back from the tag. In both cases updateViews
 * then binds the row.
 */
package com.iflytek.mdrm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * adapter 列表项基类
 * 通过onGetView方法初始化列表项视图
 */
public abstract class MAbsItem<T> implements MItemListener {
	public Context context;

	private MKAdapter<? extends MAbsItem<T>> adapter;

	private int viewType;

	/**
	 * Holder of the row most recently handled by onGetView; it is overwritten on every call.
	 */
	private T viewHolder;

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public int getViewType() {
		return viewType;
	}

	public MKAdapter<? extends MAbsItem<T>> getAdapter() {
		return adapter;
	}

	public MAbsItem(MKAdapter<? extends MAbsItem<T>> adapter, Context c) {
		super();
		this.adapter = adapter;
		this.context = c;
	}

	public MAbsItem(Context c) {
		this(null, c);
	}

	public void setKAdapter(MKAdapter<? extends MAbsItem<T>> adapter) {
		this.adapter = adapter;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View onGetView(View convertView, int position, ViewGroup parent) {
		// A null convertView means the list has no row to recycle, so the view and its holder are
		// built once and the holder is kept in the tag.
		if (convertView == null) {
			convertView = initViews(context, position, parent);
			viewHolder = initViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			// Unchecked cast: a recycled row's tag must be a T set by this path, so rows shared
			// between items need matching holder types.
			viewHolder = (T) convertView.getTag();
		}
		// Runs for new and recycled rows alike, so it must set every field a reused row could
		// carry over.
		updateViews(convertView, viewHolder, position, parent);
		return convertView;
	}

	/**
	 * 初始化ViewHolder
	 */
	public abstract T initViewHolder(View convertView);

	/**
	 * 初始化各种View
	 */
	public abstract View initViews(Context c, int position, ViewGroup parent);

	public abstract void updateViews(View convertView, T viewHolder, int position, ViewGroup parent);

}
