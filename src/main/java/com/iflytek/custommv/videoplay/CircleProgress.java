/*
 * Custom view that draws a circular percentage indicator. Its geometry and paints live in a
 * CircleProgressPainter created with the view. onSizeChanged centers a square arc box in the view
 * and a smaller inner box inside it. onDraw paints a full track, a sweep for the progress, an
 * inner disc over the center and the percent text. setmSubCurProgress stores the value and asks
 * for a redraw.
 */
package com.iflytek.custommv.videoplay;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CircleProgressPainter;

/**
 * 圆形进度：底色圆、灰色轨道和按百分比画出的扇形，中间写百分数。
 */
public class CircleProgress extends View {

	private Context context;
	private CircleProgressPainter painter;
	/**
	 * Treated as a percentage: 0 draws no sweep and 100 a full circle; values outside 0 to 100 are
	 * not clamped.
	 */
	private int mSubCurProgress;

	public CircleProgress(Context context) {
		this(context, null);
	}

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.painter = new CircleProgressPainter(this);
	}

	public static Context getHostContext(CircleProgress progress) {
		return progress.context;
	}

	public void setmSubCurProgress(int progress) {
		this.mSubCurProgress = progress;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The shorter side is used so the circle stays round. E.g. w 200, h 120 and padding 10
		// give size 120 and an arc box from (50,10) to (150,110).
		int size = Math.min(w, h);
		painter.arcBounds.set((w - size) / 2 + painter.padding, (h - size) / 2 + painter.padding,
				(w + size) / 2 - painter.padding, (h + size) / 2 - painter.padding);
		painter.innerBounds.set(painter.arcBounds);
		// The inner box is inset by the padding again, e.g. to (60,20) to (140,100), which leaves
		// a ring as wide as the padding for the sweep.
		painter.innerBounds.inset(painter.padding, painter.padding);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn while the painter's flag is off.
		if (!painter.drawEnabled) {
			return;
		}
		// The full track is drawn first and the progress sweep over it from startAngle. E.g. 25
		// percent sweeps 360*25/100 = 90 degrees, and float math gives 33 percent a sweep of
		// 118.8.
		canvas.drawArc(painter.arcBounds, 0, 360, true, painter.trackPaint);
		canvas.drawArc(painter.arcBounds, painter.startAngle, 360f * mSubCurProgress / 100, true, painter.progressPaint);
		// The inner disc covers the middle of both pie wedges, leaving only a ring visible.
		canvas.drawOval(painter.innerBounds, painter.backgroundPaint);
		// Ascent is negative, so shifting the baseline by half of ascent plus descent centers the
		// text vertically in the inner box.
		canvas.drawText(mSubCurProgress + "%", painter.innerBounds.centerX(),
				painter.innerBounds.centerY() - (painter.textPaint.ascent() + painter.textPaint.descent()) / 2,
				painter.textPaint);
	}
}
