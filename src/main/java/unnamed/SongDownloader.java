/*
 * A singleton that downloads a song's audio file and, when the server lists one, its lyrics file.
 * download registers the caller's listener, puts the song in the progress map, and starts a thread
 * that asks for the URLs and streams the files into SONG_DIR. The progress map, listener list and
 * listener-to-song map are guarded by the instance lock. notifyState posts every state change to
 * the main thread, where listeners of a finished song are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.onlinektv.interaction.SongResourceUrl;
import com.iflytek.onlinektv.song.download.ESongDownLoadType;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SongDownloadEntity;
import com.torbevo.kalaok.utils.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线上包厢的歌曲下载：先向服务器要歌曲的音频和歌词地址（SongResourceRequest），再把两个文件存到
 * 歌曲目录。正在下载的歌记着进度（百分比），下载状态告诉登记的监听。
 */
public final class SongDownloader {

	/** 歌曲文件存放的目录 */
	public static final String SONG_DIR = Const.APP_DIR + "song/";
	/** 缓存的歌多久检查一次更新（毫秒） */
	private static final long CHECK_INTERVAL = 24 * 60 * 60 * 1000L;

	private static SongDownloader instance;

	/** 正在下载的歌：歌曲编号+类型 -> 进度 */
	private final Map<String, Integer> progress = new HashMap<String, Integer>();
	private final List<DownloadStateListener> listeners = new ArrayList<DownloadStateListener>();
	/** 下载时给的监听 -> 它那首歌（歌曲编号+类型）；这首歌下完或失败后不再留着它 */
	private final Map<DownloadStateListener, String> songOf = new HashMap<DownloadStateListener, String>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized SongDownloader getInstance() {
		if (instance == null) {
			instance = new SongDownloader();
		}
		return instance;
	}

	/**
	 * 缓存的歌是否要检查更新：没有检查过，或上次检查已过一天
	 */
	public static boolean needsCheck(SongDownloadEntity entity) {
		// A missing or unparsable check time counts as due. For example, checked at 1,000 ms with
		// now at 86,401,001 ms gives 86,400,001 > 86,400,000 (one day), so a check is due.
		if (entity == null || entity.getCheckTime() == null) {
			return true;
		}
		try {
			return System.currentTimeMillis() - Long.parseLong(entity.getCheckTime()) > CHECK_INTERVAL;
		} catch (NumberFormatException e) {
			return true;
		}
	}

	public synchronized void addListener(DownloadStateListener listener) {
		// Null and duplicate listeners are ignored, so each listener is called once per event.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized boolean isDownloading(String songNo, String songType) {
		// The progress key joins number and type with no separator. A song counts as downloading
		// from download until an error or clearState, including after success, when it sits at
		// 100.
		return progress.containsKey(songNo + songType);
	}

	public synchronized int getProgress(String songNo, String songType) {
		Integer p = progress.get(songNo + songType);
		return p == null ? 0 : p;
	}

	public synchronized void clearState(String songNo, String songType) {
		progress.remove(songNo + songType);
	}

	/**
	 * 下载一首歌；这首歌已在下载时只登记监听。这个监听听到这首歌下完或失败后就去掉
	 */
	public void download(ESongDownLoadType type, String songNo, String songType, String songName,
			String singer, DownloadStateListener listener) {
		final SongDownloadEntity entity = new SongDownloadEntity(songNo, songType, songName, singer);
		synchronized (this) {
			// The listener is registered even when the song is already being fetched, so it still
			// hears the running download's end.
			addListener(listener);
			if (listener != null) {
				songOf.put(listener, songNo + songType);
			}
			// 下完但还没清除状态的歌可以再下
			if (isDownloading(songNo, songType) && getProgress(songNo, songType) < 100) {
				return;
			}
			// Setting 0 inside the lock makes a second caller that arrives now see a running
			// download and return.
			progress.put(songNo + songType, 0);
		}
		// State 1 marks the entity busy, and notifyState sets it back to 0 on success or failure.
		entity.setState(1);
		notifyState(entity, 0);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A true result from fetch becomes state 1 and false becomes -1, each delivered
				// through the main thread.
				notifyState(entity, fetch(entity) ? 1 : -1);
			}
		}, "song-download").start();
	}

	/** 要地址并下载两个文件，成功返回真 */
	private boolean fetch(SongDownloadEntity entity) {
		SongResourceRequest request = new SongResourceRequest("getSongResource", entity.getSongNo(),
				Integer.parseInt(entity.getSongType()));
		BaseResultJson json = request.fetchJson();
		if (json == null || json.code != 100) {
			return false;
		}
		SongResourceUrl urls = (SongResourceUrl) request.parseResult(json, true, null);
		File dir = new File(SONG_DIR);
		dir.mkdirs();
		// Files are named number_type. For example, song 123 of type 2 gives 123_2.mp3 and
		// 123_2.xml.
		String name = entity.getSongNo() + "_" + entity.getSongType();
		try {
			File audio = new File(dir, name + ".mp3");
			// Only the audio download records progress. The lyrics call passes null, so the
			// percentage covers the audio file alone.
			save(urls.audioPath, audio, entity);
			entity.setAudioUrl(urls.audioPath);
			entity.setAudioCachePath(audio.getPath());
			entity.setAudioUpdateTime(urls.updateTime);
			// When there is no lyrics URL, an audio-only download still counts as success.
			if (!StrUtils.isEmpty(urls.lyricsPath)) {
				File lyrics = new File(dir, name + ".xml");
				save(urls.lyricsPath, lyrics, null);
				entity.setLyricsUrl(urls.lyricsPath);
				entity.setLyricsCachePath(lyrics.getPath());
				entity.setLyricUpdateTime(urls.updateTime);
			}
		} catch (IOException e) {
			return false;
		}
		// The check time is set only after all files are saved; needsCheck reads it later.
		entity.setCheckTime(String.valueOf(System.currentTimeMillis()));
		return true;
	}

	/** 把地址的内容存到文件；给了 entity 时记下进度 */
	private void save(String url, File file, SongDownloadEntity entity) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Any status other than 200 becomes an IOException, which makes fetch return false.
			if (conn.getResponseCode() != 200) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			// getContentLength gives -1 when the length is unknown, and then no percentage is
			// recorded.
			long total = conn.getContentLength();
			long done = 0;
			byte[] buf = new byte[8192];
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
					done += n;
					if (entity != null && total > 0) {
						synchronized (this) {
							// Capped at 99 so that only notifyState's success sets 100. For
							// example, 4,096 of 8,192 bytes gives 50. The lock is needed because
							// other threads read the map.
							progress.put(entity.getSongNo() + entity.getSongType(), (int) Math.min(99, done * 100 / total));
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (entity != null) {
				// Stores the number of bytes written, not the percentage.
				entity.setProgress(done);
			}
		} finally {
			conn.disconnect();
		}
	}

	/** 在主线程告诉监听：0 开始，1 完成，-1 失败 */
	private void notifyState(final SongDownloadEntity entity, final int state) {
		// Posting to the main looper means listeners always run on the main thread, in the order
		// the states were posted.
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<DownloadStateListener> copy;
				synchronized (SongDownloader.this) {
					// Listeners are copied under the lock and called outside it. Those removed
					// below are still in the copy, so they get this final call.
					copy = new ArrayList<DownloadStateListener>(listeners);
					if (state != 0) {
						entity.setState(0);
						for (DownloadStateListener l : copy) {
							// Only listeners tied to this song through download are dropped.
							// Listeners added with addListener alone have no song and stay.
							if ((entity.getSongNo() + entity.getSongType()).equals(songOf.get(l))) {
								listeners.remove(l);
								songOf.remove(l);
							}
						}
						// A failure drops the progress entry so the song can be started again.
						// Success keeps the entry at 100, and isDownloading keeps reporting it
						// until clearState.
						if (state < 0) {
							progress.remove(entity.getSongNo() + entity.getSongType());
						} else {
							progress.put(entity.getSongNo() + entity.getSongType(), 100);
						}
					}
				}
				for (DownloadStateListener l : copy) {
					if (state == 0) {
						l.onDownloadStart(entity);
					} else if (state > 0) {
						l.onDownloadSuccess(entity);
					} else {
						l.onDownloadError(entity);
					}
				}
			}
		});
	}
}
