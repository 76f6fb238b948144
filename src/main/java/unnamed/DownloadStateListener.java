package unnamed;

import com.torbevo.kalaok.entitys.SongDownloadEntity;

/**
 * Told how a song download goes: idle (nothing to fetch), started, finished or failed.
 */
public interface DownloadStateListener {
    void onDownloadIdle();

    void onDownloadStart(SongDownloadEntity entity);

    void onDownloadSuccess(SongDownloadEntity entity);

    void onDownloadError(SongDownloadEntity entity);
}
