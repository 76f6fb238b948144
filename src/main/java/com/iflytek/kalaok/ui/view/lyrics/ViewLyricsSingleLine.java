/*
 * Draws the controller's current sentence centred in the view in white, then draws its sung prefix
 * over it in blue from the same origin. It reads the shared sentence list and the controller's
 * sentence and word indices on every draw and keeps no state of its own.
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
 * 单行模式：只有当前一句，已唱的字用高亮色
 */
public class ViewLyricsSingleLine extends View {

	private LyricsHighlighter controller;
	private Paint paint;
	private Paint sungPaint;

	public ViewLyricsSingleLine(Context context, LyricsHighlighter controller) {
		super(context);
		this.controller = controller;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(18 * context.getResources().getDisplayMetrics().density);
		paint.setColor(Color.WHITE);
		// The highlight paint copies every setting of the base paint and changes only the colour,
		// so the prefix lies exactly over the white glyphs.
		sungPaint = new Paint(paint);
		sungPaint.setColor(Color.parseColor("#2894FF"));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		List<LyricsEntity> sentences = LyricsHighlighter.getSentences();
		int current = controller.currentSentence;
		if (sentences == null || current < 0 || current >= sentences.size()) {
			return;
		}
		LyricsEntity sentence = sentences.get(current);
		String text = sentence.getContent();
		// 已唱的字：当前字之前的，加上当前字唱过的部分
		int sung = 0;
		// Counts the characters of the words before currentWord; e.g. words "ab" and "cde" with
		// currentWord 1 give sung = 2.
		for (int i = 0; i < controller.currentWord && i < sentence.getLyrWordSize(); i++) {
			sung += sentence.getLyrWord(i).getWord().length();
		}
		// Clamps so the substring cannot run past the text; e.g. text length 4 with word lengths
		// summing to 6 gives 4.
		sung = Math.min(text.length(), sung);
		float x = (getWidth() - paint.measureText(text)) / 2f;
		float y = getHeight() / 2f;
		canvas.drawText(text, x, y, paint);
		if (sung > 0) {
			canvas.drawText(text.substring(0, sung), x, y, sungPaint);
		}
	}
}
