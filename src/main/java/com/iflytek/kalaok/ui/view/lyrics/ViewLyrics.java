/*
 * Stacks four lyric views that share one LyricsHighlighter, each filling the whole frame. Each
 * setMode branch shows exactly one of them and hides the other three. Lyrics arrive either as a
 * Reader parsed by LyricsXmlParser or as a ready list, and both paths pass the sentences to the
 * shared highlighter's setSentences. The KTV and normal views then read the current sentence, word
 * and progress from that highlighter.
 */
package com.iflytek.kalaok.ui.view.lyrics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iflytek.kalaok.lyrics.LyricsEntity;

import java.io.Reader;
import java.util.List;

import unnamed.LyricsHighlighter;
import unnamed.LyricsXmlParser;

public class ViewLyrics extends FrameLayout {

	public ViewLyricsNormal normalView = null;
	public ViewLyricsKTV ktvView = null;
	public ViewLyricsSimple simpleView = null;
	public ViewLyricsSingleLine singleLineView = null;
	
	// 1: 普通模式, 2: KTV模式, 0: 简洁模式, 其他: 单行模式
	public int mode = 0;
	
	private LyricsHighlighter controller = null;
	
	private List<LyricsEntity>  lyricsEntities = null;

	public ViewLyrics(Context context) {

		this(context, null);
	}

	public ViewLyrics(Context context, AttributeSet attrs) {

		this(context, attrs, 0);
	}

	public ViewLyrics(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		
        // The highlighter is created first because every child view receives it in its
        // constructor.
        controller = new LyricsHighlighter(this);
		
        normalView = new ViewLyricsNormal(this.getContext(), controller);
		ktvView = new ViewLyricsKTV(this.getContext(), controller);
		simpleView = new ViewLyricsSimple(this.getContext(), controller);
		singleLineView = new ViewLyricsSingleLine(getContext(), controller);

		// Later children sit above earlier ones, but since all except one are GONE, visibility
		// rather than add order decides what shows.
		this.addView(ktvView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		this.addView(normalView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		this.addView(simpleView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		this.addView(singleLineView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		// mode still holds its initial 0 here, so construction leaves only simpleView visible
		// until setMode picks another view.
		if (mode == 1) {
			
			ktvView.setVisibility(GONE);
			simpleView.setVisibility(GONE);
			singleLineView.setVisibility(GONE);
			
		} else if (mode == 2) {
			normalView.setVisibility(GONE);
			simpleView.setVisibility(GONE);
			singleLineView.setVisibility(GONE);
		} else if (mode == 0) {
			ktvView.setVisibility(GONE);
			normalView.setVisibility(GONE);
			singleLineView.setVisibility(GONE);
		} else {
			ktvView.setVisibility(GONE);
			normalView.setVisibility(GONE);
			simpleView.setVisibility(GONE);
		}
		
	}
	
	/**
	 * Replaces any earlier lyrics; the parsed list is kept in lyricsEntities and handed to the
	 * highlighter.
	 */
	public void setLyricsInputReader(Reader input) {
		lyricsEntities = new LyricsXmlParser().parse(input);
		controller.setSentences(lyricsEntities);
	}
	
	public void setLyricsEntitys(List<LyricsEntity>list){
		lyricsEntities = list;
		controller.setSentences(lyricsEntities);
	}
	
	/**
	 * Any value other than 0, 1 or 2 selects the single-line view. Each branch hides the other
	 * views and then refreshes the one it shows: the normal view scrolls to the current sentence,
	 * the KTV and simple views post a redraw, and the single-line view is invalidated.
	 */
	public void setMode(int mode) {
		
		this.mode = mode;
		if (mode == 1) {
			ktvView.setVisibility(GONE);
			simpleView.setVisibility(GONE);
			singleLineView.setVisibility(GONE);
			normalView.setVisibility(VISIBLE);
			normalView.scrollToCurrentLine();
		} else if (mode == 2) {
			normalView.setVisibility(GONE);
			simpleView.setVisibility(GONE);
			singleLineView.setVisibility(GONE);
			ktvView.setVisibility(VISIBLE);
			ktvView.redraw();
		} else if (mode == 0) {
			normalView.setVisibility(GONE);
			simpleView.setVisibility(VISIBLE);
			ktvView.setVisibility(GONE);
			singleLineView.setVisibility(GONE);
			simpleView.redraw();
		} else {
			normalView.setVisibility(GONE);
			simpleView.setVisibility(GONE);
			ktvView.setVisibility(GONE);
			singleLineView.setVisibility(VISIBLE);
			singleLineView.postInvalidate();
		}
	}
	
	/**
	 * Only the KTV view receives the song type, which picks its highlight style in onDraw.
	 */
	public void setSongType(int songType) {
		ktvView.setSongType(songType);
	}
}
