/*
 * Loads bitmaps on a shared pool of worker threads, keeps them in the inherited soft-reference
 * cache, and delivers them on the main thread either to a SoftCallbackListener or straight into an
 * ImageView. A request first checks the memory cache. On a miss it records the path in visbList,
 * and a worker then decodes the image from a local file, from the ImageCacheManager disk cache, or
 * from the path itself. Workers block in checkWait while a list is scrolling, and scroll callbacks
 * wake them when scrolling settles. Downloaded images are written as PNG into fileDir and recorded
 * in ImageCacheManager.imageFilePath.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapSoftManagerFix extends SoftCacheManager {
    /**
     * The pool is static, so every instance submits to the same pool, and replacing or shutting it
     * down affects all of them.
     */
    private static ExecutorService imageThread = null; // 图片处理线程池
    private Handler handler;
    private ImageCacheManager.OnItemRefreshListener refreshListener;
    /**
     * Read once in setCachePath; saving to disk is skipped when it is false.
     */
    private boolean isSdcardExist = true;
    private boolean isfixed = true;

    private int compress = 90;// 压缩质量
    private String fileDir = null;
    private boolean isStop = false;
    /**
     * Paths with a requested or in-flight load, kept in order of last request with the most recent
     * last. A worker checks membership before and after decoding so that dropped requests are
     * abandoned.
     */
    private List<SoftPath> visbList = Collections.synchronizedList(new LinkedList<SoftPath>());
    /**
     * Bitmaps already handed out, each tagged with its SoftPath so that the head entry can be
     * trimmed once its path stops being visible.
     */
    private List<BitmapRef> visbBits = Collections.synchronizedList(new LinkedList<BitmapRef>());

    public BitmapSoftManagerFix() {
        // The first instance, or the first one after a shutdown, creates the three-thread pool;
        // later instances reuse it.
        if (imageThread == null || imageThread.isShutdown())
            imageThread = Executors.newFixedThreadPool(3);
        init();
    }

    /**
     * A null argument is ignored. Otherwise the current shared pool is shut down and replaced for
     * all instances.
     */
    public void setExecutors(ExecutorService thread) {
        if (thread == null)
            return;
        if (imageThread != null)
            imageThread.shutdown();
        imageThread = thread;
    }

    /**
     * Delivery runs through a Handler on the main looper, so UI callbacks always run on the UI
     * thread.
     */
    private void init() {
        fileDir = ImageCacheManager.fileDir;
        handler = new Handler(Looper.getMainLooper());
        setCachePath(fileDir);

    }

    /**
     * fileDir is joined directly to file names in saveBit, so it must end with its own separator.
     */
    public void setCachePath(String fileDir) {
        this.fileDir = fileDir;
        isSdcardExist = SDCardManager.SDExist();
        File f = new File(fileDir);
        if (!f.isDirectory())
            f.mkdirs();
    }

    /**
     * Zero is ignored so that the default quality of 90 stays in place.
     */
    public void setComperss(int comperss) {
        if (comperss == 0)
            return;
        compress = comperss;
    }

    public void loadBitmap(SoftPath url, SoftCallbackListener callbackListener) {
        loadBitmap(url, 0, 0, callbackListener);
    }

    public void setOnItemRefreshListener(ImageCacheManager.OnItemRefreshListener l) {
        refreshListener = l;
    }

    /**
     * A cache hit is delivered synchronously on the caller's thread. Only a miss that adds a new
     * key schedules a worker, so a repeated request for a pending path just moves it to the end of
     * visbList.
     */
    public void loadLocalBitmap(final SoftPath localPath, final int MaxWidth, final SoftCallbackListener l) {
        if (isStop)
            return;

        // Returns null when the soft reference was cleared or its bitmap recycled, so stale
        // entries count as misses.
        SoftReference<SoftID> bitmap = checkCache(localPath);
        boolean isAdd;
        if (bitmap != null) {
            addVisbKey((BitmapRef) bitmap.get(), localPath);
            addVisbKey(localPath);
            l.loadSoftData(bitmap);
            return;
        }
        isAdd = addVisbKey(localPath);
        if (!isAdd)
            return;
        imageThread.execute(new Runnable() {

            public void run() {
                try {
                    // The request may have been trimmed from visbList while it waited in the pool
                    // queue, in which case decoding is skipped.
                    if (!hasVisibleKey(localPath))
                        return;
                    Bitmap localBitmap = ImageCacheManager.compress(
                            localPath.getPath(), MaxWidth);
                    final BitmapRef buf = new BitmapRef(localPath.getPath(), localBitmap);
                    final SoftReference<SoftID> data = putCacheData(buf);
                    // Blocks here while the list scrolls, so the result is cached but not shown
                    // until scrolling stops.
                    checkWait();
                    if (localBitmap == null)
                        return;
                    if (!hasVisibleKey(localPath))
                        return;

                    addVisbKey(buf, localPath);

                    setUiBitmap(localPath, l, data);

                } finally {
                    // Always drops the key, even on an early return or an exception, so a later
                    // request for the same path schedules a fresh load.
                    removeKey(localPath);
                }
            }
        });
    }

    /**
     * True means workers may run, and false means a scroll is in progress and checkWait blocks.
     */
    private boolean isPause = true;

    /**
     * An interrupt does not end the wait; the loop simply rechecks isPause, so only start's
     * notifyAll after isPause becomes true releases workers.
     */
    private synchronized void pause() {
        while (!isPause) {
            try {
                wait();
            } catch (InterruptedException e) {
            }
        }
    }

    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private int scrollTop = 0;
    private boolean bo = false;

    /**
     * Asks the listener to rebind the visible rows and wakes every worker blocked in pause.
     */
    private synchronized void start(AbsListView view) {
        if (refreshListener != null)
            refreshListener.refreshItem(view.getFirstVisiblePosition(), view.getLastVisiblePosition());
        notifyAll();
    }

    private void checkWait() {
        if (!isPause)
            pause();
    }

    /**
     * The ImageView gets the default resource at once on a miss and the decoded bitmap later, if
     * its path is still visible when the post runs.
     */
    public void loadLocalBitmap(final SoftPath localPath, final int MaxWidth, final ImageView imageView, final int defResId) {

        if (isStop)
            return;
        BitmapRef bitmapRef = checkCache(localPath.getPath());
        boolean isAdd;
        if (bitmapRef != null) {
            addVisbKey((BitmapRef) bitmapRef, localPath);
            addVisbKey(localPath);
            imageView.setImageBitmap(bitmapRef.getBitmap());
            return;
        }
        imageView.setImageResource(defResId);
        isAdd = addVisbKey(localPath);
        if (!isAdd)
            return;

        imageThread.execute(new Runnable() {

            public void run() {
                try {
                    if (!hasVisibleKey(localPath))
                        return;
                    Bitmap localBitmap = ImageCacheManager.compress(
                            localPath.getPath(), MaxWidth);
                    BitmapRef buf = new BitmapRef(localPath.getPath(), localBitmap);
                    putCacheData(buf);

                    checkWait();
                    if (localBitmap == null)
                        return;
                    if (!hasVisibleKey(localPath))
                        return;

                    addVisbKey(buf, localPath);

                    setUiBitmap(localPath, imageView, localBitmap);

                } finally {
                    removeKey(localPath);
                }
            }
        });

    }

    /**
     * Returns true only when the key was not already present, which callers use to decide whether
     * to schedule a worker.
     */
    private synchronized boolean addVisbKey(SoftPath key) {
        // 如果在可见集合中发现了已经存在,则TKEY放到列表的最后处理
        if (visbList.contains(key)) {
            visbList.remove(key);
            visbList.add(key);
            return false;
        }

        // 处理固定大小和移除最开始不可见
        visbList.add(key);
        // Only one head entry is checked per call. For example, if visbList holds [a, b] and c is
        // added, it becomes [a, b, c], and if a.visible() is false, a is dropped, leaving [b, c].
        SoftPath firstPath = visbList.get(0);
        if (isfixed && !firstPath.visible())
            visbList.remove(0);
        return true;
    }

    private final synchronized boolean hasVisibleKey(SoftPath key) {
        return visbList.contains(key);
    }

    private final synchronized void removeKey(SoftPath key) {
        visbList.remove(key);
    }

    /**
     * Tags the ref with its path before the contains check, so an existing entry is re-tagged and
     * moved to the end, and then the head is trimmed just as in the other overload.
     */
    private synchronized boolean addVisbKey(BitmapRef key, SoftPath path) {
        key.tag = path;
        if (visbBits.contains(key)) {
            visbBits.remove(key);
            visbBits.add(key);
            return false;
        }

        visbBits.add(key);
        BitmapRef buf = visbBits.get(0);
        SoftPath sp = (SoftPath) buf.tag;
        if (isfixed && !sp.visible())
            visbBits.remove(0);
        return true;
    }

    protected String getKey(String path) {
        return ImageCacheManager.getKey(path);
    }

    /**
     * On a cache hit, addVisbKey followed by removeKey leaves no lasting entry for a new path,
     * while a path already pending is only moved to the end of visbList.
     */
    public void loadBitmap(final SoftPath url, final int standWidth, final int standHeight, final SoftCallbackListener l) {
        if (isStop)
            return;

        SoftReference<SoftID> bitmap = checkCache(url);
        boolean isAdd;
        if (bitmap != null) {
            if (addVisbKey(url))
                removeKey(url);
            addVisbKey((BitmapRef) bitmap.get(), url);
            l.loadSoftData(bitmap);
            return;
        }
        isAdd = addVisbKey(url);
        if (!isAdd)
            return;

        imageThread.execute(new Runnable() {

            public void run() {
                try {
                    if (!hasVisibleKey(url))
                        return;
                    // Both the disk-cache lookup and the saved file name use this key derived from
                    // the path.
                    String imageKey = getKey(url.getPath());
                    SoftReference<SoftID> buf;
                    BitmapRef bitmapRef;
                    // A hit from the disk cache is delivered and returns without saving again.
                    Bitmap localBitmap = ImageCacheManager.getLoadMap(imageKey);
                    if (localBitmap != null) {
                        bitmapRef = new BitmapRef(url.getPath(), localBitmap);
                        buf = putCacheData(bitmapRef);
                        checkWait();
                        if (visbList.contains(url)) {
                            addVisbKey(bitmapRef, url);
                            setUiBitmap(url, l, buf);
                        }
                        return;
                    }

                    // standWidth and standHeight are passed through, and the two-argument overload
                    // uses 0 for both.
                    localBitmap = ImageCacheManager.loadImageFromPath(
                            url.getPath(), standWidth, standHeight);
                    if (localBitmap != null) {
                        bitmapRef = new BitmapRef(url.getPath(), localBitmap);
                        buf = putCacheData(bitmapRef);
                        checkWait();
                        if (hasVisibleKey(url)) {
                            addVisbKey(bitmapRef, url);
                            setUiBitmap(url, l, buf);
                        }
                        if (localBitmap == null)
                            return;
                        // The freshly loaded image is written to disk only when storage was
                        // present at setCachePath time and a directory is set.
                        if (isSdcardExist && fileDir != null) {
                            saveFile(imageKey, localBitmap);
                            return;
                        }
                    }
                } finally {
                    removeKey(url);
                }
            }
        });
    }

    /**
     * Runs on the main thread, and the result is dropped if the manager was stopped or the path
     * reports it is no longer visible.
     */
    private void setUiBitmap(final SoftPath url,
                             final SoftCallbackListener back, final SoftReference<SoftID> loBitmap) {
        handler.post(new Runnable() {

            public void run() {
                if (isStop)
                    return;
                if (!url.visible())
                    return;
                back.loadSoftData(loBitmap);

            }
        });
    }

    /**
     * Unlike the callback variant, this one recycles the bitmap when the manager has been stopped
     * instead of leaving it for the cache.
     */
    private void setUiBitmap(final SoftPath url, final ImageView imageView, final Bitmap loBitmap) {
        handler.post(new Runnable() {

            public void run() {
                if (isStop) {
                    if (loBitmap == null)
                        return;
                    if (loBitmap.isRecycled())
                        return;
                    loBitmap.recycle();
                    return;
                }
                if (!url.visible())
                    return;
                if (loBitmap == null)
                    return;
                if (loBitmap.isRecycled())
                    return;
                imageView.setImageBitmap(loBitmap);

            }
        });
    }

    public void loadBitmap(final SoftPath url, final ImageView imageView, final int defRes) {
        loadBitmap(url, 0, 0, imageView, defRes);
    }

    /**
     * Any unusable entry triggers cleanCache before the miss is reported. This overload returns
     * the BitmapRef itself, while the SoftPath overload returns the reference.
     */
    private BitmapRef checkCache(String id) {
        SoftReference<SoftID> bitmap = getCache(id);
        if (bitmap == null)
            return null;
        BitmapRef bitmapRef = (BitmapRef) bitmap.get();
        if (bitmapRef == null || bitmapRef.getBitmap() == null || bitmapRef.getBitmap().isRecycled()) {
            cleanCache();
            return null;
        }
        return bitmapRef;
    }

    private SoftReference<SoftID> checkCache(SoftPath id) {
        SoftReference<SoftID> bitmap = getCache(id.getPath());
        if (bitmap == null)
            return null;
        BitmapRef bitmapRef = (BitmapRef) bitmap.get();
        if (bitmapRef == null || bitmapRef.getBitmap() == null || bitmapRef.getBitmap().isRecycled()) {
            cleanCache();
            return null;
        }
        return bitmap;
    }

    /**
     * On a miss, the default resource is shown before scheduling so the view never keeps a
     * previous row's image while the load runs.
     */
    public void loadBitmap(final SoftPath url, final int standWidth, final int standHeight, final ImageView imageView, final int defRes) {
        if (isStop)
            return;
        BitmapRef bitmapRef = checkCache(url.getPath());
        boolean isAdd;
        if (bitmapRef != null) {
            addVisbKey(url);
            addVisbKey(bitmapRef, url);
            imageView.setImageBitmap(bitmapRef.getBitmap());
            return;
        }

        // Set even when the key is already pending, in which case no new worker is started and the
        // earlier load fills the view.
        imageView.setImageResource(defRes);
        isAdd = addVisbKey(url);
        if (!isAdd)
            return;

        imageThread.execute(new Runnable() {

            public void run() {
                try {
                    if (!hasVisibleKey(url))
                        return;
                    String imageKey = getKey(url.getPath());
                    Bitmap localBitmap = ImageCacheManager.getLoadMap(imageKey);
                    BitmapRef bitmapRef;
                    if (localBitmap != null) {
                        checkWait();
                        bitmapRef = new BitmapRef(url.getPath(), localBitmap);
                        putCacheData(bitmapRef);
                        if (hasVisibleKey(url)) {
                            addVisbKey(bitmapRef, url);
                            setUiBitmap(url, imageView, localBitmap);
                        }

                        return;
                    }

                    localBitmap = ImageCacheManager.loadImageFromPath(url.getPath(), standWidth, standHeight);
                    if (localBitmap != null) {
                        bitmapRef = new BitmapRef(url.getPath(), localBitmap);
                        checkWait();
                        putCacheData(bitmapRef);
                        if (hasVisibleKey(url)) {
                            addVisbKey(bitmapRef, url);
                            setUiBitmap(url, imageView, localBitmap);
                        }
                        if (localBitmap == null)
                            return;
                        if (isSdcardExist && fileDir != null) {
                            saveFile(imageKey, localBitmap);
                        }
                    }
                } finally {
                    removeKey(url);
                }
            }
        });

    }

    /**
     * Skips names already recorded, and null or recycled bitmaps. The path is recorded only after
     * the write succeeds, so a failed write can be retried.
     */
    private void saveFile(String name, Bitmap bt) {
        if (ImageCacheManager.imageFilePath.containsKey(name))
            return;
        if (bt == null)
            return;
        if (bt.isRecycled())
            return;
        if (!saveBit(bt, name))
            return;
        ImageCacheManager.imageFilePath.put(name, fileDir + name);

    }

    /**
     * Any exception during the write is swallowed and reported as false.
     */
    protected boolean saveBit(Bitmap bt, String fileName) {
        try {
            FileOutputStream out = new FileOutputStream(fileDir + fileName);
            bt.compress(Bitmap.CompressFormat.PNG, compress, out);
            out.close();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Idle allows workers to run and wakes them; any other state makes workers block at their next
     * checkWait.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            isPause = true;
            start(view);
        } else
            isPause = false;
    }

    /**
     * A fling that hits either end of the list is treated as idle, since the list is already at
     * rest there.
     */
    public void onScroll(AbsListView view) {
        View v = view.getChildAt(0);
        scrollTop = (v == null) ? 0 : v.getTop();
        // Top case: the first child's top is 0, the state is fling, and the first visible position
        // is 0.
        bo = (scrollTop == 0 && this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        bo = bo && view.getFirstVisiblePosition() == 0;
        if (bo) {
            this.scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            isPause = true;
            start(view);
            if (refreshListener != null) {
                refreshListener.refreshItem(view.getFirstVisiblePosition(), view.getLastVisiblePosition());
                return;
            }
            return;
        }
        // Bottom case: the last child's bottom equals the view height and the visible rows reach
        // the last item. For example, if the first visible position is 40, there are 10 children
        // and the count is 50, then 40 + 10 == 50.
        v = view.getChildAt(view.getChildCount() - 1);
        scrollTop = (v == null) ? 0 : v.getBottom();
        bo = (v != null && scrollTop == view.getHeight() && this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        bo = bo && view.getFirstVisiblePosition() + view.getChildCount() == view.getCount();
        if (bo) {
            this.scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            isPause = true;
            start(view);
        }

    }

    /**
     * Nothing in this class sets isStop back to false, so after this call every load returns at
     * once and pending UI posts are dropped.
     */
    public void clearBitmap() {
        isStop = true;
        visbBits.clear();
        visbList.clear();
        System.gc();
        System.runFinalization();
    }

    /**
     * Shuts down the shared pool that other instances also use, until a new instance or
     * setExecutors supplies another pool.
     */
    public void free() {
        isStop = true;
        imageThread.shutdown();
        clearBitmap();
        visbList.clear();
    }

}
