// Stand-in for the DownloadInfo of xUtils' sample (no registry serves xUtils): one download of the
// list, its address, target file and progress.
package com.lidroid.xutils.download;

public class DownloadInfo {

    String downloadUrl;
    String fileName;
    String fileSavePath;
    long progress;
    long fileLength;
    volatile boolean stopped;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public long getProgress() {
        return progress;
    }

    public long getFileLength() {
        return fileLength;
    }
}
