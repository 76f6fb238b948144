/*
 * Listens to the shared SongDownloader on behalf of one song. start asks the downloader to fetch
 * that song. Callbacks arrive for every song and are filtered by mine, which matches on song
 * number and type. Start and error pass to onProgress and onError. Success saves the record in
 * SongCache before calling onComplete.
 */
package unnamed;

import com.iflytek.onlinektv.song.download.ESongDownLoadType;
import com.torbevo.kalaok.entitys.SongDownloadEntity;

/**
 * Downloads (or checks again) the files of the song being sung through the SongDownloader, keeps
 * the record in the SongCache and tells the listener.
 */
public final class SongDownloadTask implements DownloadStateListener {
	private SongDownloadEntity entity;
	private LyricsDownloadListener listener;

	public SongDownloadTask(SongDownloadEntity entity, LyricsDownloadListener listener) {
		this.entity = entity;
		this.listener = listener;
	}

	public void start() {
		SongDownloader.getInstance().download(ESongDownLoadType.SELECT_SONG, entity.getSongNo(), entity.getSongType(),
				entity.getSongName(), entity.getSinger(), this);
	}

	private boolean mine(SongDownloadEntity e) {
		return e.getSongNo().equals(entity.getSongNo()) && e.getSongType().equals(entity.getSongType());
	}

	@Override
	public void onDownloadIdle() {
	}

	@Override
	public void onDownloadStart(SongDownloadEntity e) {
		if (mine(e) && listener != null) {
			listener.onProgress(e);
		}
	}

	@Override
	public void onDownloadSuccess(SongDownloadEntity e) {
		if (!mine(e)) {
			return;
		}
		// The downloader reports its own new entity, so the insert time known here is copied onto
		// it before saving.
		if (entity.getInsertTime() != null) {
			e.setInsertTime(entity.getInsertTime());
		}
		// The record is saved even when no listener was given.
		SongCache.getInstance().save(e);
		if (listener != null) {
			listener.onComplete(e);
		}
	}

	@Override
	public void onDownloadError(SongDownloadEntity e) {
		if (mine(e) && listener != null) {
			listener.onError(e);
		}
	}
}
