/*
 * Scrolls a single line of text from right to left across a transparent surface drawn above the
 * window. prepareText measures the text and works out the start and end positions. startScroll
 * runs a ScrollTask on a new thread, and onDraw paints each frame straight onto the holder's
 * canvas, moving the text by speed pixels per frame. When the text has fully left the view, the
 * optional end listener is notified and the scroll starts again from the right edge.
 */
package com.iflytek.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import unnamed.AutoEndListener;
import unnamed.DisplayUtils;
import unnamed.ScrollTask;

/**
 * 自动滚动文字视图
 *
 */
public class AutoScrollView extends SurfaceView implements SurfaceHolder.Callback, View.OnClickListener {
	private static final String TAG = AutoScrollView.class.getSimpleName();
	private SurfaceHolder holder;
	private boolean surfaceReady;
	/**
	 * textWidth, viewWidth, scrollX, loopStart and loopEnd are pixels set by prepareText; the
	 * text's x position is loopStart - scrollX.
	 */
	private float textWidth = 0;
	private float viewWidth = 0;
	private float scrollX = 0;
	private float textY = 0;
	private boolean running;
	private float loopStart = 0;
	private float loopEnd = 0;
	private boolean scrolling = false;
	private Paint paint = null;
	private String displayText = "";
	private String text;
	private int textSize = 16;
	private int textColor =0xffffffff;
	private float speed=3;
	private AutoEndListener endListener;
	/**
	 * The size, color and speed setters only take effect for size and color at the next
	 * prepareText; speed is read on every frame.
	 */
	public void setIAutoEndListener(AutoEndListener listener){
		this.endListener=listener;
	}
	public void setSize(int size){
		this.textSize=size;
	}
	public void setColor(int color){
		this.textColor=color;
	}
	public void setSpeed(float speed){
		this.speed=speed;
	}
	public AutoScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public AutoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public AutoScrollView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		this.holder = this.getHolder();
		this.holder.addCallback(this);
		this.setZOrderOnTop(true);
		this.holder.setFormat(-2);
		this.setOnClickListener(this);
	}

	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * Creates the paint on first use and recomputes the geometry from the current text and
	 * settings. When text is null, only the paint is updated and the previous geometry stays.
	 */
	public final void prepareText(WindowManager wm) {

		if (paint == null) {
			paint = new Paint();
		}
		paint.setColor(textColor);

		// textSize is in dp and is converted to pixels here.
		int size = DisplayUtils.dipToPx(getContext(), textSize);
		
		paint.setTextSize(size);

		if (text != null) {
			this.displayText = text.toString();
			this.textWidth = paint.measureText(this.displayText);
			// getWidth is 0 before layout, so the display width is used instead when a
			// WindowManager is passed.
			this.viewWidth = this.getWidth();

			// 这里是为了获取视图的宽度，因为实在Activity中不能直接获取宽度的。
			if (this.viewWidth==0&&wm != null) {
				this.viewWidth = wm.getDefaultDisplay().getWidth();
			}
			// Example: view 400, text 100 gives scrollX 100, loopStart 500 and loopEnd 600, so the
			// text starts at x = 400 (the right edge). It reaches x = 0 when scrollX is 500 and x
			// = -100, fully out of view, at 600.
			this.scrollX =this.textWidth;
			loopStart =this.viewWidth + this.textWidth;
			loopEnd = this.viewWidth + this.textWidth * 2;
			// The baseline sits one text size below the top padding.
			this.textY = paint.getTextSize() + getPaddingTop();
		}
	}

	public final boolean isThreadAlive() {
		return this.thread != null;
	}

	public static boolean isRunning(AutoScrollView scrollView) {
		return scrollView.running;
	}

	private Thread thread;

	private Runnable scrollTask = new ScrollTask(this);

	/**
	 * Each call starts a new thread on the same Runnable.
	 */
	public final void startScroll() {
		this.scrolling = true;
		this.running = true;
		thread = new Thread(scrollTask);
		thread.start();
	}

	public final void stopScroll() {
		this.scrolling = false;
		this.running = false;
		// After the callback is removed, surfaceReady no longer follows surface creation or
		// destruction.
		this.holder.removeCallback(this);
		if (thread != null) {
			thread.interrupt();
			try {
				// join blocks the calling thread until the scroll task returns.
				thread.join();	
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} 
	}

	@Override
	public void onDraw(Canvas canvas) {

		if (!this.surfaceReady)
			return;
		
		try {
			// The canvas passed in is replaced by the holder's own canvas; null means the surface
			// is not available.
			canvas = this.holder.lockCanvas();
			if (canvas == null)
				return;

			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			canvas.drawText(this.displayText, loopStart - scrollX, textY, paint);

			// When scrolling is off, the frame is still drawn but the position is frozen; the
			// finally block still posts the canvas.
			if (!this.scrolling){
				return;
			}
			scrollX += speed;
			if (scrollX > loopEnd) {
				if(endListener!=null){
					endListener.onAutoEnd();
				}
				// The reset puts x back at viewWidth, so each loop starts again at the right edge.
				scrollX = textWidth;
			}
		} finally {
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.surfaceReady = true;		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.surfaceReady = false;
	}

	@Override
	public void onClick(View v) {

	}
	@Override
	protected void onMeasure(final int widthSpec, final int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		int width = MeasureSpec.getSize(widthSpec);
		// paint is created only in prepareText, so that method must run before the view is
		// measured. Height is the font's ascent-to-descent span rounded up, and width is whatever
		// the spec gives.
		Paint.FontMetrics fm = paint.getFontMetrics();
		int height = (int) Math.ceil(fm.descent - fm.ascent);
		
		this.setMeasuredDimension(width, height);
	}
}
