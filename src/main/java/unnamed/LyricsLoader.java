package unnamed;

import com.iflytek.kalaok.lyrics.LyricsEntity;

import java.util.List;

/**
 * Hands a song's lyrics sentences to the lyrics views (they draw LyricsHighlighter's list); null
 * takes the last song's lyrics away.
 */
final class LyricsLoader {

	LyricsLoader(List<LyricsEntity> sentences) {
		LyricsHighlighter.sentences = sentences;
	}
}
