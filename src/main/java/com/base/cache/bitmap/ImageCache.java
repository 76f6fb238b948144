/*
 * Keeps decoded bitmaps in a two-level in-memory cache and loads missing images on a fixed worker
 * pool, from a saved file or else from the source path, before handing them to a listener or
 * ImageView on the handler's thread. The first-level map evicts its least recently used entry into
 * the second-level map, and overflow from that one is recycled. Each request key goes into a
 * bounded list of wanted keys, and workers check it before loading and again before delivery, so
 * requests that scrolled out are skipped. List scroll callbacks set isPause, which blocks workers
 * while the list moves; clearBitmap and free recycle everything.
 */
package com.base.cache.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.base.tools.FileUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCache implements ImageCacheMethod {
	//---------------------------------缓存控制----------------------------------------------
	private static final boolean ACCESS_ORDER = true;// true按访问顺序排序，false按插入顺序排
	private static final float LOAD_FACTOR = 0.75f;
	/**
	 * Holds the result of creating fileDir; when false, saved files are neither read nor written.
	 */
	private boolean isSdcardExist = true;
	
	//----------------------------------ListView控制-----------------------------------------------
	private int listViewfirstVisibleItem = 0;
	/**
	 * Last position counted as visible: the first visible position plus listViewVisble.
	 */
	private int listViewCount = 0;
	private boolean isfixed = false;
	/**
	 * Caps visbList and sets the isLoad window; onScrollStateChanged overwrites it with the child
	 * count unless isfixed is set.
	 */
	private int listViewVisble = 10;
	// ------------------------------------------System------------------------------------------
	private int firstCacheNumber = 20;
	/**
	 * A size above this count makes the second-level map recycle its eldest bitmap.
	 */
	private int secondCacheNumber = 20;
	// ----------------------------------压缩图片的质量---------------------------------------
	private int compress = 90;
	// ----------------------------------控制线程--------------------------------------------------
	private int threadNumber = 1;
	/**
	 * Directory for saved JPEGs; file paths are built as fileDir plus key with nothing in between.
	 */
	private String fileDir = null;
	/**
	 * Once set by free, every load method returns at once and pending deliveries recycle their
	 * bitmap.
	 */
	private boolean isFree = false;
	/**
	 * Created on the constructing thread, so that thread needs a Looper; every result delivered by
	 * a worker is posted through it.
	 */
	private android.os.Handler handler = null;
	private LinkedHashMap<String, Bitmap> secondCache = null;// 二级缓存
	// 最大缓存空间，如果满存放到二级缓存 ，如果二级缓存也满了就直接释放
	private Map<String, Bitmap> firstCache = null;

	/**
	 * Keys requested but not yet dropped; a key is not removed when its load finishes, only when
	 * the list overflows or is cleared.
	 */
	private List<String> visbList = Collections
			.synchronizedList(new LinkedList<String>());
	private ExecutorService imageThread = null;// 控制线程

	// 滚动状态控制
	private boolean isPause = true;
	/**
	 * Zero means the list is idle; onScroll also forces it to zero when a fling reaches either
	 * edge.
	 */
	private int scrollState = 0;
	private int scrollTop = 0;
	private boolean atEdge = false;

	public ImageCache() {
		// Default pool has one worker, so misses load one at a time in request order.
		imageThread = Executors.newFixedThreadPool(threadNumber);
		init();
	}

	public ImageCache(int number) {
		// The count is clamped to 1..20: 0 gives one worker, 50 gives twenty.
		if (number < 1) {
			number = 1;
		}

		if (number > 20) {
			number = 20;
		}
		threadNumber = number;
		imageThread = Executors.newFixedThreadPool(number);
		init();
	}

	private void init() {
		// Defaults come from the static fields of ImageCacheManager, and setMode then applies
		// them.
		firstCacheNumber = ImageCacheManager.firstCacheNumber;
		secondCacheNumber = ImageCacheManager.secondCacheNumber;
		fileDir = ImageCacheManager.fileDir;
		this.handler = new android.os.Handler();
		setMode(firstCacheNumber, secondCacheNumber, fileDir);
	}

	@Override
	public void setMode(int firstCacheNumber, int secondCacheNumber,
			String fileDir) {
		// Values of zero or less, and a null directory, keep the current setting.
		if (firstCacheNumber > 0) {
			this.firstCacheNumber = firstCacheNumber;
		}
		if (secondCacheNumber > 0) {
			this.secondCacheNumber = secondCacheNumber;
		}
		if (fileDir != null) {
			this.fileDir = fileDir;
		}
		isSdcardExist = FileUtils.createDirectory(this.fileDir);
		// Both maps use access order, so a get moves an entry to the tail and the head is the
		// least recently used.
		secondCache = new LinkedHashMap<String, Bitmap>(secondCacheNumber,
				LOAD_FACTOR, ACCESS_ORDER) {
			private static final long serialVersionUID = 0x02l;

			@Override
			protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
				boolean isRemove = false;
				// Checked after each put: with a limit of 20, the 21st entry recycles the head
				// before it is dropped.
				if (size() > ImageCache.this.secondCacheNumber) {
					Bitmap bit = eldest.getValue();
					// 主动释放，提高安全性，减少OOM问题
					bit.recycle();
					isRemove = true;
				}
				return isRemove;
			}
		};
		firstCache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(
				firstCacheNumber, LOAD_FACTOR, ACCESS_ORDER) {

					private static final long serialVersionUID = 0x01l;

					@Override
					protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
						boolean isRemove = false;
						// The evicted entry moves to the second-level map instead of being freed,
						// and that put may in turn recycle the second level's eldest.
						if (size() > ImageCache.this.firstCacheNumber) {
							ImageCache.this.secondCache.put(eldest.getKey(),
									eldest.getValue());
							isRemove = true;
						}

						return isRemove;
					}

				});
	}

	@Override
	public void setComperss(int comperss) {
		// Zero keeps the current quality, which starts at 90; saveBit passes the value to
		// Bitmap.compress as JPEG quality.
		if (comperss != 0) {
			this.compress = comperss;
		}
	}

	@Override
	public void loadBitmap(String url, ImageCacheManager.ImageCallbackListener l) {
		loadBitmap(url, 0, 0, false, l);
	}

	@Override
	public void loadLocalBitmap(final String localPath,
			final int MaxWidth, final ImageCacheManager.ImageCallbackListener callbackListener) {
		// Unlike the ImageView variant, this worker never calls checkWait, so it keeps loading
		// while the list scrolls.
		if (!this.isFree) {
			final Bitmap bitmap = this.getBitmapFromCache(localPath);
			if (bitmap != null) {
				callbackListener.resultBitmap(localPath, bitmap);
			} else {
				// A key already in visbList is not queued again, so a repeat request while the
				// first is pending does nothing.
				if (this.addVisbKey(localPath)) {

					this.imageThread.execute(new Runnable() {
						@Override
						public void run() {
							// Rechecked on the worker because the key may have been pushed out of
							// visbList while the task waited in the queue.
							if (ImageCache.this.visbList.contains(localPath)) {
								Bitmap localBitmap = ImageCacheManager.compress(localPath,
										MaxWidth);
								if (localBitmap != null) {
									ImageCache.this.firstCache.put(localPath,
											localBitmap);
									if (ImageCache.this.visbList
											.contains(localPath)) {
										ImageCache.this.setUiBitmap(localPath,
												callbackListener,
												localBitmap);
									}
								}
							}
						}
					});
				}
			}
		}
	}

	private synchronized void pause() {
		// Blocks while the list is scrolling; start's notifyAll wakes the waiters, and they go on
		// once isPause is true.
		while (!this.isPause) {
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
		// The outer check skips taking the monitor when the list is idle.
		if (!this.isPause) {
			this.pause();
		}
	}

	@Override
	public void loadLocalBitmap(final String localPath,
			final int MaxWidth, final ImageView imageView, int defResId) {
		if (!this.isFree) {
			final Bitmap bitmap = this.getBitmapFromCache(localPath);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				if (this.addVisbKey(localPath)) {
					// The default image shows until the worker posts the loaded bitmap.
					imageView.setImageResource(defResId);
					this.imageThread.execute(new Runnable() {

						@Override
						public void run() {
							if (ImageCache.this.visbList.contains(localPath)) {
								Bitmap localBitmap = ImageCacheManager.compress(localPath,
										MaxWidth);
								// Waits after decoding but before caching, so a scroll holds the
								// result back rather than the read.
								ImageCache.this.checkWait();
								if (localBitmap != null) {
									ImageCache.this.firstCache.put(
											localPath, localBitmap);
									if (ImageCache.this.visbList
											.contains(localPath)) {
										ImageCache.this.setUiBitmap(
												localPath, imageView,
												localBitmap);
									}

								}
							}
						}
					});
				}
			}
		}
	}

	public void setVisbleNumber(int number, boolean isfixed) {
		this.listViewVisble = number;
		this.isfixed = isfixed;
	}

	private boolean addVisbKey(String key) {
		boolean isAdd = false;
		if (!this.visbList.contains(key)) {
			this.visbList.add(key);
			// With listViewVisble 10, adding an 11th key drops the earliest key, and that key's
			// task will skip its work.
			if (this.visbList.size() > this.listViewVisble) {
				this.visbList.remove(0);
			}
			isAdd = true;
		}

		return isAdd;
	}

	private synchronized Bitmap getBitmapFromCache(String url) {
		Bitmap bitmap = null;
		// Locks the first-level map because its eviction writes into the unsynchronized
		// second-level map.
		synchronized (this.firstCache) {
			bitmap = this.firstCache.get(url);
			// 1、如果有强引用的缓存，直接取出来
			if (bitmap == null) {
				// 2、如果不存在就根据路径从二级缓存获取图片
				if (this.secondCache.containsKey(url)) {
					// 3、证明二级是存在的那么直接从二级缓存取出来，然后删除二级缓存，然后把他添加到强引用缓存
					bitmap = this.secondCache.remove(url);
					// 4、添加到强引用缓存
					this.firstCache.put(url, bitmap);
				}
			}
		}
		return bitmap;
	}

	/**
	 * 常规加载指定的图片
	 * 
	 * @param url
	 *            图片地址
	 * @param l
	 *            回调接口，在外面进行设置图片
	 */
	@Override
	public void loadBitmap(final String url, final int standWidth,
			final int standHeight, final boolean isStand,
			final ImageCacheManager.ImageCallbackListener l) {
		if (!this.isFree) {
			Bitmap bitmap = this.getBitmapFromCache(url);
			if (bitmap != null) {
				l.resultBitmap(url, bitmap);
			} else {
				if (addVisbKey(url)) {
					this.imageThread.execute(new Runnable() {
						private Bitmap localBitmap = null;
						private String imageKey = null;

						@Override
						public void run() {
							if (ImageCache.this.visbList.contains(url)) {
								// The key names the saved file, and getLoadMap reads it only if
								// ImageCacheManager.imageFilePath lists it.
								imageKey = ImageCache.this.getKey(url);
								localBitmap = getLoadMap(imageKey);
								if (localBitmap != null) {
									ImageCache.this.checkWait();
									ImageCache.this.firstCache.put(url,
											localBitmap);
									if (ImageCache.this.visbList
											.contains(url)) {
										ImageCache.this.setUiBitmap(url, l,
												localBitmap);
									}

								} else {
									// Fallback when no saved file exists or it fails to decode.
									Bitmap tempBitmap = ImageCacheManager
											.loadImageFromPath(url);
									if (tempBitmap == null) {
										if (ImageCache.this.visbList
												.contains(url)) {
											// On failure the listener still gets a call with a
											// null bitmap.
											ImageCache.this.setUiBitmap(url, l,
													null);
										}
									} else {
										localBitmap = ImageCacheManager
												.compressBitmap(
														tempBitmap,
														standWidth,
														standHeight,
														isStand);
										ImageCache.this.checkWait();
										ImageCache.this.firstCache.put(
												url, localBitmap);
										if (ImageCache.this.visbList
												.contains(url)) {
											ImageCache.this.setUiBitmap(
													url, l, localBitmap);
										}
										// Saved only after delivery, so disk I/O does not delay
										// the callback.
										if (localBitmap != null
												&& isSdcardExist) {
											if (fileDir != null) {
												saveFile(imageKey, localBitmap);
											}
										}
									}
								}

							}
						}
					});
				}
			}
		}
	}

	private void setUiBitmap(final String url,
			final ImageCacheManager.ImageCallbackListener back,
			final Bitmap loBitmap) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				// After free the bitmap is recycled but still passed on, so receivers may get a
				// recycled bitmap.
				if (ImageCache.this.isFree && loBitmap != null) {
					if (!loBitmap.isRecycled()) {
						loBitmap.recycle();
					}
				}
				back.resultBitmap(url, loBitmap);
			}
		});
	}

	private void setUiBitmap(final String url,
			final ImageView imageView, final Bitmap loBitmap) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (ImageCache.this.isFree && loBitmap != null) {
					if (!loBitmap.isRecycled()) {
						loBitmap.recycle();
					}
				}
				imageView.setImageBitmap(loBitmap);
			}
		});
	}

	public void loadBitmap(String imagePath, ImageView imageView,
			int defResource) {
		loadBitmap(imagePath, 0, 0, false, imageView, defResource);
	}

	@Override
	public void loadBitmap(final String url, final int standWidth,
			final int standHeight, final boolean isStand,
			final ImageView imageView, int defRes) {
		if (!this.isFree) {
			Bitmap bitmap = this.getBitmapFromCache(url);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				if (addVisbKey(url)) {
					imageView.setImageResource(defRes);
					this.imageThread.execute(new Runnable() {
						private Bitmap localBitmap = null;
						private String imageKey = null;

						@Override
						public void run() {
							if (ImageCache.this.visbList.contains(url)) {
								imageKey = ImageCache.this.getKey(url);
								localBitmap = getLoadMap(imageKey);
								if (localBitmap != null) {
									ImageCache.this.checkWait();
									ImageCache.this.firstCache.put(url,
											localBitmap);
									if (ImageCache.this.visbList
											.contains(url)) {
										ImageCache.this.setUiBitmap(url,
												imageView, localBitmap);
									}
								} else {
									Bitmap tempBitmap = ImageCacheManager
											.loadImageFromPath(url);
									// On failure nothing is posted and the default image set
									// earlier stays.
									if (tempBitmap != null) {
										localBitmap = ImageCacheManager
												.compressBitmap(
														tempBitmap,
														standWidth,
														standHeight,
														isStand);
										ImageCache.this.checkWait();
										ImageCache.this.firstCache.put(
												url, localBitmap);
										if (ImageCache.this.visbList
												.contains(url)) {
											ImageCache.this.setUiBitmap(url,
													imageView, localBitmap);
										}
										if (localBitmap != null
												&& isSdcardExist) {
											if (fileDir != null) {
												saveFile(imageKey, localBitmap);
											}
										}
									}
								}
							}
						}
					});
				}
			}
		}
	}

	private void saveFile(String name, Bitmap bt) {
		// Skips keys already recorded, and records the path only after a successful write, so
		// later loads find only complete files.
		if (!ImageCacheManager.imageFilePath.containsKey(name)) {
			if (bt != null) {
				if (!bt.isRecycled()) {
					if (this.saveBit(bt, name)) {
						ImageCacheManager.imageFilePath.put(name, this.fileDir
								+ name);
					}
				}
			}
		}
	}

	/**
	 * Writes a JPEG at the compress quality. Any exception returns false, and the stream is
	 * closed on that path too.
	 */
	protected boolean saveBit(Bitmap bt, String fileName) {
		boolean isSuccess = false;
		FileOutputStream out = null;
		try {
			// Any exception leaves isSuccess false, and the finally block closes a stream that is
			// still open.
			out = new FileOutputStream(this.fileDir + fileName);
			bt.compress(Bitmap.CompressFormat.JPEG, this.compress, out);
			out.close();
			// Nulling out after the close keeps finally from closing it a second time.
			out = null;
			isSuccess = true;
		} catch (Exception e) {

		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}

		return isSuccess;
	}

	protected String getKey(String imagePath) {
		return ImageCacheManager.getKey(imagePath);
	}

	private Bitmap getLoadMap(String name) {
		Bitmap bitmap = null;

		// Returns null when the card is absent, the key is unrecorded, the read fails or memory
		// runs out, and the caller then loads from the path.
		if (this.isSdcardExist) {
			// SD card存在，优先从SD卡
			if (ImageCacheManager.imageFilePath.containsKey(name)) {
				// 查看Sdcard存不存文件名为name的图片
				if (this.fileDir != null) {
					InputStream stream = null;
					try {
						stream = new FileInputStream(this.fileDir + name);
						bitmap = BitmapFactory.decodeStream(stream);// 可能会发生OOM
					} catch (OutOfMemoryError e) {
						// Out of memory is swallowed after requesting garbage collection, and the
						// null result sends the caller to the slower path load.
						System.gc();
					} catch (Exception e) {
					} finally {
						if (stream != null) {
							try {
								stream.close();
								stream = null;
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return bitmap;
	}

	@Override
	public final synchronized boolean isLoad(int position) {
		boolean isBoole = false;
		// With the first visible position 5 and listViewVisble 10, positions 5 through 15 are
		// true; while the first visible position is 0 every position is true.
		if ((this.listViewfirstVisibleItem <= position && position <= this.listViewCount)
				|| this.listViewfirstVisibleItem == 0) {
			isBoole = true;
		}

		return isBoole;
	}

	@Override
	public final boolean isHeadItem(int position) {
		boolean isBoole = false;
		// True for the first listViewVisble positions, for example positions 0 to 9 when 10 rows
		// fit.
		if (position < listViewVisble) {
			isBoole = true;
		}

		return isBoole;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;

		// State 0 is SCROLL_STATE_IDLE, so idle resumes the workers and any scrolling state makes
		// them wait.
		if (scrollState == 0) {
			this.isPause = true;
			this.start();
		} else {
			this.isPause = false;
		}
		int visibleItemCount = view.getChildCount();
		// A count of zero, as in an empty list, leaves the previous value in place.
		if (visibleItemCount != 0) {
			if (!this.isfixed) {
				this.listViewVisble = visibleItemCount;
			}
		}
	}

	@Override
	public void onScroll(AbsListView view) {
		this.listViewfirstVisibleItem = view.getFirstVisiblePosition();
		this.listViewCount = this.listViewVisble + view.getFirstVisiblePosition();
		View v = view.getChildAt(0);
		this.scrollTop = (v == null) ? 0 : v.getTop();
		// 判断滚动到顶部
		this.atEdge = (this.scrollTop == 0
				&& this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && view.getFirstVisiblePosition() == 0);
		if (this.atEdge) {
			this.scrollState = 0;
			this.isPause = true;
			this.start();
		} else {
			// 判断滚动到底部
			v = view.getChildAt(view.getChildCount() - 1);
			this.scrollTop = (v == null) ? 0 : v.getBottom();
			// The same applies at the bottom: the last child's bottom equals the view height and
			// the last adapter item is showing.
			this.atEdge = ((v != null)
					&& (this.scrollTop == view.getHeight())
					&& (this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && (view.getFirstVisiblePosition()
					+ view.getChildCount() == view.getCount()));
			if (this.atEdge) {
				this.scrollState = 0;
				this.isPause = true;
				this.start();
			}
		}

	}

	@Override
	public void clearBitmap() {
		synchronized (this.firstCache) {
			// Recycles both levels under the first-level lock so no worker promotion or eviction
			// runs at the same time.
			for (Bitmap bt : this.secondCache.values()) {
				if (bt != null && !bt.isRecycled()) {
					bt.recycle();
				}

			}

			for (Bitmap bt : this.firstCache.values()) {
				if (bt != null && !bt.isRecycled()) {
					bt.recycle();
				}
			}

			this.secondCache.clear();
			this.firstCache.clear();
		}
		// Clearing the wanted keys makes queued tasks skip their work and keeps finished ones from
		// delivering.
		this.visbList.clear();
	}

	@Override
	public void free() {
		this.isFree = true;
		// shutdown lets queued tasks still run, but isFree and the cleared visbList make them skip
		// or recycle their results.
		this.imageThread.shutdown();
		this.clearBitmap();
		this.visbList.clear();

	}
}
