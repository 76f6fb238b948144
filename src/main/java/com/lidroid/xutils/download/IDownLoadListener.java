/*
 * Receives DownLoadUtil's per-download events: progress given as total then current bytes,
 * failure, success, and cancellation after stopDownload.
 */
package com.lidroid.xutils.download;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

public interface IDownLoadListener {

	public void onLoading(long total, long current, boolean isUploading);

	public void onFailure(HttpException error, String msg);

	public void onSuccess(ResponseInfo<File> responseInfo);

	public void onCancel();
}
