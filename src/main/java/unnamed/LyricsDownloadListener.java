package unnamed;

import com.torbevo.kalaok.entitys.SongDownloadEntity;

/**
 * Told how the download of the song being sung goes: started, going on, failed, done.
 */
public interface LyricsDownloadListener {
	void onStart();

	void onProgress(SongDownloadEntity entity);

	void onError(SongDownloadEntity entity);

	void onComplete(SongDownloadEntity entity);
}
