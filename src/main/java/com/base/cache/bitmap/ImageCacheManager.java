/*
 * Loads Android bitmaps from either an http(s) URL or a local file path, downsamples them while
 * decoding, and can keep a PNG copy in a cache directory. All methods are static, and the
 * constructors and newImageCacheManager only set shared static fields. getInputStream picks the
 * network or a file based on MakeURL, and the decode methods open the source once to read its
 * bounds and again to decode it. loadBitmap and loadNetBitmap tie this together: try the cached
 * file, then the source, then an optional rescale by compressBitmap, then write back to the cache.
 * clearFile trims the cache directory and refills imageFilePath, which getLoadMap reads.
 */
package com.base.cache.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.base.lang.TaskRunnable;
import com.base.lang.ThreadManager;
import com.base.manager.SDCardManager;
import com.base.tools.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageCacheManager {

    /**
     * Pixel bound used for both width and height when compress(InputStream, String) picks a sample
     * size, so loadImageFromPath(String) and the cache reads in the load methods decode to roughly
     * this size or larger; setMaxImageWidth ignores values of zero or less.
     */
    private static int maxImageWidth = 480;

    /**
     * 读取超时
     */
    private static int READ_TIMEOUT = 0;
    /**
     * 请求超时
     */
    private static int CONNECT_TIMEOUT = 6000;

    /**
     * 图片一级缓存MAP
     */
    public static HashMap<String, String> imageFilePath = new HashMap<String, String>();

    /**
     * Static, so every constructor call overwrites it for the whole process, not just for the new
     * instance.
     */
    public static String fileDir = null;

    public static int firstCacheNumber = 20;

    public static int secondCacheNumber = 20;

    /**
     * Single instance kept by newImageCacheManager; once it is set, later calls return it and
     * ignore their arguments.
     */
    private static ImageCacheManager manager = null;

    public interface OnItemRefreshListener {
        public void refreshItem(int flag, int ID);
    }

    public ImageCacheManager(String cachePath) {
        fileDir = cachePath;
    }

    /**
     * Writes all three static settings, so the new values apply to every caller, not only to this
     * instance.
     */
    public ImageCacheManager(String cachePath, int firstCacheNumber, int secondCacheNumber) {
        fileDir = cachePath;
        ImageCacheManager.firstCacheNumber = firstCacheNumber;
        ImageCacheManager.secondCacheNumber = secondCacheNumber;
    }

    /**
     * 获得管理器
     *
     * @param cachePath 缓存路径
     * @return
     */
    public static ImageCacheManager newImageCacheManager(String cachePath) {
        // Only the first call creates the manager; a later call with a different cachePath still
        // returns the first one and does not change fileDir.
        if (manager == null) {
            manager = new ImageCacheManager(cachePath);
        }
        return manager;
    }

    /**
     * 获得管理器
     *
     * @param cachePath       缓存路径
     * @param firstCacheSize  第一缓存多少个图片
     * @param secondCacheSize 第二缓存图片(应为SD卡)
     * @return
     */
    public static ImageCacheManager newImageCacheManager(String cachePath, int firstCacheSize,
                                                         int secondCacheSize) {
        if (manager == null) {
            manager = new ImageCacheManager(cachePath, firstCacheSize, secondCacheSize);
        }
        return manager;
    }

    /**
     * 设置图片请求超时
     *
     * @param time
     */
    public static void setConnectTimeout(int time) {
        // Milliseconds; getInputStream applies it only when positive, so zero or a negative value
        // keeps the connection's default. The same rule holds for setReadTimeout, whose default of
        // 0 leaves the read timeout unset.
        CONNECT_TIMEOUT = time;
    }

    /**
     * 设置图片读取超时
     *
     * @param time
     */
    public static void setReadTimeout(int time) {
        READ_TIMEOUT = time;
    }

    /**
     * 设置最大的缩放宽度
     *
     * @param _maxImageWidth
     */
    public static void setMaxImageWidth(int _maxImageWidth) {
        // Zero or negative values are ignored and the previous width is kept.
        if (_maxImageWidth > 0) {
            maxImageWidth = _maxImageWidth;
        }
    }

    /**
     * 缩放处理
     *
     * @param resWH
     * @param comperssWH
     * @param isMax      自动计算
     * @return
     */
    public static int[] compress(int[] resWH, int[] comperssWH, boolean isMax) {
        return compress(resWH, comperssWH, isMax, false);
    }

    /**
     * 缩放处理
     *
     * @param resWH
     * @param comperssWH
     * @param isMax      自动计算
     * @param isStretch  是否拉伸图片
     * @return
     */
    public static int[] compress(int[] resWH, int[] comperssWH, boolean isMax, boolean isStretch) {
        // Both arrays are read as {width, height}. Returns null, meaning no resize, when the
        // source already fits inside the target and isStretch is false, or when a computed side
        // truncates to 0.
        int[] tempwh = null;
        if (resWH.length != 0 && resWH.length <= 2) {
            float w1 = resWH[0] * 1.0f;
            float h1 = resWH[1] * 1.0f;

            float w2 = comperssWH[0] * 1.0f;
            float h2 = comperssWH[1] * 1.0f;

            tempwh = new int[2];
            if (isStretch || resWH[0] > comperssWH[0] || resWH[1] > comperssWH[1]) {

                // isMax fills the target's longer side and derives the other from the source
                // aspect ratio, so the result may exceed the target: 1000x500 into 400x300 gives
                // 400x200, but 500x1000 into the same target gives 400x800.
                if (isMax) {
                    if (w2 >= h2) {
                        tempwh[0] = (int) w2;
                        tempwh[1] = (int) (w2 / (w1 / h1));
                    } else {
                        tempwh[0] = (int) (w1 / h1 * h2);
                        tempwh[1] = (int) h2;
                    }
                } else {
                    // Fits inside the target, keeping the side with the smaller scale. For example,
                    // source 1000x500 to target 400x300 gives 400x200; source 500x1000 to the same
                    // target takes the else branch and gives 150x300.
                    if (w2 / w1 <= h2 / h1) {
                        tempwh[0] = (int) w2;
                        tempwh[1] = (int) (h1 * w2 / w1);
                    } else {
                        tempwh[0] = (int) (w1 / h1 * h2);
                        tempwh[1] = (int) h2;
                    }

                }
                // The int casts truncate, so a very thin source such as 1000x1 into 400x300 scales
                // to 400x0 and is reported as no resize.
                if (tempwh[0] == 0 || tempwh[1] == 0) {
                    tempwh = null;
                }
            } else {
                tempwh = null;
            }
        }
        return tempwh;

    }

    /***
     * 压缩Bitmap
     *
     * @param tempBitmap
     * @param standWidth
     * @param standHeight
     * @param isStand     是否等比率
     * @return
     */
    public static Bitmap compressBitmap(Bitmap tempBitmap, int standWidth, int standHeight,
                                        boolean isStand) {
        // A null bitmap or a zero target side returns the input unchanged; this is how the
        // loaders' 0,0 defaults skip rescaling.
        if (tempBitmap != null && standHeight != 0 && standWidth != 0) {
            int[] resWH = new int[]{tempBitmap.getWidth(), tempBitmap.getHeight()};
            int[] comperss = new int[]{standWidth, standHeight};
            // Called with isMax false, so it returns null when the bitmap already fits within
            // standWidth x standHeight, and the original is then returned as is, even when isStand
            // is false.
            int[] result = compress(resWH, comperss, false);

            if (result != null) {
                Bitmap scaled;
                // isStand keeps the aspect ratio by using compress's result; otherwise the bitmap
                // is stretched to exactly standWidth x standHeight.
                if (isStand) {
                    scaled = Bitmap.createScaledBitmap(tempBitmap, result[0],
                            result[1], true);
                } else {
                    scaled = Bitmap.createScaledBitmap(tempBitmap, standWidth,
                            standHeight, true);
                }
                // 释放原图
                tempBitmap.recycle();
                // The input bitmap has been recycled and can no longer be drawn, so callers must
                // use only the returned bitmap.
                tempBitmap = scaled;
            }

        }
        return tempBitmap;
    }

    /**
     * 加载网络图片
     *
     * @param path
     * @return
     */
    public static Bitmap loadImageFromPath(String path) {
        // Returns null when the source cannot be opened, decoding fails or memory runs out; errors
        // are logged, not thrown.
        Bitmap tempBitmap = null;
        InputStream in = null;
        try {
            in = getInputStream(path);
            if (in == null) {
                return null;
            }
            // compress reads bounds from in and then reopens path itself, so the source is opened
            // twice and sampled against maxImageWidth; closing in again in finally is harmless.
            tempBitmap = compress(in, path);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Out-of-memory is swallowed after a collection is requested, and the method returns
            // null.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return tempBitmap;
    }


    /**
     * 匹配网络文件
     *
     * @param url
     * @return
     */
    public static boolean MakeURL(String url) {
        Pattern p = Pattern.compile("([^:]+):");
        Matcher m = p.matcher(url);

        if (!m.find()) {
            return false;
        }

        if (m.group(1).toString().indexOf("http") >= 0) {
            if (url.indexOf(".") > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载图片
     *
     * @param path
     * @param maxWidth 压缩图片最大宽度
     */
    public static Bitmap loadImageFromPath(String path, int maxWidth, int maxHeight) {
        Bitmap tempBitmap = null;

        InputStream in = null;
        try {

            in = getInputStream(path);
            if (in == null) {
                return null;
            }

            // With both limits positive, a bounds-only pass fills outWidth and outHeight. The
            // stream is then reopened from path, because the first pass consumed it, and decoded
            // with the sample size from calculateInSampleSize. With either limit zero or negative,
            // the full image is decoded in one pass.
            if (maxWidth > 0 && maxHeight > 0) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // 此时不把图片加载到内存中，只去解析图片
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, opts);
                // 流已被读取，关闭后重新打开
                in.close();

                // 根据图片大小和期望的大小比例进行缩放.得到缩放尺度
                opts.inSampleSize = calculateInSampleSize(opts, maxWidth, maxHeight);
                opts.inJustDecodeBounds = false;
                in = getInputStream(path);
                tempBitmap = BitmapFactory.decodeStream(in, null, opts);
            } else {
                tempBitmap = BitmapFactory.decodeStream(in);
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return tempBitmap;
    }

    /**
     * 获得缩放尺度
     *
     * @param options
     * @param reqWidth  期望的图片宽度
     * @param reqHeight 期望的图片高度
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {

        // 源图片的高度和宽度
        int height = options.outHeight;
        // Only outWidth and outHeight are read, so the options must come from a bounds-only
        // decode.
        int width = options.outWidth;
        int inSampleSize = 1; // 表示图像缩小尺度为1.0,不对图像进行缩小

        // Doubles the sample size while both halved sides, divided by it, stay above the request.
        // The result is a power of two, at least 1, and keeps the decode no smaller than the
        // request. Example: 4000x3000 with 480x480 halves to 2000x1500; the loop goes 1, 2, 4 and
        // stops because 1500/4=375 is not above 480, giving 4 and a 1000x750 decode.
        if (height > reqHeight || width > reqWidth) {
            // 实际宽高的一半
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;

            // 选择宽和高中最小的比率作为inSampleSize的值。会保证最终图像的宽高一定不小于目标宽和高
            while ((heightRatio / inSampleSize) > reqHeight && (widthRatio / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 获得数据流
     *
     * @param urlPath
     * @return
     * @throws Exception
     */
    public static InputStream getInputStream(String urlPath) throws Exception {
        return getInputStream(urlPath, CONNECT_TIMEOUT, READ_TIMEOUT);
    }

    /**
     * 获得数据流
     *
     * @param urlPath
     * @param con_timeout
     * @param read_timeout
     * @return
     * @throws Exception
     */
    public static InputStream getInputStream(String urlPath, int con_timeout, int read_timeout) throws Exception {
        // Returns null rather than throwing for a non-200 response or a missing file, while
        // connection and I/O failures throw. The caller owns and must close the returned stream.
        InputStream is = null;
        if (MakeURL(urlPath)) {
            URL uri = new URL(urlPath);
            HttpURLConnection con = (HttpURLConnection) uri.openConnection();
            if (con_timeout > 0) {
                con.setConnectTimeout(con_timeout);
            }
            if (read_timeout > 0) {
                con.setReadTimeout(read_timeout);
            }
            con.connect();
            // Any status other than 200 yields a null stream.
            if (con.getResponseCode() == 200) {
                is = con.getInputStream();
            }
        } else {
            File file = new File(urlPath);
            if (file.exists()) {
                is = new FileInputStream(file);
            }
        }
        return is;
    }

    /**
     * 图片压缩
     *
     * @param is
     * @param url
     * @return
     * @throws Exception
     */
    public static Bitmap compress(InputStream is, String url) throws Exception {
        // The bounds-only decode consumes is and yields no bitmap. The full decode then uses a
        // stream reopened from url, which must therefore name the same source. With the default
        // bound of 480, a 1920x1080 image halves to 960x540, samples by 2 and decodes to 960x540.
        Bitmap tempBitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        tempBitmap = BitmapFactory.decodeStream(is, null, opt);

        int size = calculateInSampleSize(opt, maxImageWidth, maxImageWidth);
        if (size == 0) {
            size = 1;
        }
        opt.inSampleSize = size;
        opt.inJustDecodeBounds = false;
        // The caller's stream is closed here, and the stream reopened from url is closed by this
        // method.
        is.close();
        is = getInputStream(url);
        try {
            tempBitmap = BitmapFactory.decodeStream(is, null,
                    opt);
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return tempBitmap;
    }

    /**
     * 图片压缩
     *
     * @param filePath
     * @param divisor  除以n
     * @return
     */
    public static Bitmap compress(String filePath, int divisor) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 0;
        opt.inJustDecodeBounds = true;
        Bitmap result = null;
        BitmapFactory.decodeFile(filePath, opt);
        // Samples by outHeight/divisor so that the decoded height lands near divisor: a
        // 1200-pixel-tall file with divisor 300 uses inSampleSize 4. A quotient of 0, when the
        // image is shorter than divisor, is raised to 1; divisor must be non-zero.
        int size = (opt.outHeight / divisor);
        if (size == 0) {
            size = 1;
        }
        opt.inSampleSize = size;
        opt.inJustDecodeBounds = false;
        try {
            result = BitmapFactory.decodeFile(filePath, opt);
        } catch (OutOfMemoryError e) {
            // Out-of-memory during the full decode leaves result null.
            System.gc();
        }
        return result;
    }

    /**
     * 图片压缩
     *
     * @param filePath
     * @param compressize 采样率
     * @return
     */
    public static Bitmap compressSize(String filePath, int compressize) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Values below 1 become 1, meaning a full-size decode; the file is decoded once, without a
        // bounds pass.
        opt.inSampleSize = compressize < 1 ? 1 : compressize;
        opt.inJustDecodeBounds = false;
        Bitmap result = null;
        try {
            result = BitmapFactory.decodeFile(filePath, opt);
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return result;
    }

    /**
     * 清空缓存文件
     *
     * @param cachepath   文件路径
     * @param clearNumber 清除多少个数值
     * @param clearSize   清除文件大小 单位M
     * @return void
     */
    public static void clearFile(final String cachepath, int clearNumber, int clearSize) {

        // A zero count or size falls back to 2000 files and 20 MB.
        if (clearNumber == 0) {
            clearNumber = 2000;
        }
        if (clearSize == 0) {
            clearSize = 20;
        }
        long size = 0;
        // The map is emptied before the directory is listed, so it stays empty when listFiles
        // returns null because cachepath is not a readable directory.
        imageFilePath.clear();
        File fileDirPath = new File(cachepath);
        File[] files = fileDirPath.listFiles();
        if (files == null) {
            return;
        }
        // Within the count limit, empty files are deleted and the rest are recorded by file name.
        // If their total size exceeds clearSize MB (over 20971520 bytes for 20), every file is
        // deleted. Over the count limit, every file is deleted and nothing is recorded.
        if (files.length <= clearNumber) {
            for (File f : files) {
                if (f.length() == 0) {
                    f.delete();
                } else {
                    imageFilePath.put(f.getName(), f.getPath());
                }
                size += f.length();
            }
            if (size > 1024 * 1024 * clearSize) {
                for (File f : files) {
                    f.delete();
                }
            }
        } else {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * 获得某一路径下的Bitmap
     *
     * @param path
     * @return
     */
    public static Bitmap getCacheBitmap(String path) {
        // Full-size decode with no sampling; returns null when the file does not exist.
        Bitmap tempBitmap = null;
        File tempFile = new File(path);
        if (!tempFile.exists()) {
            return tempBitmap;
        }
        tempBitmap = BitmapFactory.decodeFile(path);
        return tempBitmap;
    }

    /**
     * 统一获得KEY
     *
     * @param imagePath
     * @return
     */
    public static String getKey(String imagePath) {
        // The load methods name cache files cachePath + "/" + this key, so reads and writes for
        // one imageUrl use the same file.
        return Tools.MD5(imagePath);
    }

    /**
     * 根据图片URL获取缓存图片
     *
     * @param imageurl
     * @return
     */
    public static Bitmap getLoadMap(String imageurl) {
        // Finds only entries recorded by clearFile, whose keys are file names, so it returns null
        // until clearFile has run or when the string is not one of those names; open or decode
        // failures also give null.
        Bitmap bitmap = null;
        if (ImageCacheManager.imageFilePath.containsKey(imageurl)) {
            InputStream input = null;
            try {
                input = new FileInputStream(ImageCacheManager.imageFilePath.get(imageurl));
                bitmap = BitmapFactory.decodeStream(input);
            } catch (OutOfMemoryError e) {
                System.gc();
            } catch (Exception e) {
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }


    public interface ImageCallbackListener {
        public void resultBitmap(String url, Bitmap bitmap);
    }

    /**
     * 从网络中加载图片
     *
     * @param imageUrl    网络图片路径
     * @param threadMange
     * @param listener
     */
    public static void loadNetBitmap(final String imageUrl,
                                     final ThreadManager threadMange,
                                     final ImageCallbackListener listener) {
        // No cache path and a 0x0 target, so only the maxImageWidth sampling in loadImageFromPath
        // applies.
        loadNetBitmap(imageUrl, null, 0, 0, true, threadMange, listener);
    }

    /**
     * 从网络中加载图片
     *
     * @param cachePath   文件保存路径
     * @param imageUrl    网络图片路径
     * @param threadMange
     * @param listener
     */
    public static void loadNetBitmap(final String imageUrl, final String cachePath,
                                     final ThreadManager threadMange,
                                     final ImageCallbackListener listener) {
        loadNetBitmap(imageUrl, cachePath, 0, 0, true, threadMange, listener);
    }

    /**
     * 从网络中加载图片
     *
     * @param cachePath   文件保存路径
     * @param imageUrl    网络图片路径
     * @param standWidth
     * @param standHeight
     * @param isStand
     * @param threadMange
     * @param listener
     */
    public static void loadNetBitmap(final String imageUrl, final String cachePath,
                                     final int standWidth, final int standHeight,
                                     final boolean isStand, final ThreadManager threadMange,
                                     final ImageCallbackListener listener) {

        // The task keeps the bitmap in its own field so that result, called after run, can hand it
        // to the listener.
        threadMange.submit(new TaskRunnable<Boolean, Void>() {
            Bitmap tempBitmap = null;

            @Override
            public Boolean run() {
                // The cache is read and written only when cachePath is given and SDCardManager
                // reports a card; otherwise every call loads from imageUrl.
                boolean sdcard = SDCardManager.SDExist();
                if (cachePath != null && sdcard) {
                    tempBitmap = loadImageFromPath(cachePath + "/" + getKey(imageUrl));
                }
                if (tempBitmap == null) {
                    tempBitmap = loadImageFromPath(imageUrl);

                    // 压缩
                    tempBitmap = compressBitmap(tempBitmap, standWidth, standHeight, isStand);
                    // The rescaled bitmap is stored as PNG, so a later cache hit returns this
                    // size, further sampled against maxImageWidth.
                    if (cachePath != null && sdcard) {
                        try {
                            FileOutputStream os = new FileOutputStream(
                                    cachePath + "/" + getKey(imageUrl));
                            // A null tempBitmap throws here and is logged, so nothing is
                            // written; the stream is closed either way.
                            try {
                                tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                            } finally {
                                os.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // True only for a live bitmap; result still passes tempBitmap itself.
                if (tempBitmap != null && !tempBitmap.isRecycled()) {
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            protected void result(Boolean t) {
                // The listener gets the bitmap whatever run returned, so it must handle null.
                listener.resultBitmap(imageUrl, tempBitmap);
            }
        });
    }

    /**
     * 同步加载图片
     *
     * @param imageUrl
     * @return
     */
    public static Bitmap loadBitmap(String imageUrl) {
        return loadBitmap(imageUrl, null, 0, 0, true);
    }

    /**
     * 同步加载图片
     *
     * @param imageUrl  图片路径
     * @param cachePath 文件保存路径
     * @return
     */
    public static Bitmap loadBitmap(String imageUrl, String cachePath) {
        return loadBitmap(imageUrl, cachePath, 0, 0, true);
    }

    /**
     * 同步加载图片
     *
     * @param imageUrl  图片路径
     * @param cachePath 文件保存路径
     * @return
     */
    public static Bitmap loadBitmap(String imageUrl, String cachePath,
                                    int standWidth, int standHeight, boolean isStand) {
        // Same cache-then-source flow as loadNetBitmap, but it runs and blocks on the caller's
        // thread; returns null when every step fails.
        Bitmap tempBitmap = null;
        boolean sdcard = SDCardManager.SDExist();
        if (cachePath != null && sdcard) {
            tempBitmap = ImageCacheManager.loadImageFromPath(cachePath + "/"
                    + ImageCacheManager.getKey(imageUrl));
        }
        if (tempBitmap == null) {
            tempBitmap = ImageCacheManager.loadImageFromPath(imageUrl);
            // 压缩
            tempBitmap = compressBitmap(tempBitmap, standWidth, standHeight,
                    isStand);
            if (cachePath != null && sdcard) {
                try {
                    // The file is created before compressing, so a failed load leaves an empty
                    // cache file. The next cache read decodes nothing and falls back to the
                    // source, and clearFile deletes such empty files.
                    FileOutputStream os = new FileOutputStream(cachePath + "/"
                            + ImageCacheManager.getKey(imageUrl));
                    try {
                        tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    } finally {
                        os.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return tempBitmap;
    }
}
