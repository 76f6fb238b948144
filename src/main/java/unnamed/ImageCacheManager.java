/*
 * Wraps the Universal Image Loader singleton: a static block configures it once when the class
 * loads, getInstance hands out one shared manager, and the display methods pair a placeholder
 * drawable from resources with display options. Normal loads cache in memory and on disk, while
 * refreshImage first evicts a URI from both caches and then reloads it with caching off. Each
 * displayImage and refreshImage call attaches a FadeInProgressListener, so the image fades in when
 * its download completes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.torbevo.kalaok.activitys.KtvApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

public class ImageCacheManager {
	/**
     * ImageLoader 对象
     */
    public ImageLoader imageLoader = null;
    /**
     * 单例
     */
    private static ImageCacheManager instance = null;
    static {
        //配置imageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(KtvApplication.getInstance())
                //加载线程的优先级
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .imageDownloader(
                        new BaseImageDownloader(KtvApplication.getInstance()))
                //设置线程池的大小:3
                .threadPoolSize(3)
                        //缓存大小:6M
                .memoryCacheSize(6 * 1024 * 1024)
                        //弱引用的缓存
                .memoryCache(new WeakMemoryCache())
                .memoryCacheExtraOptions(480, 800)
                        //设置同一套显示选项，只会缓存一张缓存内存
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                        //后进先出
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        //初始化
        ImageLoader.getInstance().init(config);

    }

    /**
     * 构造方法 private
     */
    private ImageCacheManager() {
        // The static block has already initialised the library's singleton by the time any
        // instance exists, so the loader kept here is ready to use.
        imageLoader = ImageLoader.getInstance();
    }

    public final void loadImage(String songIcon, int image, SimpleImageLoadingListener simpleImageLoadingListener){
    	// Loads through the caching options with the song default drawable as placeholder and
    	// hands the bitmap to the listener without binding it to any view.
    	imageLoader.loadImage(songIcon, getResourceOptions(R.drawable.song_default_bg), simpleImageLoadingListener);
    }
    
    /**
     * Every memory entry for the URI is removed, whatever size key it was cached under.
     */
    public void removeCached(String songIcon) {
        MemoryCacheUtils.removeFromCache(songIcon, imageLoader.getMemoryCache());
        // The disk cache returns the file it would use for this URI, and the file is deleted only
        // if it exists, so an image that was never cached does nothing here.
        File cacheFile = imageLoader.getDiskCache().get(songIcon);
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
    }
    /**
     * 获取单例
     *
     * @return 返回single
     */
    public static ImageCacheManager getInstance() {
        // Locking on the class object means the instance is created at most once even when several
        // threads make the first call; the lock is taken on every call.
        synchronized (ImageCacheManager.class) {
            if (null == instance) {
                instance = new ImageCacheManager();
            }
        }
        return instance;
    }

    /**
     * 图片显示策略
     *
     * @param img_onloading 加载时及空url时显示的图片
     * @param img_failed    加载失败显示的图片
     * @param isCache       是否做缓存
     * @return 返回配置好的options
     */
    public static DisplayImageOptions buildOptions(Drawable img_onloading, Drawable img_failed, boolean isCache) {
    	// Loading and empty-URI cases share one drawable and failures use the other. RGB_565
    	// stores two bytes per pixel instead of ARGB_8888's four, and EXACTLY scales the decoded
    	// image down to the target size. The new Handler binds to the calling thread's Looper, so
    	// this must run on a thread that has one, such as the main thread.
    	DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(img_onloading)     // 空url加载的图片
                .showImageOnFail(img_failed)          // 加载失败时显示的图片
                .showImageOnLoading(img_onloading)     // 加载时显示的图片
                .resetViewBeforeLoading(false)
                        //设置图片的解码类型
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(isCache)              // 是否将加载图片缓存到内存中
                .cacheOnDisk(isCache)                // 是否将加载图片缓存到磁盘中
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new SimpleBitmapDisplayer())
                .handler(new Handler())
                .considerExifParams(true)
                .build();
        return options;
    }

    /** 用 resId 作占位图的显示选项 */
    public DisplayImageOptions getDisplayOptions(int resId) {
        // Public entry to the caching options with a resource placeholder, for callers that pass
        // the options to the loader themselves.
        return getResourceOptions(resId);
    }

    /**
     * 图片显示策略（缓存）
     *
     * @param resId 默认图片
     * @return DisplayImageOptions
     */
    private DisplayImageOptions getResourceOptions(int resId) {
        // The resource is looked up twice, once for the loading and empty-URI slot and once for
        // the failure slot, with caching on for both memory and disk.
        Drawable d = KtvApplication.getInstance().getResources().getDrawable(resId);
        return buildOptions(d, KtvApplication.getInstance().getResources().getDrawable(resId), true);
    }

    /**
     * 图片显示策略（不缓存）
     *
     * @param resId 默认图片
     * @return DisplayImageOptions
     */
    public final DisplayImageOptions getMemoryOnlyOptions(int resId) {
        // Same placeholder layout as the caching options, but with isCache false the loaded image
        // is stored neither in memory nor on disk.
        Drawable d = KtvApplication.getInstance().getResources().getDrawable(resId);
        return buildOptions(d, KtvApplication.getInstance().getResources().getDrawable(resId), false);
    }

    /**
     * 直接加载显示图片
     *
     * @param uri    图片url
     * @param holder 显示的ImageView
     * @param resId  默认图片
     */
    public final void displayImage(String uri, ImageView holder, int resId) {
        // No loading listener is passed, only the progress listener that fades the image in.
        imageLoader.displayImage(uri, holder, getResourceOptions(resId), null, new FadeInProgressListener(this, (byte) 0));
    }

    /**
     * 直接加载显示图片
     *
     * @param uri    图片url
     * @param holder 显示的ImageView
     * @param resId  默认图片
     */
    public final void displayImage(String uri, ImageView holder, int resId, SimpleImageLoadingListener listener) {
        // Same as the method above, except that the caller's listener receives the loading
        // callbacks.
        imageLoader.displayImage(uri, holder, getResourceOptions(resId), listener, new FadeInProgressListener(this, (byte) 0));
    }


    /**
     * 刷新当前最新的图片
     *
     * @param uri    图片url
     * @param holder 显示的ImageView
     * @param resId  默认图片
     */
    public final void refreshImage(String uri, ImageView holder, int resId) {
        //移除图片
        removeCached(uri);
        //重新载入资源
        imageLoader.displayImage(uri, holder, getMemoryOnlyOptions(resId), null, new FadeInProgressListener(this, (byte) 0));
    }
}
