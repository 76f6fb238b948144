/*
 * Shows photo groups as rows in a list that the subclass creates. `load` gives a presenter a
 * callback and starts it, and the groups it delivers go through `setPhotoGroups`, which rebuilds
 * the adapter with one row per group via `createItem`. Row taps go to a click listener holding
 * this view. A binder set with `setBrowserListener` is bound to the adapter and view.
 */
package com.iflytek.view.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import java.util.List;

import unnamed.BaseListItem;
import unnamed.ItemAdapter;
import unnamed.PhotoBrowserBinder;
import unnamed.PhotoBrowserListener;
import unnamed.PhotoGroupItem;
import unnamed.PhotoItemClickListener;
import unnamed.PhotoListCallback;
import unnamed.PhotoPresenter;

/**
 * 照片浏览：用 PhotoPresenter 取照片分组，最多显示 maxCount 组，每组一行（子类给出行）；
 * 点一行交给绑上的 PhotoBrowserBinder
 */
public abstract class AbsDisplayPhotoBrowserView<T extends BaseListItem> extends FrameLayout {

	/** 取照片的进度，可以为空 */
	public LoadListener loadListener;
	public int maxCount = Integer.MAX_VALUE;

	protected final ItemAdapter<T> adapter = new ItemAdapter<T>();
	private PhotoBrowserBinder<T> browserListener;
	private PhotoPresenter presenter;

	/**
	 * 取照片分组时的通知
	 */
	public interface LoadListener {

		void onPhotoGroupsLoaded(List<PhotoGroupItem> photoGroups);

		void onLoadComplete();
	}

	public AbsDisplayPhotoBrowserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// `createListView` is called from this constructor, before the subclass's own fields are
		// initialized, so implementations must not depend on them.
		AbsListView list = createListView(context);
		addView(list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new PhotoItemClickListener(this));
	}

	protected abstract AbsListView createListView(Context context);

	/**
	 * 一组照片的行
	 */
	protected abstract T createItem(PhotoGroupItem photoGroup);

	public void setBrowserListener(PhotoBrowserBinder<T> listener) {
		this.browserListener = listener;
		// The binder is bound at once to the adapter and this view, so it must not be null.
		listener.bind(adapter, this);
	}

	public PhotoBrowserListener getBrowserListener() {
		return browserListener;
	}

	/**
	 * 开始取照片分组
	 */
	public void load(PhotoPresenter presenter) {
		this.presenter = presenter;
		// The callback is set before `start` so results produced during start are not lost.
		presenter.setCallback(new PhotoListCallback(this));
		presenter.start();
	}

	public void stop() {
		// Safe before `load`: with no presenter there is nothing to stop.
		if (presenter != null) {
			presenter.stop();
		}
	}

	public void setPhotoGroups(List<PhotoGroupItem> photoGroups) {
		// Replaces rather than appends, so each delivery shows exactly the groups passed in.
		adapter.items.clear();
		for (PhotoGroupItem group : photoGroups) {
			adapter.items.add(createItem(group));
		}
		adapter.notifyDataSetChanged();
	}
}
