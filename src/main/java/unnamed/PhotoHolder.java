/*
 * Starts image loads through the shared ImageCacheManager and reads finished images back from its
 * memory cache. load hands over a UserPhotoLoadListener bound to this holder.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * 照片页的取图：经图片加载器（ImageCacheManager）取，取完（成功或失败）由 UserPhotoLoadListener 让
 * activity（UserPhotoActivity）刷新；取到的图留在加载器的内存缓存里
 */
public final class PhotoHolder {

	public Activity activity;

	public PhotoHolder(Activity activity) {
		this.activity = activity;
	}

	/** 开始取 url 的图 */
	public void load(String url) {
		ImageCacheManager.getInstance().loadImage(url, 0, new UserPhotoLoadListener(this));
	}

	/** 加载器内存缓存里 url 的图，没有时为 null */
	public Bitmap getLoaded(String url) {
		for (Bitmap pic : MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageCacheManager.getInstance().imageLoader.getMemoryCache())) {
			// Recycled bitmaps can no longer be drawn, so they are skipped. If every match is
			// recycled, the result is null.
			if (!pic.isRecycled()) {
				return pic;
			}
		}
		return null;
	}
}
