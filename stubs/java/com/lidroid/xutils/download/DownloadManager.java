// Stand-in for xUtils' com.lidroid.xutils.download.DownloadManager (xUtils is served by no
// registry): downloads over HTTP for real, one thread a download, and reports progress, success or
// failure to the callback on the main thread. The list of downloads is kept in memory.
package com.lidroid.xutils.download;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {

	private final List<DownloadInfo> downloads = new CopyOnWriteArrayList<DownloadInfo>();
	private final Handler main = new Handler(Looper.getMainLooper());

	public void addNewDownload(String url, String fileName, String target, boolean autoResume, boolean autoRename,
			final RequestCallBack<File> callback) throws DbException {
		final DownloadInfo info = new DownloadInfo(url, target);
		downloads.add(info);
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(info, callback);
			}
		}).start();
	}

	public List<DownloadInfo> getDownloadInfoList() {
		return new ArrayList<DownloadInfo>(downloads);
	}

	public void stopDownload(DownloadInfo info) throws DbException {
		info.stopped = true;
	}

	public void stopAllDownload() throws DbException {
		for (DownloadInfo info : downloads) {
			info.stopped = true;
		}
	}

	public void removeDownload(DownloadInfo info) throws DbException {
		if (info != null) {
			info.stopped = true;
			downloads.remove(info);
		}
	}

	private void download(final DownloadInfo info, final RequestCallBack<File> callback) {
		final File file = new File(info.getFileSavePath());
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(info.getDownloadUrl()).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new HttpException(conn.getResponseCode() + " " + conn.getResponseMessage());
			}
			final long total = conn.getContentLength();
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			long current = 0;
			int n;
			while ((n = in.read(buf)) > 0) {
				if (info.stopped) {
					in.close();
					out.close();
					conn.disconnect();
					return;
				}
				out.write(buf, 0, n);
				current += n;
				final long done = current;
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onLoading(total, done, false);
					}
				});
			}
			in.close();
			out.close();
			conn.disconnect();
			main.post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(new ResponseInfo<File>(null, file, false));
				}
			});
		} catch (final Exception e) {
			main.post(new Runnable() {
				@Override
				public void run() {
					callback.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e.toString()),
							e.getMessage());
				}
			});
		}
	}
}
