/*
 * Loads bitmaps for list rows from a soft cache, from ImageCacheManager's loaded map, or by
 * decoding a path on a shared pool of three threads, and delivers them through the main-thread
 * handler. visbList holds the paths with a queued or running load, oldest first. A request for a
 * path already in it is parked in cachePath with its listener or ImageView, and setUiBitmap hands
 * the finished bitmap to each parked request that is still visible. Workers check visibility
 * before and after decoding, and while the list scrolls they block in checkWait until
 * onScrollStateChanged or onScroll reports idle. Parked lists are borrowed from the ArrayManager
 * pool and returned through reset.
 */
package com.base.cache.bitmap;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.base.manager.SDCardManager;
import com.base.sof.SoftID;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用于list加载过程,列表中多次提交同一个url时
 * 
 */
public class BitmapSoftManagerFixMultiple extends SoftCacheManager {
	/**
	 * Set from SDCardManager.SDExist in setCachePath; decoded images are written to disk only when
	 * this is true and fileDir is not null.
	 */
	private boolean isSdcardExist = true;// 是否是可读的
	private int compress = 90;// 压缩质量
	private String fileDir = null;// 文件夹 为null则不保存图片
	/**
	 * Set by clearBitmap and free; afterwards every load method returns at once and posted results
	 * are dropped, with the ImageView variant recycling its bitmap.
	 */
	private boolean isStop = false;// 管理器是否已被销毁
	/**
	 * A path here means a worker has been queued for it; equal paths requested meanwhile are
	 * parked instead of loading twice.
	 */
	private List<SoftPath> visbList = Collections.synchronizedList(new LinkedList<SoftPath>());
	/**
	 * Keyed by the SoftPath of the request that started the load; each value list holds the
	 * duplicate requests, each carrying its target in bindListener.
	 */
	private HashMap<SoftPath, ArrayList<SoftPath>> cachePath = new HashMap<SoftPath, ArrayList<SoftPath>>();
	/**
	 * Recently used cache entries in the same order as visbList, each tagged with the SoftPath
	 * that last showed it.
	 */
	private List<BitmapRef> visbBits = Collections.synchronizedList(new LinkedList<BitmapRef>());
	/**
	 * Static, so every manager instance shares one pool; free on any instance shuts it down for
	 * all of them.
	 */
	private static ExecutorService imageThread = null;
	private Handler handler;
	/**
	 * True lets workers pass checkWait; onScrollStateChanged sets it false while the list moves,
	 * so finished decodes wait before being delivered.
	 */
	private boolean isPause = true;

	public BitmapSoftManagerFixMultiple() {
		// A new pool is made only when none exists or the previous one was shut down, for example
		// after free.
		if (imageThread == null || imageThread.isShutdown())
			imageThread = Executors.newFixedThreadPool(3);
		init();
	}

	/**
	 * 设置处理线程池
	 * 
	 * @param thread
	 */
	public void setExecutors(ExecutorService thread) {
		// A null pool is ignored; the old pool is shut down, which still runs its queued tasks but
		// accepts no new ones.
		if (thread != null) {
			if (imageThread != null)
				imageThread.shutdown();
			imageThread = thread;
		}
	}

	private void init() {
		fileDir = ImageCacheManager.fileDir;
		// Bound to the main looper so both setUiBitmap variants touch views on the UI thread,
		// whichever thread finished the load.
		handler = new Handler(Looper.getMainLooper());
		setCachePath(fileDir);
	}

	/**
	 * 设置缓存地址
	 * 
	 * @param fileDir
	 */
	public void setCachePath(String fileDir) {
		this.fileDir = fileDir;
		isSdcardExist = SDCardManager.SDExist();
		// 创建文件夹
		File f = new File(fileDir);
		// The mkdirs result is not checked; if the folder is missing, saveBit fails, returns false
		// and nothing is recorded.
		if (!f.isDirectory())
			f.mkdirs();
	}

	/**
	 * 设置压缩质量
	 * 
	 * @param comperss
	 */
	public void setComperss(int comperss) {
		// Zero keeps the current quality, which starts at 90.
		if (comperss != 0)
			this.compress = comperss;
	}

	public void loadBitmap(final SoftPath url, final SoftCallbackListener callbackListener) {
		loadBitmap(url, 0, 0, callbackListener);
	}

	/**
	 * Runs in every worker's finally block, so the path leaves visbList whether the load
	 * succeeded, failed or was skipped, and a later request for it starts a fresh load.
	 */
	private final synchronized void removeKey(SoftPath key) {
		visbList.remove(key);
	}

	/**
	 * 通过统一URI方式获取Bitmap
	 * 
	 * @param localPath
	 * @param l
	 */
	public void loadLocalBitmap(final SoftPath localPath, final int MaxWidth, final SoftCallbackListener l) {
		if (this.isStop)
			return;
		// Null both when nothing is cached and when the cached entry was cleared or its bitmap
		// recycled.
		SoftReference<SoftID> bitmap = checkCache(localPath);
		if (bitmap != null) {
			// 图片已缓存，更新其在可见列表中的位置
			addVisbKey((BitmapRef) bitmap.get(), localPath);
			addVisbKey(localPath);
			l.loadSoftData(bitmap);
		} else {
			// False means an equal path is already loading, so this request is parked and answered
			// when that load completes.
			if (!addVisbKey(localPath)) {
				addMultipleKey(localPath, l);
				return;
			}
			imageThread.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// The path may have been evicted from visbList after queuing because its
						// row left the screen; skipping here avoids a decode nobody will show.
						if (!BitmapSoftManagerFixMultiple.this.hasVisibleKey(localPath))
							return;
						// 加载本地图片并按最大宽度压缩
						Bitmap localBitmap = ImageCacheManager.compress(localPath.getPath(), MaxWidth);
						BitmapRef buf = new BitmapRef(localPath.getPath(), localBitmap);
						// When decoding fails there is no cache entry and no callback, neither for
						// this request nor for the parked ones.
						SoftReference<SoftID> data = localBitmap != null ? putCacheData(buf) : null;
						// Blocks while the list scrolls; the visibility check after it drops rows
						// that scrolled away during the wait.
						checkWait();
						if (localBitmap != null && BitmapSoftManagerFixMultiple.this.hasVisibleKey(localPath)) {
							BitmapSoftManagerFixMultiple.this.addVisbKey(buf, localPath);
							setUiBitmap(localPath, l, data);
						}
					} finally {
						removeKey(localPath);
					}
				}
			});
		}
	}

	private synchronized void pause() {
		// Loops because a wakeup does not guarantee isPause is true; interrupts are swallowed and
		// the wait resumes.
		while (!isPause) {
			try {
				this.wait();
			} catch (InterruptedException e) {
			}
		}
	}

	private synchronized void start() {
		this.notifyAll();
	}

	private void checkWait() {
		// A quick unlocked read so idle lists never take the lock; pause re-checks the flag under
		// the lock.
		if (!isPause)
			pause();
	}

	/**
	 * 通过文件地址方式获取Bitmap 文件地址或网址本身
	 * 
	 * @param localPath
	 *            文件地址或网址本身
	 * @param MaxWidth
	 *            预计宽
	 * @param imageView
	 * @param defResId
	 *            默认图
	 */
	public void loadLocalBitmap(final SoftPath localPath, final int MaxWidth, final ImageView imageView, final int defResId) {
		if (this.isStop)
			return;
		BitmapRef bitmapRef = checkCache(localPath.getPath());
		if (bitmapRef != null) {
			addVisbKey(bitmapRef, localPath);
			addVisbKey(localPath);
			imageView.setImageBitmap(bitmapRef.getBitmap());
		} else {
			// The default shows right away, so the view does not keep an older bitmap until this
			// load posts.
			imageView.setImageResource(defResId);
			if (!addVisbKey(localPath)) {
				addMultipleKey(localPath, imageView);
				return;
			}
			imageThread.execute(new Runnable() {
				@Override
				public void run() {
					try {
						if (!BitmapSoftManagerFixMultiple.this.hasVisibleKey(localPath))
							return;
						// 加载本地图片并按最大宽度压缩
						Bitmap localBitmap = ImageCacheManager.compress(localPath.getPath(), MaxWidth);
						BitmapRef buf = new BitmapRef(localPath.getPath(), localBitmap);
						if (localBitmap != null)
							putCacheData(buf);
						checkWait();
						if (localBitmap != null && BitmapSoftManagerFixMultiple.this.hasVisibleKey(localPath)) {
							BitmapSoftManagerFixMultiple.this.addVisbKey(buf, localPath);
							setUiBitmap(localPath, imageView, localBitmap);
						}
					} finally {
						removeKey(localPath);
					}
				}
			});
		}
	}

	/**
	 * Returns true only when the path was newly added, which tells the caller to start a load.
	 * Only the head is examined, so at most one entry is evicted per call. Example: [A,B] plus C
	 * gives [A,B,C]; if A is no longer visible it is removed, giving [B,C], and A's parked
	 * requests go back to the pool.
	 */
	private synchronized boolean addVisbKey(SoftPath key) {
		boolean bo = false;
		// 存在重置位置 不存在重置缓存
		if (visbList.contains(key)) {
			visbList.remove(key);
			visbList.add(key);
		} else {
			visbList.add(key);
			// With an empty list the head is the key just added; if it is not visible it is
			// removed again, and its worker then exits at the hasVisibleKey check.
			SoftPath firstPath = visbList.get(0);
			if (!firstPath.visible()) {
				ArrayList<SoftPath> list = cachePath.remove((visbList.remove(0)));
				if (list != null)
					ArrayManager.getArrayManager().reset(list);
			}
			bo = true;
		}
		return bo;
	}

	private synchronized ArrayList<SoftPath> takeMultipleKey(SoftPath key) {
		// Removing, not reading, ensures each parked list is delivered and returned to the pool
		// only once.
		return cachePath.remove(key);
	}

	/**
	 * Synchronized, like addVisbKey. A missing key also releases its parked list, so stale waiters
	 * are not kept.
	 */
	private final synchronized boolean hasVisibleKey(SoftPath key) {
		boolean boo = visbList.contains(key);
		if (!boo) {
			ArrayList<SoftPath> buf = cachePath.remove(key);
			if (buf != null)
				ArrayManager.getArrayManager().reset(buf);
		}
		return boo;
	}

	private synchronized void addMultipleKey(SoftPath key, Object object) {
		ArrayList<SoftPath> list = cachePath.get(key);
		if (list == null) {
			ArrayManager manager = ArrayManager.getArrayManager();
			// Off the main thread, may block when 50 lists are in use and none has been returned.
			list = manager.get();
			cachePath.put(key, list);
		}
		// Each duplicate request keeps its own target on its own SoftPath, so several views can
		// wait on one load.
		key.bindListener = object;
		list.add(key);
	}

	private synchronized boolean addVisbKey(BitmapRef key, SoftPath path) {
		boolean bo = false;
		// The tag lets later calls evict this entry by asking whether its row is still visible.
		key.tag = path;
		// 存在重置位置 不存在重置缓存
		if (visbBits.contains(key)) {
			visbBits.remove(key);
			visbBits.add(key);
		} else {
			visbBits.add(key);
			BitmapRef buf = (BitmapRef) visbBits.get(0);
			SoftPath sp = (SoftPath) buf.tag;
			if (!sp.visible())
				visbBits.remove(0);
			bo = true;
		}
		return bo;
	}

	protected String getKey(String path) {
		return ImageCacheManager.getKey(path);
	}

	public void loadBitmap(final SoftPath url, final int standWidth, final int standHeight, final SoftCallbackListener l) {
		if (this.isStop)
			return;
		SoftReference<SoftID> bitmap = checkCache(url);
		if (bitmap != null) {
			// 存在重置位置 不存在重置缓存
			addVisbKey(url);
			addVisbKey((BitmapRef) bitmap.get(), url);
			l.loadSoftData(bitmap);
		} else {
			if (!addVisbKey(url)) {
				addMultipleKey(url, l);
				return;
			}
			imageThread.execute(new Runnable() {
				@Override
				public void run() {
					try {
						if (!BitmapSoftManagerFixMultiple.this.hasVisibleKey(url))
							return;
						// The same key is used to look in ImageCacheManager's loaded map and as
						// the file name when saving.
						String imageKey = getKey(url.getPath());
						Bitmap localBitmap = ImageCacheManager.getLoadMap(imageKey);
						if (localBitmap != null) {
							BitmapRef bitmapRef = new BitmapRef(url.getPath(), localBitmap);
							SoftReference<SoftID> buf = putCacheData(bitmapRef);
							checkWait();
							if (BitmapSoftManagerFixMultiple.this.hasVisibleKey(url)) {
								BitmapSoftManagerFixMultiple.this.addVisbKey(bitmapRef, url);
								setUiBitmap(url, l, buf);
							}
							return;
						}
						// With the two-argument overload both sizes are 0 here.
						localBitmap = ImageCacheManager.loadImageFromPath(url.getPath(), standWidth, standHeight);
						if (localBitmap != null) {
							BitmapRef bitmapRef = new BitmapRef(url.getPath(), localBitmap);
							SoftReference<SoftID> buf = putCacheData(bitmapRef);
							checkWait();
							if (BitmapSoftManagerFixMultiple.this.hasVisibleKey(url)) {
								BitmapSoftManagerFixMultiple.this.addVisbKey(bitmapRef, url);
								setUiBitmap(url, l, buf);
							}
							// Saved after the delivery is posted, so the disk write does not delay
							// the UI; only bitmaps decoded here are saved, never ones taken from
							// the loaded map.
							if (localBitmap != null && isSdcardExist && fileDir != null)
								saveFile(imageKey, localBitmap);
							return;
						}
					} finally {
						removeKey(url);
					}
				}
			});
		}
	}

	/**
	 * 通知显示
	 * 
	 * @param url
	 * @param back
	 * @param loBitmap
	 */
	private void setUiBitmap(final SoftPath url, final SoftCallbackListener back, final SoftReference<SoftID> loBitmap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!isStop) {
					// Taken on the main thread, so requests parked before this runs are answered
					// here too.
					ArrayList<SoftPath> list = takeMultipleKey(url);
					if (list != null) {
						for (SoftPath path : list) {
							Object buf = path.bindListener;
							// Only listener targets are served here; ImageView targets parked
							// under the same path are skipped, and the list is still returned to
							// the pool.
							if (path.visible() && buf instanceof SoftCallbackListener) {
								SoftCallbackListener listener = (SoftCallbackListener) buf;
								listener.loadSoftData(loBitmap);
							}
						}
						ArrayManager.getArrayManager().reset(list);
					}
					// The request that started the load is served last and only if its row is
					// still visible.
					if (url.visible())
						back.loadSoftData(loBitmap);
				}
			}
		});
	}

	/**
	 * 通知显示
	 * 
	 * @param url
	 * @param imageView
	 * @param loBitmap
	 */
	private void setUiBitmap(final SoftPath url, final ImageView imageView, final Bitmap loBitmap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (isStop) {
					// 管理器已销毁，回收图片
					if (loBitmap != null && !loBitmap.isRecycled())
						loBitmap.recycle();
				} else {
					// A recycled bitmap is not shown, and in that case the parked list stays in
					// cachePath.
					if (loBitmap != null && !loBitmap.isRecycled()) {
						ArrayList<SoftPath> list = takeMultipleKey(url);
						if (list != null) {
							for (SoftPath path : list) {
								if (path.visible()) {
									Object buf = path.bindListener;
									if (buf instanceof ImageView)
										((ImageView) buf).setImageBitmap(loBitmap);
								}
							}
							ArrayManager.getArrayManager().reset(list);
						}
						if (url.visible())
							imageView.setImageBitmap(loBitmap);
					}
				}
			}
		});
	}

	public void loadBitmap(SoftPath url, ImageView imageView, int defRes) {
		loadBitmap(url, 0, 0, imageView, defRes);
	}

	private BitmapRef checkCache(String id) {
		SoftReference<SoftID> bitmap = getCache(id);
		BitmapRef bitmapRef = null;
		if (bitmap == null) {
			// 缓存中不存在
			bitmapRef = null;
		} else {
			bitmapRef = (BitmapRef) bitmap.get();
			// A cleared or recycled entry triggers cleanCache and is treated as a miss.
			if (bitmapRef == null || bitmapRef.getBitmap() == null || bitmapRef.getBitmap().isRecycled()) {
				cleanCache();
				bitmapRef = null;
			}
		}
		return bitmapRef;
	}

	private SoftReference<SoftID> checkCache(SoftPath id) {
		SoftReference<SoftID> bitmap = getCache(id.getPath());
		if (bitmap == null) {
			// 缓存中不存在
			bitmap = null;
		} else {
			BitmapRef bitmapRef = (BitmapRef) bitmap.get();
			if (bitmapRef == null || bitmapRef.getBitmap() == null || bitmapRef.getBitmap().isRecycled()) {
				cleanCache();
				bitmap = null;
			}
		}
		return bitmap;
	}

	public void loadBitmap(final SoftPath url, final int standWidth, final int standHeight, final ImageView imageView, final int defRes) {
		if (this.isStop)
			return;
		BitmapRef bitmapRef = checkCache(url.getPath());
		if (bitmapRef != null) {
			// 存在重置位置 不存在重置缓存
			addVisbKey(url);
			addVisbKey(bitmapRef, url);
			imageView.setImageBitmap(bitmapRef.getBitmap());
		} else {
			imageView.setImageResource(defRes);
			if (!addVisbKey(url)) {
				addMultipleKey(url, imageView);
				return;
			}
			imageThread.execute(new Runnable() {
				@Override
				public void run() {
					try {
						if (!BitmapSoftManagerFixMultiple.this.hasVisibleKey(url))
							return;
						String imageKey = getKey(url.getPath());
						Bitmap localBitmap = ImageCacheManager.getLoadMap(imageKey);
						if (localBitmap != null) {
							// Unlike the listener variant, this one waits for idle before creating
							// the cache entry.
							checkWait();
							BitmapRef bitmapRef = new BitmapRef(url.getPath(), localBitmap);
							putCacheData(bitmapRef);
							if (BitmapSoftManagerFixMultiple.this.hasVisibleKey(url)) {
								BitmapSoftManagerFixMultiple.this.addVisbKey(bitmapRef, url);
								setUiBitmap(url, imageView, localBitmap);
							}
							return;
						}

						localBitmap = ImageCacheManager.loadImageFromPath(url.getPath(), standWidth, standHeight);
						if (localBitmap != null) {
							BitmapRef bitmapRef = new BitmapRef(url.getPath(), localBitmap);
							checkWait();
							putCacheData(bitmapRef);
							if (BitmapSoftManagerFixMultiple.this.hasVisibleKey(url)) {
								BitmapSoftManagerFixMultiple.this.addVisbKey(bitmapRef, url);
								setUiBitmap(url, imageView, localBitmap);
							}
							if (localBitmap != null && isSdcardExist && fileDir != null)
								saveFile(imageKey, localBitmap);
							return;
						}
					} finally {
						removeKey(url);
					}
				}
			});
		}
	}

	/**
	 * 保存图片
	 * 
	 * @param bt
	 */
	private void saveFile(final String name, final Bitmap bt) {
		// imageFilePath maps a key to its saved file; an existing key skips the write, and a key
		// is recorded only after a successful write.
		if (!ImageCacheManager.imageFilePath.containsKey(name) && bt != null && !bt.isRecycled()) {
			if (saveBit(bt, name))
				ImageCacheManager.imageFilePath.put(name, fileDir + name);
		}
	}

	/**
	 * 保存图片到指定地址
	 * 
	 * @param bt
	 * @return
	 */
	protected boolean saveBit(Bitmap bt, String fileName) {
		boolean c = false;
		try {
			// fileDir is concatenated directly with the name, so it must already end with a path
			// separator.
			FileOutputStream out = new FileOutputStream(fileDir + fileName);
			try {
				bt.compress(Bitmap.CompressFormat.PNG, this.compress, out);
			} finally {
				out.close();
			}
			c = true;
		} catch (Exception e) {
			c = false;
		}
		return c;
	}

	/**
	 * Mirrors the last scroll state; onScroll can force it back to idle.
	 */
	private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

	private int scrollTop = 0;

	private boolean bo = false;

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		// Idle resumes workers through notifyAll; any other state makes the next checkWait block.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			this.isPause = true;
			this.start();
		} else
			isPause = false;
	}

	public void onScroll(AbsListView view) {
		View v = view.getChildAt(0);
		scrollTop = (v == null) ? 0 : v.getTop();
		// A fling whose first child sits at top 0 while position 0 is first visible has reached
		// the top and counts as idle.
		bo = (scrollTop == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && view.getFirstVisiblePosition() == 0);
		if (bo) {
			scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
			this.isPause = true;
			this.start();
		} else {
			v = view.getChildAt(view.getChildCount() - 1);
			scrollTop = (v == null) ? 0 : v.getBottom();
			// The bottom case: the last child's bottom equals the view height and the last item is
			// shown. Example: 20 items, first visible 14, 6 children, and 14 + 6 = 20.
			bo = (v != null && scrollTop == view.getHeight() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && view.getFirstVisiblePosition()
					+ view.getChildCount() == view.getCount());
			if (bo) {
				scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
				this.isPause = true;
				this.start();
			}
		}
	}

	/**
	 * @功能:清空黏记录
	 */
	public void clearBitmap() {
		// Stops new loads and pending deliveries but leaves the pool running; free also shuts the
		// pool down.
		this.isStop = true;
		this.visbBits.clear();
		this.visbList.clear();
		System.gc();// 通知GC
		System.runFinalization();// 执行待处理的终结操作
	}

	/** 销毁管理器 **/
	public void free() {
		this.isStop = true;
		// Shuts the static pool shared by every instance; the next constructor call creates a new
		// one.
		imageThread.shutdown();
		clearBitmap();
		visbList.clear();
	}

	/**
	 * 回收集
	 * 
	 * 
	 */
	private static class ArrayManager {
		/**
		 * Lazily created and shared by every manager instance.
		 */
		private static ArrayManager manager;
		private LinkedList<ArrayList<SoftPath>> cacheFreeContent = new LinkedList<ArrayList<SoftPath>>();
		/**
		 * Counts only lists created under the limit; extra lists made on the main thread are not
		 * counted.
		 */
		private int count = 0;
		/**
		 * At most 50 lists are created for other threads. After that, get() reuses lists passed to
		 * reset(), except on the main thread, which gets a new list instead of waiting.
		 */
		private int maxCount = 50;

		public static ArrayManager getArrayManager() {
			if (manager == null)
				manager = new ArrayManager();
			return manager;
		}

		/** 将计数设为上限，之后只复用已回收的列表 */
		public void setMaxCount() {
			// With the count at its limit, get() creates a list only on the main thread and
			// otherwise waits when none is free.
			count = maxCount;
		}

		/**
		 * Order: reuse a free list, else create one while fewer than 50 exist, else create an
		 * uncounted list on the main thread, else wait for reset to return one.
		 */
		public synchronized ArrayList<SoftPath> get() {
			ArrayList<SoftPath> list = null;
			if (cacheFreeContent.size() != 0)
				list = cacheFreeContent.removeFirst();
			if (list == null) {
				if (count < maxCount) {
					count++;
					list = new ArrayList<SoftPath>();
				} else if (Looper.myLooper() == Looper.getMainLooper()) {
					list = new ArrayList<SoftPath>();
				} else {
					while (list == null) {
						try {
							this.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						list = cacheFreeContent.removeFirst();
					}
				}
			}
			return list;
		}

		public synchronized void reset(ArrayList<SoftPath> cache) {
			// The contains check makes a second reset of the same list harmless; the list is
			// cleared before reuse and notify wakes one waiting get.
			if (!cacheFreeContent.contains(cache)) {
				cache.clear();
				cacheFreeContent.add(cache);
				this.notify();
			}
		}
	}
}
