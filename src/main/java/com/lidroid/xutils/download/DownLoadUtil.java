/*
 * Wraps the shared download manager so callers can fetch a URL into a directory under an
 * MD5-derived file name, and skips the network when that file already exists. Bytes are written to
 * a second MD5 name built from "." plus the URL. The callback made by getCallBack drops the
 * manager's record and renames that temporary file to the final name before it tells the listener.
 * Lookups, stops and removals all work on the manager's list of download records, matched by URL.
 */
package com.lidroid.xutils.download;

import android.content.Context;

import com.torbevo.kalaok.activitys.KtvApplication;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;
import java.util.List;

import unnamed.AppUtils2;

public class DownLoadUtil {
    /**
     * Set on the first instance() call and returned on every later one.
     */
    private static DownLoadUtil instance;
    private static final String TEMP_PREFFIX = ".";
    /**
     * Taken from the application when the class is first loaded and passed to every manager lookup
     * below.
     */
    private final static Context context = KtvApplication.getAppContext();

    public static DownLoadUtil instance() {
        if (null == instance) {
            instance = new DownLoadUtil();
        }
        return instance;
    }

    public void startDownLoad(String downLoadUrl, String targetPath, IDownLoadListener iDownLoadListener) {
        // targetPath is joined with no separator, so it must already end with one; the same URL
        // always maps to the same name.
        String filePath = targetPath + new Md5FileNameGenerator().generate(downLoadUrl);
        // Hashing "." plus the URL gives a different name in the same directory, so a partial file
        // never sits at the final path.
        String tempPath = targetPath + new Md5FileNameGenerator().generate(TEMP_PREFFIX + downLoadUrl);
        // With a null listener this test is false even when the file exists, so the download is
        // queued again.
        if (isFileExist(filePath) && iDownLoadListener != null) {
            File file = new File(filePath);
            // The file length is passed as both total and current, so a listener's progress reads
            // 100% just before success.
            iDownLoadListener.onLoading(file.length(), file.length(), false);
            iDownLoadListener.onSuccess(new ResponseInfo<File>(null, null, true));
        } else {
            try {
                // The manager writes to tempPath; the callback from getCallBack later moves the
                // file to filePath.
                DownloadService.getDownloadManager(context).addNewDownload(downLoadUrl, "", tempPath, true, false, getCallBack(downLoadUrl, targetPath, iDownLoadListener));
            } catch (DbException e) {
                e.printStackTrace();
                if (iDownLoadListener != null) {
                    // Wrapping as HttpException lets database errors reach the listener through
                    // the same failure callback as network errors.
                    iDownLoadListener.onFailure(new HttpException(e), e.getMessage());
                }
            }
        }
    }

    public void stopAllDownload() {
        try {
            DownloadService.getDownloadManager(context).stopAllDownload();
        } catch (DbException e) {
            // The error is only printed; the caller is not told that stopping failed.
            e.printStackTrace();
        }
    }

    public boolean isDownLoading(String downLoadUrl) {
        // This is true while the manager still holds a record for the URL; the callbacks remove
        // that record on success or failure, so it turns false afterwards.
        return getDownloadInfoByUrl(downLoadUrl) != null;
    }

    final DownloadInfo getDownloadInfoByUrl(String downloadUrl) {
        if (AppUtils2.isEmpty(downloadUrl)) {
            return null;
        }
        List<DownloadInfo> downloadInfoList = DownloadService.getDownloadManager(context).getDownloadInfoList();
        if (downloadInfoList == null || downloadInfoList.size() == 0)
            return null;
        for (DownloadInfo downloadInfo : downloadInfoList) {
            // The match ignores case and returns the first matching record; null means no match,
            // an empty URL or an empty list.
            if (downloadUrl.equalsIgnoreCase(downloadInfo.getDownloadUrl())) {
                return downloadInfo;
            }
        }
        return null;
    }

    final void removeDownLoad(DownloadInfo downloadInfo) {
        try {
            // The argument can be null, because the callbacks pass the lookup result straight in
            // without checking it.
            DownloadService.getDownloadManager(context).removeDownload(downloadInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void stopDownload(String downloadUrl, IDownLoadListener iListener) {
        // An empty URL or an empty record list returns without calling the listener.
        if (AppUtils2.isEmpty(downloadUrl)) {
            return;
        }
        List<DownloadInfo> downloadInfoList = DownloadService.getDownloadManager(context).getDownloadInfoList();
        if (downloadInfoList == null || downloadInfoList.size() <= 0) {
            return;
        }

        for (DownloadInfo downloadInfo : downloadInfoList) {
            // Unlike getDownloadInfoByUrl this match is case-sensitive, so a URL that differs only
            // in case is not stopped and no callback fires.
            if (downloadUrl.equals(downloadInfo.getDownloadUrl())) {
                try {
                    DownloadService.getDownloadManager(context).stopDownload(downloadInfo);
                    if (iListener != null) {
                        iListener.onCancel();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                    if (iListener != null) {
                        iListener.onFailure(new HttpException(e), e.getMessage());
                    }
                }
                // Only the first matching record is stopped.
                break;
            }
        }
    }

    private RequestCallBack<File> getCallBack(final String downloadUrl, final String targetPath,
                                              final IDownLoadListener iListener) {
        return new RequestCallBack<File>() {

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                if (iListener != null) {
                    iListener.onLoading(total, current, isUploading);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The record is dropped first, so isDownLoading already reports false when the
                // listener hears of the failure.
                DownloadInfo downloadInfo = getDownloadInfoByUrl(downloadUrl);
                removeDownLoad(downloadInfo);
                if (iListener != null) {
                    iListener.onFailure(error, msg);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                DownloadInfo downloadInfo = getDownloadInfoByUrl(downloadUrl);
                removeDownLoad(downloadInfo);
                // The download is written to a temporary name first and moved to its final name when done
                String filePath = targetPath + new Md5FileNameGenerator().generate(downloadUrl);
                String tempPath = targetPath + new Md5FileNameGenerator().generate(TEMP_PREFFIX + downloadUrl);
                // The rename runs before onSuccess so the listener finds the file at filePath;
                // renameTo's result is ignored, so success is reported even if the move fails.
                renameFile(tempPath, filePath);
                if (iListener != null) {
                    iListener.onSuccess(responseInfo);
                }
            }
        };
    }

    private boolean isFileExist(String file) {
        try {
            File imgFile = new File(file);
            // If the check throws, the file counts as absent, which sends startDownLoad into a
            // fresh download.
            return imgFile.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    final void renameFile(String tempFileStr, String fileStr) {
        try {
            File tmpFile = new File(tempFileStr);
            File newFile = new File(fileStr);
            tmpFile.renameTo(newFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
