package unnamed;

import java.io.Serializable;

/**
 * Category of a song ordered again from the menu of the sung songs.
 */
public final class SongMenuCallback implements Serializable, SongCategorySource {

	@Override
	public String getReqSongCategory() {
		return "sung";
	}
}
