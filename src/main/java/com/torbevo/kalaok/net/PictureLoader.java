/*
 * Loads large pictures in two passes: the first loadBitmap for an address starts the holder's
 * loader and calls back nothing, and a later call, made once the loader has refreshed the page,
 * hands the listener the loader's image or null. Pictures put in the local cache are returned at
 * once.
 */
package com.torbevo.kalaok.net;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.PhotoHolder;

/**
 * 大图加载：经 holder 的图片加载器取图，取完时页面刷新（UserPhotoLoadListener），再来取时交出
 * 加载器缓存里的图；已缓存的图片直接返回
 */
public class PictureLoader {

	public interface OnPictureLoaderListener {
		/**
		 * 在调用者线程调用；加载失败时 pic 为 null
		 */
		public void complete(Bitmap pic);
	}

	private PhotoHolder holder;
	/**
	 * Keyed by address; getCache drops any entry whose bitmap has been recycled.
	 */
	private Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	/** 已交给加载器、还没有再来取的地址 */
	private Set<String> requested = new HashSet<String>();

	public PictureLoader(PhotoHolder holder) {
		this.holder = holder;
	}

	public void loadBitmap(final String url, final int width, final int height,
			final OnPictureLoaderListener l) {
		Bitmap pic = getCache(url);
		if (pic == null) {
			pic = holder.getLoaded(url);
		}
		if (pic != null) {
			requested.remove(url);
			l.complete(pic);
			return;
		}
		// A repeat call that finds nothing means the load failed. For example, call one marks A
		// and starts loading, call two gets null, and a third call loads again.
		if (requested.remove(url)) {
			// 加载器回过话、页面刷新了，图却不在：没取到
			l.complete(null);
			return;
		}
		requested.add(url);
		holder.load(url);
	}

	/** 加入缓存，已有同一地址的图片时保留原来的 */
	public synchronized void addCache(String url, Bitmap pic) {
		if (!cache.containsKey(url)) {
			cache.put(url, pic);
		}
	}

	/** 用新的图片（如放大后的）替换缓存 */
	public synchronized void updataCache(String url, Bitmap pic) {
		cache.put(url, pic);
	}

	private synchronized Bitmap getCache(String url) {
		Bitmap pic = cache.get(url);
		if (pic != null && pic.isRecycled()) {
			cache.remove(url);
			return null;
		}
		return pic;
	}
}
