/*
 * Shows photos as one row of square thumbnails inside a PhotoPreviewLayout, with a map from each
 * photo to its view in row order. setPhotos rebuilds both, hides the whole view when the map is
 * empty, and posts a PhotoScrollRunnable. Each thumbnail carries its photo as a tag and has a
 * PhotoRemoveListener. Static accessors give those helpers the container, the map, the listener
 * and the stored row width.
 */
package com.iflytek.ui.custommv.selectphoto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbevo.kalaok.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageCacheManager;
import unnamed.PhotoInfo2;
import unnamed.PhotoPreviewLayout;
import unnamed.PhotoPreviewListener;
import unnamed.PhotoRemoveListener;
import unnamed.PhotoScrollRunnable;

/**
 * 选好的照片排成一行预览，点一张把它拿掉；照片多于一屏时滚到最后一张
 */
public class PhotoPreview extends HorizontalScrollView {

	private PhotoPreviewLayout container;
	/**
	 * LinkedHashMap keeps insertion order, which matches the order of views in the container.
	 */
	private Map<PhotoInfo2, View> photoMap = new LinkedHashMap<PhotoInfo2, View>();
	private PhotoPreviewListener listener;
	private int currentOffset;

	public PhotoPreview(Context context) {
		this(context, null);
	}

	public PhotoPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new PhotoPreviewLayout(this, context, attrs);
		addView(container);
	}

	public void setListener(PhotoPreviewListener listener) {
		this.listener = listener;
	}

	public void setPhotos(List<? extends PhotoInfo2> photos) {
		// Clearing both first keeps the map and the container in step, so a repeated setPhotos
		// doesn't stack thumbnails.
		container.removeAllViews();
		photoMap.clear();
		int size = getResources().getDimensionPixelSize(R.dimen.photo_preview_size);
		for (PhotoInfo2 photo : photos) {
			ImageView image = new ImageView(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			// The gap is a tenth of the size by integer division: 90 px gives a 9 px gap.
			lp.rightMargin = size / 10;
			image.setLayoutParams(lp);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The tag lets the click listener tell which photo a thumbnail shows.
			image.setTag(photo);
			image.setOnClickListener(new PhotoRemoveListener(this));
			ImageCacheManager.getInstance().displayImage(photo.getUri(), image, R.drawable.photo_preview_default);
			container.addView(image);
			photoMap.put(photo, image);
		}
		updateVisibility(this);
		// Posted, so it runs on the UI thread after this method has returned.
		post(new PhotoScrollRunnable(this));
	}

	/**
	 * Static accessors expose private state to helper classes that hold a PhotoPreview.
	 */
	public static LinearLayout getContainer(PhotoPreview preview) {
		return preview.container;
	}

	public static Map<PhotoInfo2, View> getPhotoMap(PhotoPreview preview) {
		return preview.photoMap;
	}

	public static PhotoPreviewListener getListener(PhotoPreview preview) {
		return preview.listener;
	}

	public static int getCurrentOffset(PhotoPreview preview) {
		return preview.currentOffset;
	}

	/**
	 * 一行照片的宽度：滚到这里就是最后一张
	 */
	public static void setWidth(PhotoPreview preview, int width) {
		preview.currentOffset = width;
	}

	/**
	 * 没有照片时不显示
	 */
	public static void updateVisibility(PhotoPreview preview) {
		preview.setVisibility(preview.photoMap.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
