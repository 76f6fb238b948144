package unnamed;

import com.torbevo.kalaok.entitys.SongDownloadEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The songs whose files are on this device: the record of each download (its files, when it was
 * fetched and checked), by song number and type.
 */
public final class SongCache {
	private static SongCache instance;
	private final Map<String, SongDownloadEntity> songs = new HashMap<String, SongDownloadEntity>();

	public static synchronized SongCache getInstance() {
		if (instance == null) {
			instance = new SongCache();
		}
		return instance;
	}

	public synchronized SongDownloadEntity find(String songNo, String songType) {
		return songs.get(songNo + "_" + songType);
	}

	public synchronized void save(SongDownloadEntity entity) {
		songs.put(entity.getSongNo() + "_" + entity.getSongType(), entity);
	}
}
