package unnamed;

/**
 * The result of the user's own turn at the microphone.
 */
public final class SingResultHolder {

	/** The user gives up the song (or let the countdown run out): the node ends the turn. */
	public static void giveUpSing() {
		SingPlayer.currentSentence = null;
		ChallengeService.getInstance().endSing(true);
	}
}
