package com.torbevo.kalaok.net;

import android.graphics.Bitmap;

import com.base.cache.bitmap.ImageCacheManager;
import com.base.lang.TaskRunnable;
import com.base.lang.ThreadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 大图加载：在工作线程下载并缩放图片，结果交给侦听；已缓存的图片直接返回
 */
public class PictureLoader {

	public interface OnPictureLoaderListener {
		/**
		 * 工作线程里调用（缓存命中时在调用者线程）；加载失败时 pic 为 null
		 */
		public void complete(Bitmap pic);
	}

	private ThreadManager threadServer = ThreadManager.newThreadPool(1, 2);
	private Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public void loadBitmap(final String url, final int width, final int height,
			final OnPictureLoaderListener l) {
		Bitmap pic = getCache(url);
		if (pic != null) {
			l.complete(pic);
			return;
		}
		threadServer.submit(new TaskRunnable<Void, Void>() {
			@Override
			public Void run() {
				l.complete(ImageCacheManager.loadImageFromPath(url, width, height));
				return null;
			}
		});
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
