package unnamed;

import java.io.Serializable;

/**
 * Category of a song ordered from a text search.
 */
public final class SearchSongCategory implements Serializable, SongCategorySource {

	@Override
	public String getReqSongCategory() {
		return "text_search_song";
	}
}
