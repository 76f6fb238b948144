/*
 * Shows albums in a plain vertical `ListView`, one `PhotoGroupAdapterItem` row per photo group.
 */
package com.iflytek.view.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.PhotoGroupAdapterItem;
import unnamed.PhotoGroupItem;

/**
 * 相册列表：每个相册一行，名称、张数和前几张照片
 */
public class AlbumBrowserView extends AbsDisplayPhotoBrowserView<PhotoGroupAdapterItem> {

	public AlbumBrowserView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected AbsListView createListView(Context context) {
		// A plain `ListView` gives one album per row, stacked vertically.
		return new ListView(context);
	}

	@Override
	protected PhotoGroupAdapterItem createItem(PhotoGroupItem photoGroup) {
		return new PhotoGroupAdapterItem(photoGroup);
	}
}
