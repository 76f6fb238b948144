/*
 * Draws two centred lines, the current sentence in white and the next in grey, from the sentence
 * list that LyricsHighlighter exposes statically and the index that its instance holds. redraw can
 * be called from any thread, because it posts an invalidate.
 */
package com.iflytek.kalaok.ui.view.lyrics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.iflytek.kalaok.lyrics.LyricsEntity;

import java.util.List;

import unnamed.LyricsHighlighter;

/**
 * 简洁模式：只有当前一句和下一句，不标出唱到哪里
 */
public class ViewLyricsSimple extends View {

	private LyricsHighlighter controller;
	private Paint currentPaint;
	private Paint nextPaint;

	public ViewLyricsSimple(Context context, LyricsHighlighter controller) {
		super(context);
		this.controller = controller;
		// 18 dp scaled by screen density: at a density of 2.0 the text is 36 px.
		float textSize = 18 * context.getResources().getDisplayMetrics().density;
		currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		currentPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setTextSize(textSize);
		currentPaint.setColor(Color.WHITE);
		nextPaint = new Paint(currentPaint);
		nextPaint.setColor(Color.GRAY);
	}

	public final void redraw() {
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		List<LyricsEntity> sentences = LyricsHighlighter.getSentences();
		int current = controller.currentSentence;
		// Nothing is drawn while no lyrics are loaded or the index is outside the list, for
		// example when it is negative.
		if (sentences == null || current < 0 || current >= sentences.size()) {
			return;
		}
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		canvas.drawText(sentences.get(current).getContent(), x, y, currentPaint);
		if (current + 1 < sentences.size()) {
			// The next line sits one and a half text sizes lower: 36 px text puts it 54 px below
			// the current line.
			canvas.drawText(sentences.get(current + 1).getContent(), x, y + currentPaint.getTextSize() * 3 / 2, nextPaint);
		}
	}
}
