package unnamed;

import com.iflytek.ihoupopstarclient.nodejs.response.SongChangedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongItemInfo;
import com.iflytek.onlinektv.entity.ESongItemStatus;

/**
 * The state of the room's current song, from the last song change the node sent.
 */
public final class SongStateChecker {

	/** The current song waits for its singer (owner or challenger) to start. */
	public static boolean isPreparing() {
		SongChangedMsg changed = EventDispatcher2.getInstance().songChangedHandler.thisEntity;
		SongItemInfo song = changed == null ? null : changed.getSongItemInfo();
		return song != null && (ESongItemStatus.OWNER_PREPARE.equals(song.getState())
				|| ESongItemStatus.CHALLENGE_PREPARE.equals(song.getState()));
	}

	/** The singer leaves the microphone before the end: the turn is given up. */
	public static void refresh() {
		SingResultHolder.giveUpSing();
	}
}
