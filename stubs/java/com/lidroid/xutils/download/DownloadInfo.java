// Stand-in for xUtils' com.lidroid.xutils.download.DownloadInfo (xUtils is served by no
// registry): one download, its address and the file it goes to.
package com.lidroid.xutils.download;

public class DownloadInfo {

	private String downloadUrl;
	private String fileSavePath;
	volatile boolean stopped;

	DownloadInfo(String downloadUrl, String fileSavePath) {
		this.downloadUrl = downloadUrl;
		this.fileSavePath = fileSavePath;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}
}
