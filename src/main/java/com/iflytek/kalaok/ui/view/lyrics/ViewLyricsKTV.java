/*
 * Draws a two-row karaoke display in which the current sentence and the next one swap between an
 * upper and a lower row as playback advances. Each onDraw reads the sentence index, word index and
 * word progress from the shared LyricsHighlighter and the list from its static getSentences. It
 * measures text with cached widths, then paints the current line through a LinearGradient whose
 * two close stops form a sharp split between highlightColor and white. Sentences wider than the
 * view scroll horizontally to keep the sung position centred. The song type decides whether the
 * split follows the sung word or sits at the right edge.
 */
package com.iflytek.kalaok.ui.view.lyrics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

import com.iflytek.kalaok.lyrics.LyricsEntity;
import com.torbevo.kalaok.R;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.FileLogger;
import unnamed.LyricsHighlighter;
import unnamed.ResultCallback2;

/**
 * 歌词ktv显示视图
 */
public class ViewLyricsKTV extends View implements ResultCallback2 {
	
	/**
	 * mainPaint draws the current sentence and gets a new shader each frame; nextPaint draws the
	 * upcoming sentence in plain white.
	 */
	private Paint mainPaint = null;
	private Paint nextPaint = null;
	private LyricsHighlighter controller = null;
	
	private Bitmap background;
	
	private float viewHeight;
	private float viewWidth;
	
	private int topOffset = 0;
	private int textSize = 0;
	private int lineSpacing = 0;
	private int horizontalMargin = 0;
	
	/**
	 * Sentence widths plus 30 px padding, re-measured only when the sentence changes.
	 */
	private float currentLineWidth = 0;
	private float nextLineWidth = 0;
	
	/**
	 * Cached text and width of the word being sung and of all words before it, re-measured only
	 * when those substrings change between frames.
	 */
	private String currentWord;
	private float currentWordWidth;
	private String prevWords;
	private float prevWordsWidth;
	
	/**
	 * Sentence index of the previous frame; -1 forces a measurement on the first draw.
	 */
	private int lastLineIndex = -1;
	private int highlightColor = Color.parseColor("#2894FF");
	
	private int songType;

	public ViewLyricsKTV(Context context, LyricsHighlighter controller) {

		super(context);

		this.controller = controller;

		this.textSize = dpToPx(20);
		nextPaint = new Paint();
		nextPaint.setTextAlign(Paint.Align.CENTER);
		nextPaint.setColor(Color.WHITE);
		nextPaint.setAntiAlias(true);
		nextPaint.setDither(true);
		nextPaint.setTextSize(textSize); 
		nextPaint.setTypeface(Typeface.DEFAULT_BOLD);

		mainPaint = new Paint();
		mainPaint.setTextAlign(Paint.Align.CENTER);
		mainPaint.setAntiAlias(true);
		mainPaint.setTextSize(textSize); 
		mainPaint.setColor(Color.WHITE);
		mainPaint.setTypeface(Typeface.DEFAULT_BOLD);

		topOffset = dpToPx(6);
		lineSpacing = dpToPx(5); // px
		horizontalMargin = dpToPx(6);

		background = BitmapFactory.decodeResource(getResources(), R.drawable.lyrics_ktv_bg);
		this.onDraw(null);
	}
	
	/**
	 * dp 转换为 px
	 */
	private int dpToPx(float dp) {
		// Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 truncates to 8.
		float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		
		// A null canvas draws nothing, so the constructor's onDraw(null) call returns here.
		if(canvas!=null){
			
			int currentSentenceIndex = this.controller.currentSentence;
			int currentWordIndex = this.controller.currentWord;
			float currentWordProgress = this.controller.progress;
			
			List<LyricsEntity> rowEntitys = LyricsHighlighter.getSentences();
			
			// Challenge or climax songs also need a non-negative word index; other types allow a
			// negative one, which is clamped to 0 below. Out-of-range input calls FileLogger.stop
			// and skips the frame.
			if(AppUtils2.isChallengeOrClimax(songType)){
				if(rowEntitys == null || currentSentenceIndex > LyricsHighlighter.getSentences().size() - 1 || currentSentenceIndex < 0 || currentWordIndex < 0){
					FileLogger.stop();
					return;
				}
			}else{
				if(rowEntitys == null || currentSentenceIndex > LyricsHighlighter.getSentences().size() - 1 || currentSentenceIndex < 0 ){
					FileLogger.stop();
					return;
				}
			}
			
			LyricsEntity sentence = rowEntitys.get(currentSentenceIndex);
			LyricsEntity nextSentence = null;
			if (currentSentenceIndex < rowEntitys.size() - 1) {
				nextSentence = rowEntitys.get(currentSentenceIndex + 1);
			}
			
			// Because lastLineIndex starts at -1, the first frame always measures; while on
			// sentence 0 the widths are measured again on every frame.
			if (currentSentenceIndex != lastLineIndex || (currentSentenceIndex == 0 && lastLineIndex == 0)) { // 每次换行都执行一次，缓存文字长度
				currentLineWidth = mainPaint.measureText(sentence.getContent()) + 30;
				nextLineWidth = 0;
				if (nextSentence != null) {
					nextLineWidth = nextPaint.measureText(nextSentence.getContent()) + 30;
				}
			}
			
			// The next sentence goes in the opposite row, so the rows swap roles on each sentence
			// change.
			boolean topSide = currentSentenceIndex % 2 == 0; // 第一 三 五 句 显示在顶部
			int start = currentWordIndex;
			if (start < 0) {
				start = 0;
			}
			
			Paint paint = null;
			LinearGradient lg = null;
			
			if (currentLineWidth > viewWidth) {
				String prev = sentence.getSubWords(0, start);
				if (!prev.equals(prevWords)) {
					prevWords = prev;
					prevWordsWidth = mainPaint.measureText(prevWords);
				}
				String word = sentence.getSubWords(start, start + 1);
				if (!word.equals(currentWord)) {
					currentWord = word;
					currentWordWidth = mainPaint.measureText(currentWord);
				}

				float scrollX = 0;
				float highlightX = prevWordsWidth + currentWordProgress * currentWordWidth;
				if (highlightX > viewWidth / 2 && currentLineWidth - highlightX > viewWidth / 2) {
					scrollX = highlightX  - viewWidth / 2;
				} else if (currentLineWidth - highlightX < viewWidth / 2) {
					scrollX = currentLineWidth - viewWidth;
				}
				
				// CLAMP paints everything left of the gradient start in highlightColor and
				// everything a fraction of a pixel past it white. For non-challenge songs the
				// split sits at viewWidth - 1, so the whole visible line turns highlightColor once
				// progress is non-zero and stays white (null shader) at zero progress. Challenge
				// or climax songs put the split at the sung position, shifted by scrollX.
				if (topSide) {
					if (!AppUtils2.isChallengeOrClimax(songType)) {
						if (!AppUtils2.isChallengeOrClimax(songType)) {
							if (currentWordProgress != 0) {
								lg = new LinearGradient(viewWidth - 1, 0, viewWidth + 20, 0, new int[] { highlightColor, Color.WHITE }, new float[] { 0, 0.01f }, Shader.TileMode.CLAMP);
							}
						} else {
							lg = new LinearGradient(0, 0, viewWidth, 0, new int[] { highlightColor, Color.WHITE }, new float[] { 0, 0.01f }, Shader.TileMode.CLAMP);
						}
						
					} else {
						lg = new LinearGradient(horizontalMargin * 2 - scrollX + prevWordsWidth + currentWordProgress * currentWordWidth - 1, 0, horizontalMargin * 2 - scrollX + prevWordsWidth + currentWordProgress
								* currentWordWidth, 0, new int[] { highlightColor, Color.WHITE }, new float[] { 0, 0.01f }, Shader.TileMode.CLAMP);
						
					}
				} else {
					if (!AppUtils2.isChallengeOrClimax(songType)) {
						if (!AppUtils2.isChallengeOrClimax(songType)) {
							if (currentWordProgress != 0) {
								lg = new LinearGradient(viewWidth - 1, 0, viewWidth + 20, 0, new int[] { highlightColor, Color.WHITE }, new float[] { 0, 0.01f }, Shader.TileMode.CLAMP);
							}
						} else {
							lg =  new LinearGradient(0, 0, viewWidth, 0, new int[] { highlightColor, Color.WHITE }, new float[] { 0, 0.01f }, Shader.TileMode.CLAMP);
						}
					} else {
						lg = new LinearGradient(horizontalMargin * 2  - scrollX + prevWordsWidth + currentWordProgress * currentWordWidth - 1, 0,
								horizontalMargin * 2  - scrollX + prevWordsWidth + currentWordProgress * currentWordWidth, 0, new int[] { highlightColor, Color.WHITE }, new float[] { 0, 0.01f }, Shader.TileMode.CLAMP);
						
					}
				}
				
				paint = this.mainPaint;
				
				// Setting a null lg clears the shader left from the previous frame.
				paint.setShader(lg);
				
				if (topSide) {
					// Baselines are measured up from the bottom: with viewHeight 200, textSize 55,
					// lineSpacing 14 and topOffset 17, the top row sits at 200-17-82-14 = 87 and
					// the bottom row at 200-14-27 = 159.
					canvas.drawText(sentence.getContent(), horizontalMargin + currentLineWidth / 2 - scrollX, viewHeight - topOffset - textSize * 3 / 2 - lineSpacing, paint);
				} else {
					canvas.drawText(sentence.getContent(), horizontalMargin + currentLineWidth / 2 - scrollX, viewHeight - lineSpacing - textSize / 2, paint);
				}
				// When the current line is on top, the next line goes in the bottom row,
				// right-aligned if it fits and left-aligned if it is wider than the view;
				// otherwise it goes left-aligned in the top row.
				if (nextSentence != null) {
					if (topSide) {// 第二行不做滚动
						if (nextLineWidth > viewWidth) {
							canvas.drawText(nextSentence.getContent(), horizontalMargin + nextLineWidth / 2, viewHeight - lineSpacing - textSize / 2, nextPaint);
						} else {
							canvas.drawText(nextSentence.getContent(), viewWidth - (nextLineWidth / 2 + horizontalMargin), viewHeight - lineSpacing - textSize / 2, nextPaint);
						}
					} else {
						canvas.drawText(nextSentence.getContent(), horizontalMargin + nextLineWidth / 2, viewHeight - topOffset - lineSpacing - textSize * 3 / 2, nextPaint);
					}
				}
			} else {
				// A line that fits does not scroll: in the top row it is left-aligned at the
				// margin and in the bottom row right-aligned, which is why the bottom-row split
				// starts from viewWidth - currentLineWidth.
				String prev = sentence.getSubWords(0, start);
				if (!prev.equals(prevWords)) {
					prevWords = prev;
					prevWordsWidth = mainPaint.measureText(prevWords);
				}
				String word = sentence.getSubWords(start, start + 1);
				if (!word.equals(currentWord)) {
					currentWord = word;
					currentWordWidth = mainPaint.measureText(currentWord);
				}
				
				if (topSide) {
					
					if (!AppUtils2.isChallengeOrClimax(songType)) {
						if (currentWordProgress != 0) {
							lg = new LinearGradient(viewWidth - 1, 0, viewWidth + 20, 0, new int[] { highlightColor, Color.WHITE }, new float[] { 0, 0.01f }, Shader.TileMode.CLAMP);
						}
					} else {
						lg = new LinearGradient(horizontalMargin * 2 + prevWordsWidth + currentWordProgress * currentWordWidth - 1, 0, horizontalMargin * 2 + prevWordsWidth + currentWordProgress * currentWordWidth,
								0, new int[] { highlightColor, Color.WHITE }, new float[] { 0, 0.01f }, Shader.TileMode.CLAMP);
						
					}
				} else {
					if (!AppUtils2.isChallengeOrClimax(songType)) {
						if (currentWordProgress != 0) {
							lg = new LinearGradient(viewWidth - 1, 0, viewWidth + 20, 0, new int[] { highlightColor, Color.WHITE }, new float[] { 0, 0.01f }, Shader.TileMode.CLAMP);
						}
					} else{
						lg = new LinearGradient(viewWidth - currentLineWidth + prevWordsWidth + currentWordProgress * currentWordWidth - 1, 0, viewWidth - currentLineWidth + prevWordsWidth
								 + currentWordProgress * currentWordWidth, 0, new int[] { highlightColor, Color.WHITE }, new float[] { 0, 0.01f }, Shader.TileMode.CLAMP);
						
					}
				}
				
				paint = this.mainPaint;
				paint.setShader(lg);
				
				if (topSide) {
					canvas.drawText(sentence.getContent(), horizontalMargin + currentLineWidth / 2, viewHeight - topOffset - textSize * 3 / 2 - lineSpacing, paint);
				} else {
					canvas.drawText(sentence.getContent(), viewWidth - currentLineWidth / 2 - horizontalMargin, viewHeight - lineSpacing - textSize / 2, paint);
				}
				if (nextSentence != null) {
					if (topSide) {// 第二行不做滚动
						if (nextLineWidth > viewWidth) {
							canvas.drawText(nextSentence.getContent(), horizontalMargin + nextLineWidth / 2, viewHeight - lineSpacing - textSize / 2, nextPaint);
						} else {
							canvas.drawText(nextSentence.getContent(), viewWidth - (nextLineWidth / 2 + horizontalMargin), viewHeight - lineSpacing - textSize / 2, nextPaint);
						}
					} else {
						canvas.drawText(nextSentence.getContent(), horizontalMargin + nextLineWidth / 2, viewHeight - topOffset - lineSpacing - textSize * 3 / 2, nextPaint);
					}
				}
			}
			// Saved so the next frame can tell whether the sentence changed and its widths need
			// re-measuring.
			lastLineIndex = currentSentenceIndex;
		}
	}

	public void setSongType(int songType) {
		this.songType = songType;
	}
	
	public final void redraw(){
		// postInvalidate lets callers on any thread request the next onDraw.
		postInvalidate();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Both stay 0 until the first layout; the width decides between the scrolling and the
		// fixed branch.
		viewHeight = h;
		viewWidth = w;
	}

}
