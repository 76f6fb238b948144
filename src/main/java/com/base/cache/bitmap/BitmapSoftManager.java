/*
 * Loads bitmaps for list rows on a shared pool of worker threads, keeps them in the superclass's
 * soft-reference cache, and delivers them on the main thread either to a callback or straight into
 * an ImageView. Each load first checks the cache. On a miss it records the key in a bounded
 * recency list, and a worker only decodes and delivers while that key is still in the list, so
 * rows scrolled far away are skipped. Scroll callbacks drive the pause flag: while the list
 * scrolls, workers block in checkWait, and when it stops start wakes them and asks the refresh
 * listener to redraw the visible range. Loads by url also write the result as a PNG under the
 * cache directory. After free, loads return at once and queued deliveries either skip the callback
 * or recycle the bitmap.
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
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 优化图片加载，加载优先级，实现一些方法
 *
 */
public class BitmapSoftManager extends SoftCacheManager {

    /**
     * The pool is static, so every instance shares it; the constructor creates it only when none
     * exists yet or the shared one was shut down, and setExecutors or free on one instance affects
     * all instances.
     */
    private static ExecutorService imageThread = null;
    /**
     * Bound to the main looper in init, so every setUiBitmap runnable touches views and callbacks
     * on the UI thread.
     */
    private Handler handler;

    /**
     * Set from SDCardManager.SDExist in setCachePath; when false, decoded bitmaps are never
     * written to disk.
     */
    private boolean isSdcardExist = true;
    /**
     * Start of the position window that onScroll sets and isLoad reads; listViewCount is this
     * position plus listViewVisble.
     */
    private int listViewfirstVisibleItem = 0;
    private int listViewCount = 0;
    /**
     * When true, onScrollStateChanged replaces listViewVisble with the list's current child count.
     */
    private boolean isfixed = true;
    /**
     * Capacity of both recency lists and the width of the isLoad window; it stays 10 until
     * setVisbleNumber or a scroll state change replaces it.
     */
    private int listViewVisble = 10;

    /**
     * Quality passed to Bitmap.compress in saveBit; setComperss ignores zero.
     */
    private int compress = 90;
    private String fileDir = null;

    /**
     * Set only by free; after that every load method returns without doing any work.
     */
    private boolean isFree = false;
    /**
     * Keys currently wanted or loading, oldest first. A worker checks membership before and after
     * decoding and drops the result if its key was evicted.
     */
    private List<String> visbList = Collections
            .synchronizedList(new LinkedList<String>());
    /**
     * Holds the most recently used cache entries, so at most listViewVisble of them stay strongly
     * reachable and their soft references are not cleared.
     */
    private List<BitmapRef> visbBits = Collections
            .synchronizedList(new LinkedList<BitmapRef>());
    /**
     * Last url requested for each ImageView. The weak keys let views be collected, and setUiBitmap
     * compares against this map so a reused row never shows an older request's bitmap.
     */
    private Map<ImageView, String> viewUrls = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());

    /**
     * True means workers may run. It is false while the list scrolls, which makes checkWait block.
     * It starts as true.
     */
    private boolean isPause = true;
    /**
     * Last scroll state seen; onScroll also forces it to idle when a fling hits either end.
     * scrollTop and bo are scratch values for that edge test.
     */
    private int scrollState = 0;
    private int scrollTop = 0;
    private boolean bo = false;

    /**
     * Called from start with the first and last visible positions each time loading resumes.
     */
    private ImageCacheManager.OnItemRefreshListener refreshListener;

    public BitmapSoftManager() {
        if (imageThread == null || imageThread.isShutdown()) {
            imageThread = Executors.newFixedThreadPool(3);
        }
        // init must run so the handler and cache directory exist before any task posts results or
        // writes files.
        init();
    }

    /**
     * 设置自定义线程池，如果想使用自己的线程池，建议自己封装管理
     *
     * @param thread
     */
    public void setExecutors(ExecutorService thread) {
        // A null argument leaves the current pool in place.
        if (thread != null) {
            if (imageThread != null) {
                // shutdown still runs tasks already submitted to the old pool, while new loads
                // from every instance go to the replacement.
                imageThread.shutdown();
            }
            imageThread = thread;
        }
    }

    private void init() {
        // Starts from the shared default directory in ImageCacheManager; setCachePath can replace
        // it later.
        fileDir = ImageCacheManager.fileDir;
        handler = new Handler(Looper.getMainLooper());
        setCachePath(fileDir);
    }

    /**
     * 设置sdcard本地保存路径
     *
     * @param fileDir
     */
    public void setCachePath(String fileDir) {
        this.fileDir = fileDir;
        // Card availability is checked again on each path change.
        this.isSdcardExist = SDCardManager.SDExist();
        File f = new File(fileDir);
        // Creates the directory tree when missing; fileDir must not be null here, because File's
        // constructor throws on null.
        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    /**
     * 设置png压缩质量
     *
     * @param comperss
     */
    public void setComperss(int comperss) {
        if (comperss != 0) {
            compress = comperss;
        }
    }

    /**
     * 使用本地sdcard图片
     *
     * @param url
     * @param callbackListener
     */
    public void loadBitmap(final String url,
                           final SoftCacheManager.SoftCallbackListener callbackListener) {
        // Zero sizes and isStand false are forwarded unchanged to compressBitmap, which decides
        // what they mean.
        loadBitmap(url, 0, 0, false, callbackListener);
    }

    /**
     * @param l
     */
    public void setOnItemRefreshListener(ImageCacheManager.OnItemRefreshListener l) {
        refreshListener = l;
    }

    /**
     * 适配本地图片
     *
     * @param localPath
     * @param MaxWidth
     * @param l
     */
    public void loadLocalBitmap(final String localPath, final int MaxWidth,
                                final SoftCacheManager.SoftCallbackListener l) {
        // On a cache hit both recency lists are refreshed and the callback runs synchronously on
        // the caller's thread; only misses go to the pool.
        if (!isFree) {
            SoftReference<SoftID> bitmap = checkCache2(localPath);
            if (bitmap != null) {
                addVisbKey((BitmapRef) bitmap.get());
                addVisbKey(localPath);
                l.loadSoftData(bitmap);
            } else {
                // A false return means the path is already in visbList, so a load for it is queued
                // or running and no second task is submitted.
                if (addVisbKey(localPath)) {
                    imageThread.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The key may have been evicted while the task waited in the
                                // queue, for example after more than listViewVisble newer rows
                                // were requested.
                                if (!visbList.contains(localPath)) {
                                    return;
                                }
                                Bitmap localBitmap = ImageCacheManager.compress(localPath, MaxWidth);
                                BitmapRef buf = new BitmapRef(localPath, localBitmap);
                                // The bitmap is cached before the worker blocks in checkWait, so a
                                // later cache lookup can serve it while the list is still
                                // scrolling.
                                SoftReference<SoftID> data = putCacheData(buf);
                                checkWait();
                                // Delivery happens only if the path is still wanted after the
                                // wait.
                                if (localBitmap != null && visbList.contains(localPath)) {
                                    addVisbKey(buf);
                                    setUiBitmap(localPath, l, data);
                                }
                            } finally {
                                removeKey(localPath);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 列表滚动时阻塞加载线程，直到滚动停止
     */

    private synchronized void pause() {
        // The loop re-checks the flag after every wake-up. A spurious wake-up or a swallowed
        // interrupt therefore returns to waiting until isPause is true.
        while (!isPause) {
            try {
                wait();
            } catch (InterruptedException localInterruptedException) {
            }
        }
    }

    /**
     * Synchronized so notifyAll holds the monitor it needs; every worker blocked in pause wakes
     * together after the listener is told the visible range.
     */
    private synchronized void start(AbsListView view) {
        if (refreshListener != null) {
            refreshListener.refreshItem(view.getFirstVisiblePosition(),
                    view.getLastVisiblePosition());
        }
        notifyAll();
    }

    /**
     * The unlocked check avoids taking the monitor when the list is not scrolling; pause checks
     * the flag again under the lock.
     */
    private void checkWait() {
        if (!isPause) {
            pause();
        }
    }

    /**
     * 适配本地图片///
     *
     * @param localPath
     * @param MaxWidth
     * @param imageView
     * @param defResId
     */
    public void loadLocalBitmap(final String localPath, final int MaxWidth,
                                final ImageView imageView, final int defResId) {
        if (!isFree) {
            // Recorded before the cache lookup, so the view's latest request wins even if an older
            // task for the same view finishes later.
            viewUrls.put(imageView, localPath);
            BitmapRef bitmapRef = checkCache(localPath);
            if (bitmapRef != null) {
                addVisbKey(bitmapRef);
                addVisbKey(localPath);
                imageView.setImageBitmap(bitmapRef.getBitmap());
            } else {
                // The default image shows at once on a miss and is replaced only if the view still
                // maps to this path when the bitmap arrives.
                imageView.setImageResource(defResId);
                if (addVisbKey(localPath)) {
                    imageThread.execute(new Runnable() {

                        @Override
                        public void run() {
                            // The finally block removes the key so a later request for the same
                            // path can start a new load.
                            try {
                                if (visbList.contains(localPath)) {
                                    Bitmap localBitmap = ImageCacheManager.compress(localPath, MaxWidth);
                                    BitmapRef buf = new BitmapRef(localPath, localBitmap);
                                    putCacheData(buf);
                                    checkWait();
                                    if (localBitmap != null && visbList.contains(localPath)) {
                                        addVisbKey(buf);
                                        setUiBitmap(localPath, imageView, localBitmap);
                                    }
                                }
                            } finally {
                                removeKey(localPath);
                            }
                        }
                    });
                }
            }
        }
    }

    public void setVisbleNumber(int number, boolean isfixed) {
        // With isfixed true, the next onScrollStateChanged overrides number with the list's child
        // count.
        this.listViewVisble = number;
        this.isfixed = isfixed;
    }

    private synchronized boolean addVisbKey(String key) {
        // A present key moves to the tail and the method returns false. A new key is appended, the
        // head is evicted if the size now exceeds listViewVisble, and the method returns true.
        // With capacity 10 and ten keys held, an eleventh key drops the oldest, whose pending task
        // then finds its key gone and stops.
        boolean value = false;
        if (visbList.contains(key)) {
            visbList.remove(key);
            visbList.add(key);
        } else {
            visbList.add(key);
            if (visbList.size() > this.listViewVisble) {
                visbList.remove(0);
            }
            value = true;
        }
        return value;
    }

    private final synchronized boolean hasVisibleKey(String key) {
        // Synchronized on the same monitor as addVisbKey, so this check never lands between its
        // remove and add of a key being moved.
        return visbList.contains(key);
    }

    private final synchronized void removeKey(String key) {
        // Called from every worker's finally, so the key leaves the list when its load ends; the
        // next request then schedules a fresh load unless the cache answers first.
        visbList.remove(key);
    }

    private synchronized boolean addVisbKey(BitmapRef key) {
        // Applies the same move-to-tail and eviction rule as the String version to visbBits;
        // BitmapRef equality decides what counts as a duplicate.
        boolean value = false;
        if (visbBits.contains(key)) {
            visbBits.remove(key);
            visbBits.add(key);
        } else {
            visbBits.add(key);
            if (visbBits.size() > this.listViewVisble) {
                visbBits.remove(0);
            }
            value = true;
        }
        return value;
    }

    /**
     * 自定义设置图片大小 有key检测是否需要重画
     *
     * @param url
     * @param standWidth
     * @param standHeight
     * @param isStand
     * @param l
     */
    public void loadBitmap(final String url, final int standWidth,
                           final int standHeight, final boolean isStand,
                           final SoftCacheManager.SoftCallbackListener l) {
        if (!isFree) {
            SoftReference<SoftID> bitmap = checkCache2(url);
            if (bitmap != null) {
                addVisbKey(url);
                addVisbKey((BitmapRef) bitmap.get());
                l.loadSoftData(bitmap);
            } else if (addVisbKey(url)) {
                imageThread.execute(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (!hasVisibleKey(url)) {
                                return;
                            }
                            // The derived key names both the getLoadMap lookup and the file
                            // written by saveFile.
                            String imageKey = getKey(url);
                            Bitmap localBitmap = ImageCacheManager
                                    .getLoadMap(imageKey);
                            // A bitmap found by key is delivered without decoding and is not
                            // written to disk again.
                            if (localBitmap != null) {
                                BitmapRef bitmapRef = new BitmapRef(url,
                                        localBitmap);
                                SoftReference<SoftID> buf = putCacheData(bitmapRef);
                                checkWait();
                                if (hasVisibleKey(url)) {
                                    addVisbKey(bitmapRef);
                                    setUiBitmap(url, l, buf);
                                }
                                return;
                            }
                            Bitmap tempBitmap = ImageCacheManager
                                    .loadImageFromPath(url);

                            // This branch runs only for a decoded bitmap whose key is still
                            // visible.
                            if (tempBitmap != null
                                    && visbList.contains(url)) {
                                // The raw decode goes through compressBitmap with the requested
                                // size and mode before it is cached.
                                localBitmap = ImageCacheManager.compressBitmap(
                                        tempBitmap, standWidth, standHeight,
                                        isStand);
                                BitmapRef bitmapRef = new BitmapRef(url,
                                        localBitmap);
                                SoftReference<SoftID> buf = putCacheData(bitmapRef);
                                checkWait();
                                if (hasVisibleKey(url)) {
                                    addVisbKey(bitmapRef);
                                    setUiBitmap(url, l, buf);
                                }
                                // The file is written after delivery is posted, so the write does
                                // not delay the UI; saveFile skips keys it has already recorded.
                                if (localBitmap != null && isSdcardExist && fileDir != null) {
                                    saveFile(imageKey, localBitmap);
                                }
                                return;
                            }
                        } finally {
                            removeKey(url);
                        }
                    }
                });
            }
        }
    }

    //避免浪费
    private SoftReference<SoftID> checkCache2(String id) {
        // Returns the soft reference only when its referent has a live, unrecycled bitmap.
        // Otherwise it calls cleanCache and returns null, which callers treat as a miss.
        SoftReference<SoftID> bitmap = getCache(id);
        if (bitmap == null) {
            bitmap = null;
        } else {
            BitmapRef bitmapRef = (BitmapRef) bitmap.get();
            if (bitmapRef != null && bitmapRef.getBitmap() != null
                    && !bitmapRef.getBitmap().isRecycled()) {
            } else {
                cleanCache();
                bitmap = null;
            }
        }
        return bitmap;
    }

    private void setUiBitmap(final String url,
                             final SoftCacheManager.SoftCallbackListener back,
                             final SoftReference<SoftID> loBitmap) {
        // Posted to the main thread; if free ran in the meantime, the callback is skipped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isFree) {
                    back.loadSoftData(loBitmap);
                }
            }
        });
    }

    private void setUiBitmap(final String url, final ImageView imageView,
                             final Bitmap loBitmap) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // After free, the bitmap is recycled rather than shown.
                if (isFree) {
                    if (loBitmap != null && !loBitmap.isRecycled()) {
                        loBitmap.recycle();
                    }
                } else if (url.equals(viewUrls.get(imageView))) {
                    if (loBitmap != null && !loBitmap.isRecycled()) {
                        imageView.setImageBitmap(loBitmap);
                    }
                }
            }
        });
    }

    /**
     * 避免IO浪费
     */
    public void loadBitmap(final String url, final ImageView imageView,
                           final int defRes) {
        // Passes zero width and height with isStand false to the sized ImageView overload.
        loadBitmap(url, 0, 0, false, imageView, defRes);
    }

    private BitmapRef checkCache(String id) {
        BitmapRef bitmapRef = null;
        // Applies the same validity rule as checkCache2 but returns the BitmapRef itself, for
        // callers that set the bitmap directly.
        SoftReference<SoftID> bitmap = getCache(id);
        if (bitmap == null) {
            bitmapRef = null;
        } else {
            bitmapRef = (BitmapRef) bitmap.get();
            if (bitmapRef != null && bitmapRef.getBitmap() != null
                    && !bitmapRef.getBitmap().isRecycled()) {
            } else {
                cleanCache();
                bitmapRef = null;
            }
        }
        return bitmapRef;
    }

    protected String getKey(String path) {
        // Protected, so a subclass can change how keys are derived; both the getLoadMap lookup and
        // the saved file name use it.
        return ImageCacheManager.getKey(path);
    }

    /**
     * 自定义设置图片大小
     *
     * @param url
     * @param standWidth
     * @param standHeight
     * @param isStand
     * @param imageView
     * @param defRes
     */
    public void loadBitmap(final String url, final int standWidth,
                           final int standHeight, final boolean isStand,
                           final ImageView imageView, final int defRes) {
        if (!isFree) {
            // Recorded first, for the same reason as in the local-path overload: the view's newest
            // url decides which result is shown.
            viewUrls.put(imageView, url);
            BitmapRef bitmapRef = checkCache(url);
            if (bitmapRef != null) {
                addVisbKey(url);
                addVisbKey(bitmapRef);
                imageView.setImageBitmap(bitmapRef.getBitmap());
            } else {
                imageView.setImageResource(defRes);
                if (addVisbKey(url)) {
                    imageThread.execute(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                if (!hasVisibleKey(url)) {
                                    return;
                                }
                                String imageKey = getKey(url);
                                Bitmap localBitmap = ImageCacheManager
                                        .getLoadMap(imageKey);
                                if (localBitmap != null) {
                                    // This overload waits for scrolling to stop before caching,
                                    // while the callback overload caches first.
                                    checkWait();
                                    BitmapRef bitmapRef = new BitmapRef(url,
                                            localBitmap);
                                    putCacheData(bitmapRef);
                                    if (visbList.contains(url)) {
                                        addVisbKey(bitmapRef);
                                        setUiBitmap(url, imageView, localBitmap);
                                    }
                                    return;
                                }
                                // The size goes straight to loadImageFromPath, with no later
                                // compressBitmap step.
                                localBitmap = ImageCacheManager.loadImageFromPath(
                                        url, standWidth, standHeight);
                                if (localBitmap != null) {
                                    BitmapRef bitmapRef = new BitmapRef(url,
                                            localBitmap);
                                    checkWait();
                                    putCacheData(bitmapRef);
                                    if (visbList.contains(url)) {
                                        addVisbKey(bitmapRef);
                                        setUiBitmap(url, imageView, localBitmap);
                                    }
                                    if (localBitmap != null && isSdcardExist && fileDir != null) {
                                        saveFile(imageKey, localBitmap);
                                    }
                                    return;
                                }
                            } finally {
                                removeKey(url);
                            }
                        }
                    });
                }
            }
        }
    }

    private void saveFile(String name, Bitmap bt) {
        // The map check stops a key from being written again while ImageCacheManager.imageFilePath
        // holds it. The entry is added only after saveBit succeeds, so a later load can retry a
        // failed write.
        if (!ImageCacheManager.imageFilePath.containsKey(name) && bt != null && !bt.isRecycled() && saveBit(bt, name)) {
            ImageCacheManager.imageFilePath.put(name, fileDir + name);
        }
    }

    /**
     * 写文件
     */
    protected boolean saveBit(Bitmap bt, String fileName) {
        boolean value = false;
        FileOutputStream out = null;
        try {
            // The path is built by plain string joining, so fileDir must end with a separator. An
            // exception closes the stream and returns false.
            out = new FileOutputStream(fileDir + fileName);
            // The stream is closed here on success; the finally block closes it only after a
            // failure.
            bt.compress(Bitmap.CompressFormat.PNG, compress, out);
            out.close();
            value = true;
        } catch (Exception e) {

        } finally {
            if (!value && out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
        return value;
    }

    /**
     * 防止错位
     *
     * @param position
     * @return
     */
    public final synchronized boolean isLoad(int position) {
        // Both bounds are inclusive. With the first visible position 5 and listViewVisble 10,
        // positions 5 through 15 return true and 16 returns false. While the first visible
        // position is 0, every position returns true.
        return listViewfirstVisibleItem <= position
                && position <= listViewCount
                || listViewfirstVisibleItem == 0;
    }

    /**
     * 判断item是否在头部
     *
     * @param position
     * @return
     */
    public final boolean isHeadItem(int position) {
        // With the default of 10, positions 0 through 9 count as head items.
        return position < this.listViewVisble;
    }

    /**
     * @param view
     * @param scrollState
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        // Idle resumes the workers and triggers a refresh; touch scrolling and flinging both pause
        // them.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            isPause = true;
            start(view);
        } else {
            isPause = false;
        }
        int visibleItemCount = view.getChildCount();
        // A count of zero, as before layout, keeps the previous capacity.
        if (visibleItemCount != 0 && isfixed) {
            listViewVisble = visibleItemCount;
        }
    }

    /**
     * @param view
     */
    public void onScroll(AbsListView view) {
        // The first bound is the first visible position and the second adds the visible count.
        // For example, with 8 children and the first visible position 20, the bounds are 20 and 28.
        listViewfirstVisibleItem = view.getFirstVisiblePosition();
        listViewCount = listViewVisble + view.getFirstVisiblePosition();

        View v = view.getChildAt(0);
        scrollTop = (v == null) ? 0 : v.getTop();
        // A fling is treated as stopped once it reaches the top, meaning position 0 is first and
        // its top sits at the list's top edge. The state is forced to idle and the workers resume.
        bo = scrollTop == 0
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                && view.getFirstVisiblePosition() == 0;

        if (bo) {
            scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            isPause = true;
            start(view);
        } else {
            v = view.getChildAt(view.getChildCount() - 1);
            scrollTop = (v == null) ? 0 : v.getBottom();
            // Same test for the bottom: the last child's bottom equals the list height and the
            // visible rows reach the last item.
            bo = v != null
                    && scrollTop == view.getHeight()
                    && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                    && view.getFirstVisiblePosition()
                    + view.getChildCount() == view.getCount();
            if (bo) {
                scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                isPause = true;
                start(view);
            }
        }
    }

    public void clearBitmap() {
        // Clearing visbBits drops the references this manager holds, so the soft cache entries
        // become collectable; gc and runFinalization only request work from the runtime.
        visbBits.clear();
        System.gc();
        System.runFinalization();
    }

    public void free() {
        // The flag is set before the pool shuts down, so runnables already posted to the main
        // thread see it when they run.
        isFree = true;
        imageThread.shutdown();
        clearBitmap();
        visbList.clear();
    }
}
