package unnamed;

import com.iflytek.kalaok.lyrics.LyricsEntity;
import com.iflytek.kalaok.ui.view.lyrics.ViewLyrics;

/**
 * A one-shot task that recomputes highlight progress and then redraws the renderer for the active
 * display mode.
 */
final class LyricsRefreshTask implements Runnable{

	private LyricsHighlighter owner = null;
	
	LyricsRefreshTask(LyricsHighlighter extLrcHander){
		this.owner = extLrcHander;
	}
	
	@Override
	public void run() {
		
		if(LyricsHighlighter.sentences != null && LyricsHighlighter.sentences.size() > 0){
			LyricsEntity sentence = LyricsHighlighter.sentences.get(0);
			if(sentence != null && sentence.getLyrWordSize() > 0){
				// The returned value is discarded; the call only reads the first word.
				sentence.getLyrWord(0).getBeginTime();
			}
		}
		this.owner.updateProgress();

		ViewLyrics lyrics = owner.viewLyrics;
		// Modes 0, 1 and 2 pick a specific view, and any other value falls back to the single-line
		// view, as ViewLyrics.setMode shows them.
		if (lyrics.mode == 1) {
			lyrics.normalView.scrollToCurrentLine();
		} else if (lyrics.mode == 2) {
			lyrics.ktvView.postInvalidate();
		} else if (lyrics.mode == 0) {
			lyrics.simpleView.redraw();
		} else {
			lyrics.singleLineView.postInvalidate();
		}
	}

}
