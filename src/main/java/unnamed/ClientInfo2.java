package unnamed;

/**
 * 从点歌历史里点的歌
 */
public final class ClientInfo2 implements SongCategorySource {

	@Override
	public String getReqSongCategory() {
		return "history";
	}
}
