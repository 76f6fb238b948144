/*
 * Draws every sentence as a vertically scrolling list on a transparent SurfaceView, with the
 * current sentence at the centre, highlighted word by word. Drawing only works while the surface
 * exists: surfaceCreated sets surfaceReady and draws through scrollToCurrentLine, and
 * surfaceDestroyed clears the flag. scrollToCurrentLine feeds the pixel distance to the new
 * sentence into a SmoothProgress, and each onDraw subtracts that scroller's nextDelta from
 * scrollOffset. Sentence i is drawn at viewHeight/2 + i*(textSize+lineGap) + scrollOffset.
 */
package com.iflytek.kalaok.ui.view.lyrics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.iflytek.kalaok.lyrics.LyricsEntity;

import java.util.List;

import unnamed.LyricsHighlighter;
import unnamed.SmoothProgress;

/**
 * 歌词正常显示
 */
public class ViewLyricsNormal extends SurfaceView implements SurfaceHolder.Callback {
	
	private Paint highlightPaint = null;
	private Paint normalPaint = null;
	/**
	 * Sentence last drawn as current; onDraw updates it from controller.currentSentence.
	 */
	private int currentLine = 0;
	private LyricsHighlighter controller = null;
	
	/**
	 * Width of the highlighted sentence; 0 means drawCurrentLine measures it again.
	 */
	private float currentLineWidth = 0;
	
	private int textSize = 0;
	private int lineGap = 0;
	private float viewHeight;
	private float viewWidth;
	/**
	 * scrollOffset grows negative as the list moves up; lastScrollTarget is the absolute offset
	 * last requested.
	 */
	private float scrollOffset = 0;
	private float lastScrollTarget = 0;
	private SmoothProgress scroller = null;
	private SmoothProgress targetScroller = null;
	
	private boolean surfaceReady = false;
	private SurfaceHolder surfaceHolder;

	public ViewLyricsNormal(Context context, LyricsHighlighter controller) {

		super(context);

		this.controller = controller;

		this.textSize = dpToPx(19);

		this.normalPaint = new Paint();
		this.normalPaint.setTextAlign(Paint.Align.CENTER);
		this.normalPaint.setColor(Color.WHITE);
		this.normalPaint.setAntiAlias(true);
		this.normalPaint.setDither(true);
		this.normalPaint.setTextSize(this.textSize);
		// Alpha 155 dims the other lines against the opaque highlighted one.
		this.normalPaint.setAlpha(155);
		normalPaint.setTypeface(Typeface.DEFAULT_BOLD);

		highlightPaint = new Paint();
		highlightPaint.setTextAlign(Paint.Align.CENTER);
		highlightPaint.setAntiAlias(true);
		highlightPaint.setTextSize(this.textSize);
		highlightPaint.setColor(Color.WHITE);
		this.highlightPaint.setTypeface(Typeface.DEFAULT_BOLD); 

		this.lineGap = dpToPx(10); // px
		
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		// The surface sits above the window with a transparent format, and each frame is cleared,
		// so only the text shows.
		setZOrderOnTop(true);
		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		
		targetScroller = new SmoothProgress();
		// Both fields refer to the same scroller, so the distance fed to targetScroller is what
		// onDraw consumes.
		scroller = targetScroller;
	}

	/**
	 * dp 转换为 px
	 */
	private int dpToPx(float dp) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 滚到当前行
	 */
	public final void scrollToCurrentLine() {
		
		int currentSentence = controller.currentSentence;
		
		// -1 means no sentence yet; an unchanged sentence needs no new scroll.
		if (currentLine != currentSentence && currentSentence != -1) {
			
			// With 80 px per line, moving from sentence 2 (target 160) to sentence 5 (target 400)
			// feeds 240 to the scroller.
			float target = currentSentence * (this.lineGap + this.textSize);
			
			targetScroller.update(target - lastScrollTarget);
			lastScrollTarget = target;
			targetScroller.setDuration(500);
			targetScroller.reset();
		}
		// Passing null makes onDraw lock the surface's own canvas; it returns at once if the
		// surface is not ready.
		this.onDraw(null);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		
		if(!surfaceReady){
			return;
		}	
		if (canvas == null) {
			canvas = surfaceHolder.lockCanvas();
		}
		if (canvas != null) {
			
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			// Example: after scrolling 240 px with 80 px per line, scrollOffset is -240, so
			// visibleLine below is 3.
			scrollOffset -= scroller.nextDelta();
			
			int visibleLine = (int) (-this.scrollOffset / (this.lineGap + this.textSize));
			
			List<LyricsEntity> sentences = LyricsHighlighter.getSentences();
			// 边界判断
			int currentSentence = controller.currentSentence;
			// With no list or a negative sentence index, the cleared canvas is still posted so the
			// surface stays unlocked.
			if (sentences == null || currentSentence > LyricsHighlighter.getSentences().size() || currentSentence < 0) {
				surfaceHolder.unlockCanvasAndPost(canvas);
				return;
			}
	
			// 换行操作，当前歌词的长度设为0
			if (currentSentence != this.currentLine) {
				this.currentLineWidth = 0;
			}
			this.currentLine = currentSentence;
			
			// Walks upward from the centre line until a baseline rises above the top edge; the
			// next loop walks downward until one falls below the bottom.
			for (int i=visibleLine;i>=0;--i) {
			
				if (i < 0) {
					break;
				} else if (i >= sentences.size()) {
					break;
				}
				LyricsEntity sentence = sentences.get(i);
				if (sentence == null) {
					continue;
				}
				if (viewHeight / 2 + (this.textSize + this.lineGap) * i + scrollOffset < 0) {
					break;
				}
				if (this.currentLine == i) {
					this.drawCurrentLine(sentences.get(i), canvas);
				} else {
					this.drawLine(sentence, canvas, i);
				}	
			}
			
			for (int i=visibleLine + 1;i<sentences.size();++i) {
					
				if (i < 0) {
					continue;
				} else if (i >= sentences.size()) {
					break;
				}
				LyricsEntity sentence = sentences.get(i);
				if (sentence == null) {
					continue;
				}
				if (viewHeight / 2 + (this.textSize + this.lineGap) * i + scrollOffset > viewHeight) {
					break;
				}
				if (this.currentLine == i) {
					this.drawCurrentLine(sentences.get(i), canvas);
				} else {
					this.drawLine(sentence, canvas, i);
				}	
			}

			surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}

	/**
	 * 绘制普通文字
	 * 
	 * @param sentenceIndex
	 *            所在行号
	 */
	private void drawLine(LyricsEntity sentence, Canvas canvas, int sentenceIndex) {

		canvas.drawText(sentence.getContent(), viewWidth / 2, viewHeight / 2 + (this.lineGap + this.textSize) * sentenceIndex
				+ this.scrollOffset, this.normalPaint);
	}

	/**
	 * 绘制高亮文字
	 */
	private void drawCurrentLine(LyricsEntity sentence, Canvas canvas) {
		int currentSentence = this.controller.currentSentence;
		int currentWord = this.controller.currentWord;
		double currentWordProgress = this.controller.progress;

		// Measured once per sentence, since onDraw resets the width to 0 only when the line
		// changes.
		if (this.currentLineWidth == 0) {
			this.currentLineWidth = this.highlightPaint.measureText(sentence.getContent());
		}
		// Before the first word starts no shader is set, so the whole current line draws plain white.
		if (currentWord == 0 && currentWordProgress <= 0) {
			this.highlightPaint.setShader(null);
		} else {
			String prevWords = sentence.getSubWords(0, currentWord);
			float prevWordsWidth = this.highlightPaint.measureText(prevWords) + 5;
			String currentWordString = sentence.getSubWords(currentWord, currentWord + 1);
			float currentWordWidth = this.highlightPaint.measureText(currentWordString) + 5;

			LinearGradient lg = new LinearGradient((int) (viewWidth / 2 - this.currentLineWidth / 2 + prevWordsWidth
					+ currentWordProgress * currentWordWidth - 1), 0, (int) (viewWidth / 2 - this.currentLineWidth
					/ 2 + prevWordsWidth + currentWordProgress * currentWordWidth), 0, new int[] { 0xFF00FF00,
					Color.WHITE }, new float[] { 0, 0.01f }, Shader.TileMode.CLAMP);
			this.highlightPaint.setShader(lg);
		}

		// The y position comes from the controller's sentence index, which onDraw has just copied
		// into currentLine.
		canvas.drawText(sentence.getContent(), viewWidth / 2, viewHeight / 2 + (this.lineGap + this.textSize)
				* currentSentence + this.scrollOffset, this.highlightPaint);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		// Set before scrolling so that the onDraw call inside scrollToCurrentLine can draw.
		surfaceReady = true;
		scrollToCurrentLine();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
		// Stops onDraw from locking a canvas on a surface that no longer exists.
		surfaceReady = false;
	}
}
