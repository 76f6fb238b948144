package unnamed;

import com.iflytek.onlinektv.entity.LyricsSentenceInfo;

/**
 * The room's sing player as the room's pages see it: the lyrics sentence being sung and the step past
 * it, which at the last sentence ends the song.
 */
public final class SingPlayer {
	public static LyricsSentenceInfo currentSentence;

	/** Goes past the sentence being sung; past the last one the song has been sung to its end. */
	public static void nextSentence() {
		if (currentSentence != null && currentSentence.isLastSentence()) {
			currentSentence = null;
			ChallengeService.getInstance().endSing(false);
		}
	}
}
