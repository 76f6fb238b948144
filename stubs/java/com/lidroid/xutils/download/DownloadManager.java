// Stand-in for the DownloadManager of xUtils' sample (no registry serves xUtils). It downloads for
// real over HTTP, one thread a file: with autoResume an existing part is continued with a Range
// request; progress, success and failure reach the callback on the main thread. A stopped download
// ends without a callback.
package com.lidroid.xutils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {

    private final List<DownloadInfo> downloads = new CopyOnWriteArrayList<DownloadInfo>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored and the list always starts empty in this stub, unlike xUtils' sample
     * manager, which loads its saved downloads from its database.
     */
    DownloadManager(Context context) {
    }

    public List<DownloadInfo> getDownloadInfoList() {
        return downloads;
    }

    /**
     * autoRename is ignored and nothing is stored in a database in this stub, unlike xUtils'
     * sample, which saves each new download and hands autoRename to its HTTP download.
     */
    public void addNewDownload(String url, String fileName, String target, boolean autoResume,
            boolean autoRename, final RequestCallBack<File> callback) throws DbException {
        final DownloadInfo info = new DownloadInfo();
        info.downloadUrl = url;
        info.fileName = fileName;
        info.fileSavePath = target;
        downloads.add(info);
        final boolean resume = autoResume;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(info, resume, callback);
            }
        }, "download").start();
    }

    public void stopDownload(DownloadInfo info) throws DbException {
        info.stopped = true;
    }

    public void stopAllDownload() throws DbException {
        for (DownloadInfo info : downloads) {
            info.stopped = true;
        }
    }

    /**
     * Only the in-memory list changes here, while xUtils' sample also deletes the download from
     * its database.
     */
    public void removeDownload(DownloadInfo info) throws DbException {
        if (info != null) {
            info.stopped = true;
            downloads.remove(info);
        }
    }

    private void download(final DownloadInfo info, boolean resume, final RequestCallBack<File> callback) {
        final File file = new File(info.fileSavePath);
        HttpURLConnection conn = null;
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long start = resume && file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(info.downloadUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
                fail(callback, new HttpException(status, conn.getResponseMessage()));
                return;
            }
            if (status == HttpURLConnection.HTTP_OK) {
                start = 0;
            }
            long length = conn.getContentLength();
            info.fileLength = length < 0 ? -1 : start + length;
            info.progress = start;
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file, start > 0);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (info.stopped) {
                        return;
                    }
                    out.write(buf, 0, n);
                    info.progress += n;
                    final long total = info.fileLength;
                    final long current = info.progress;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoading(total, current, false);
                        }
                    });
                }
            } finally {
                out.close();
                in.close();
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(new ResponseInfo<File>(null, file, false));
                }
            });
        } catch (Exception e) {
            if (!info.stopped) {
                fail(callback, new HttpException(e));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void fail(final RequestCallBack<File> callback, final HttpException error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, error.getMessage());
            }
        });
    }
}
