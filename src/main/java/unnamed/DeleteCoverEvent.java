/*
 * Carries the cover item whose delete button was tapped in the list.
 */
package unnamed;

/**
 * 作品列表里点了删除
 */
public final class DeleteCoverEvent {
	public final CoverItem item;

	public DeleteCoverEvent(CoverItem item) {
		this.item = item;
	}
}
