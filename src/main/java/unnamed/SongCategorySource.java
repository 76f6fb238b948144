/*
 * Supplies the song category for requests; PeakSongTask hands it to changeSong.
 */
package unnamed;

public interface SongCategorySource {
	public String getReqSongCategory();
}
