package com.base.cache.bitmap;

import android.graphics.Bitmap;

import com.base.sof.SoftID;

/**
 * 软引用缓存中的图片，以图片路径为键
 */
public class BitmapRef implements SoftID {
	private String id;
	private Bitmap bitmap;
	/**
	 * 绑定的数据（可见列表中记录其路径）
	 */
	public Object tag;

	public BitmapRef(String id, Bitmap bitmap) {
		this.id = id;
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public String getID() {
		return id;
	}
}
