package unnamed;

import android.view.View;

import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.picksong.SelectSongVoiceFragment;

import java.util.ArrayList;

/**
 * Listening on the voice page: shows the listening look while speech comes, writes what was
 * heard and, with the last result, searches it from the first page.
 */
public final class VoiceRecognizerListener implements RecognizerListener {
	private SelectSongVoiceFragment fragment;

	public VoiceRecognizerListener(SelectSongVoiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBeginOfSpeech() {
		SelectSongVoiceFragment.updateListeningState(fragment, View.VISIBLE);
	}

	@Override
	public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
		if (!SelectSongVoiceFragment.isActive(fragment)) {
			return;
		}
		StringBuilder text = new StringBuilder(SelectSongVoiceFragment.getResultText(fragment).getText());
		for (RecognizerResult r : results) {
			text.append(r.text);
		}
		SelectSongVoiceFragment.getResultText(fragment).setText(text);
		if (isLast) {
			// The recognizer ends a phrase with its punctuation, which is no part of a song's name.
			String phrase = text.toString().replaceAll("[\\p{P}\\s]+$", "");
			if (StrUtils.isNotBlank(phrase)) {
				SelectSongVoiceFragment.resetPage(fragment, 1);
				SelectSongVoiceFragment.runSearch(fragment, phrase);
			}
		}
	}

	@Override
	public void onEnd(SpeechError error) {
		if (SelectSongVoiceFragment.isActive(fragment)) {
			SelectSongVoiceFragment.updateListeningState(fragment, View.GONE);
		}
	}
}
