/*
 * Finds the lyric sentence and word whose begin/end window holds the fixed position 0 and turns
 * that into a 0-to-1 progress for the current word. The sentence list is static and shared with
 * LyricsRefreshTask. setSentences resets all indices and posts a refresh. updateProgress searches
 * near the current indices and posts a LyricsSentenceInfo on the event bus when the sentence
 * changes or the lyrics end.
 */
package unnamed;

import android.os.Handler;

import com.iflytek.kalaok.lyrics.LyricsEntity;
import com.iflytek.kalaok.lyrics.LyricsWordEntity;
import com.iflytek.kalaok.ui.view.lyrics.ViewLyrics;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.iflytek.onlinektv.entity.LyricsSentenceInfo;

import java.util.List;

public final class LyricsHighlighter implements Runnable{
	static List<LyricsEntity> sentences = null;
	
	private boolean finished = false;
	
	ViewLyrics viewLyrics = null;
	
	/**
	 * -1 means no sentence has been found yet, which forces a search over the whole list on the
	 * next update.
	 */
	public int currentSentence = -1;
	private long sentenceBegin = 0;
	private long sentenceEnd = 0;

	public int currentWord = 0;
	private long wordBegin = 0;
	private long wordEnd = 0;

	private long lastUpdateTime = 0;

	public float progress = 0;
	
	private Thread thread = null;
	
	private boolean threadStarted = false;
	
	private int interval = 20;
	
	private Handler handler = new Handler();
	
	private boolean paused = false;
	
	private int playState = 1;
	
	public LyricsHighlighter(ViewLyrics lyricsView) {
		this.viewLyrics = lyricsView;
	}
	
	public void setSentences(List<LyricsEntity> sentences){
		LyricsHighlighter.sentences = sentences;
		currentSentence = -1;
		sentenceBegin = 0;
		sentenceEnd = 0;
		currentWord = 0;
		wordBegin = 0;
		wordEnd = 0;
		progress = 0;

		// The Handler was created together with this object, so the refresh runs on that thread's
		// Looper after the reset.
		handler.post(new LyricsRefreshTask(this));
	}
	
	@Override
	public void run() {
		
		finished = false;
		
		playState = 1;
	}

	synchronized void updateProgress() {
		if (sentences == null || sentences.size() <= 0) {
			return;
		}

		if (currentSentence == -1) {
			findSentence(0, sentences.size());
			
			findCurrentWord();
			
			updateWordProgress();
		} else if (0 >= sentenceBegin && 0 < sentenceEnd) {
			if (0 < wordBegin || 0 >= wordEnd) {
				if (0 >= wordEnd) {
					findWord(currentWord, -1);
				} else {
					findWord(0, currentWord);
				}
			}
		} else {
			int found;
			// If the current sentence has ended, the sentences after it are searched; otherwise
			// the position lies before it and the earlier ones are searched.
			if (0 >= sentenceEnd) {
				found = findSentence(this.currentSentence + 1, sentences.size());
			} else {
				found = findSentence(0, this.currentSentence);
			}

			// Running past the last sentence marks the lyrics finished and moves currentSentence
			// one beyond the list, so the posted info carries the last index, its end time and the
			// flag true.
			if (found == -1 // 未找到对应的句子
					&& this.currentSentence == sentences.size() - 1 // 最后一句
					) { 
				finished = true;
				currentSentence++;
				try {
					KtvApplication.getInstance().eventBus.post(
							new LyricsSentenceInfo(this.currentSentence - 1, sentences.size(), sentences.get(
							this.currentSentence - 1).getEndTime(), true));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}

			if (found == -1) {
				return;
			}

			// Word state is cleared before searching the new sentence, so a sentence with no word
			// spanning 0 keeps index 0 and zero times.
			currentWord = 0;
			wordBegin = 0;
			wordEnd = 0;
			
			findCurrentWord();
			if (!finished) {
				// A failure while posting is printed and does not stop the progress update.
				try {
					KtvApplication.getInstance().eventBus.post(
						new LyricsSentenceInfo(this.currentSentence - 1, sentences.size(), sentences.get(
								this.currentSentence - 1).getEndTime(), false));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (currentWord == 0) {
				progress = 0;
			}
		}

		updateWordProgress();
	}

	/**
	 * 在 [fromIndex, toIndex) 中查找当前的句子
	 *
	 * @return 找到的句子下标，未找到返回 -1
	 */
	private int findSentence(int fromIndex, int toIndex) {
		if (sentences == null || sentences.size() <= 0) {
			return -1;
		}

		// Both bounds are clamped to the list, and the first non-null sentence whose window holds
		// 0 wins; the fields change only on a match.
		if (fromIndex < 0) {
			fromIndex = 0;
		}
		if (toIndex > sentences.size()) {
			toIndex = sentences.size();
		}

		for (int i = fromIndex; i < toIndex; i++) {
			LyricsEntity sentence = sentences.get(i);
			if (sentence == null) {
				continue;
			}

			long begin = sentence.getBeginTime();
			long end = sentence.getEndTime();

			if (0 < end && 0 >= begin) {
				currentSentence = i;
				sentenceBegin = begin;
				sentenceEnd = end;
				return currentSentence;
			}
		}
		return -1;
	}

	private void findCurrentWord() {
		if (sentences == null ||
				sentences.size() <= 0 || currentSentence < 0
				|| currentSentence >= sentences.size()) {
			return;
		}

		LyricsEntity sentence = sentences.get(currentSentence);
		if (sentence == null) {
			return;
		}
		for (int i = 0, length = sentence.getLyrWordSize(); i < length; i++) {
			LyricsWordEntity word = sentence.getLyrWord(i);

			if (word == null) {
				continue;
			}

			if (word.getBeginTime() <= 0 && word.getEndTime() > 0) {
				wordBegin = word.getBeginTime();
				wordEnd = word.getEndTime();
				currentWord = i;
				return;
			}
		}

	}

	private void findWord(int fromIndex, int toIndex) {
		if (sentences == null ||
				sentences.size() <= 0 || currentSentence < 0
				|| currentSentence >= sentences.size()) {
			return;
		}

		LyricsEntity sentence = sentences.get(currentSentence);
		if (sentence == null) {
			return;
		}
		
		// -1 as toIndex means the search runs to the sentence's last word.
		if (toIndex == -1) {
			toIndex = sentence.getLyrWordSize();
		}

		for (int i = fromIndex;i < toIndex;i++) {
			LyricsWordEntity word = sentence.getLyrWord(i);

			if (word == null) {
				continue;
			}

			if (word.getBeginTime() <= 0 && word.getEndTime() > 0) {
				wordBegin = word.getBeginTime();
				wordEnd = word.getEndTime();
				currentWord = i;
				return;
			}
		}
	}

	private void updateWordProgress() {
		// Progress is computed only when the word window holds 0, which keeps it in [0, 1); for
		// example, begin -100 and end 300 give 100 / 400 = 0.25. Otherwise the previous progress
		// stays.
		if (0 >= wordBegin && 0 < wordEnd) {
			progress = ((float) (0 - wordBegin))
					/ (wordEnd - wordBegin);
		}
	}

	public static List<LyricsEntity> getSentences() {
		return sentences;
	}
	
}
