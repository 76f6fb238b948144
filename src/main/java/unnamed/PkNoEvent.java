/*
 * Event carrying a PK number, posted when a PK in the current room enters preparing status.
 */
package unnamed;

public final class PkNoEvent {

	public PkNoEvent(PkStatusManager manager, String pkNo) {
		this.pkNo = pkNo;
	}
	public String pkNo;
}
