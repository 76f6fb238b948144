/*
 * Immutable event that carries the CoverItem whose play action was chosen.
 */
package unnamed;

/**
 * 作品列表里点了播放
 */
public final class PlayCoverEvent {
	public final CoverItem item;

	public PlayCoverEvent(CoverItem item) {
		this.item = item;
	}
}
