/*
 * Cycles an image switcher through a list of image URLs. Views come from a PhotoViewFactory, and a
 * PhotoWallHandler and an ImageLoadCallback, each given this view, reach its private state through
 * the static accessors. showNextImage wraps the index, asks the shared image loader to load that
 * URL with the callback, and advances. stop halts the scroll thread, cancels and clears both
 * animations, clears the image and empties the list.
 */
package com.iflytek.ui.control;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageSwitcher;

import java.util.LinkedList;
import java.util.List;

import unnamed.ImageCacheManager;
import unnamed.ImageLoadCallback;
import unnamed.PhotoViewFactory;
import unnamed.PhotoWallHandler;

public class PhotoWallView extends ImageSwitcher {
	private int[][] anims;
	public Animation inAnimation;
	public Animation outAnimation;
	/**
	 * index drives showNextImage, while imageIndex is a separate counter changed only through
	 * nextImageIndex, resetImageIndex and reset.
	 */
	public int index;
	public Thread scrollThread;
	private List<String> images;
	private int imageIndex = 0;
	private Handler handler = new PhotoWallHandler(this);
	public boolean running;
	private Context context;
	public PhotoWallView(Context context) {
		super(context);
		initView(context);
	}

	public PhotoWallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		this.setFactory(new PhotoViewFactory(this));
		this.images = new LinkedList<String>();
	}

	public void setAnims(int[][] anims) {
		this.anims = anims;
	}

	public final void addImages(List<String> images) {
		// Appends to the existing list, and duplicates are kept.
		this.images.addAll(images);
	}

	/**
	 * Only interrupts the thread; unlike stop, it neither clears running nor waits for the thread
	 * to end.
	 */
	public final void stopScrollThread() {
		if (scrollThread != null) {
			scrollThread.interrupt();
		}
	}

	public final void reset() {
		this.images.clear();
		this.index = 0;
		this.imageIndex = 0;
	}

	public final void stop() {
		running = false;
		try {
			if (scrollThread != null) {
				scrollThread.interrupt();
				// join blocks the caller until the scroll thread has finished.
				scrollThread.join();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (inAnimation != null) {
			inAnimation.cancel();
			this.setInAnimation(null);
		}
		if (outAnimation != null) {
			outAnimation.cancel();
			this.setOutAnimation(null);
		}
		this.setImageDrawable(null);
		// reset empties the URL list, so addImages must be called again before the next run.
		this.reset();
		
	}

	public static boolean isRunning(PhotoWallView photoWallView) {
		return photoWallView.running;
	}

	public static Handler getHandler(PhotoWallView photoWallView) {
		return photoWallView.handler;
	}

	public static List getImages(PhotoWallView photoWallView) {
		return photoWallView.images;
	}

	public static int nextImageIndex(PhotoWallView photoWallView) {
		// Returns the value before the increment: a counter at 2 returns 2 and becomes 3.
		return photoWallView.imageIndex++;
	}

	public static Animation getOutAnim(PhotoWallView photoWallView) {
		return photoWallView.outAnimation;
	}

	public static Animation getInAnim(PhotoWallView photoWallView) {
		return photoWallView.inAnimation;
	}

	public static int getImageIndex(PhotoWallView photoWallView) {
		return photoWallView.imageIndex;
	}

	public static int[][] getAnims(PhotoWallView photoWallView) {
		return photoWallView.anims;
	}

	public static Animation assignOutAnim(PhotoWallView photoWallView, Animation anim) {
		return photoWallView.outAnimation = anim;
	}

	public static Animation assignInAnim(PhotoWallView photoWallView, Animation anim) {
		return photoWallView.inAnimation = anim;
	}

	public static Context getAppContext(PhotoWallView photoWallView) {
		return photoWallView.context;
	}

	/**
	 * The argument is ignored; the counter always becomes 0.
	 */
	public static int resetImageIndex(PhotoWallView photoWallView, int imageIndex) {
		photoWallView.imageIndex = 0;
		return 0;
	}

	public static void showNextImage(PhotoWallView photoWallView) {
		// Example: with 3 images and index 3, index wraps to 0, image 0 is requested, and index
		// becomes 1. With an empty list, get(0) throws, the exception is printed, and index still
		// becomes 1.
		if (photoWallView.index >= photoWallView.images.size()) {
			photoWallView.index = 0;
		}
		try {
			ImageCacheManager.getInstance().imageLoader.loadImage(photoWallView.images.get(photoWallView.index), new ImageLoadCallback(photoWallView));
		} catch (Exception e) {
			e.printStackTrace();
		}
		photoWallView.index++;
	}
}
