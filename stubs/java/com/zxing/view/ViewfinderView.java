// Small working replacement of com.zxing.view.ViewfinderView from zxing's Android capture code,
// which no registry serves: draws the scan frame over the camera preview, the rest dimmed, with the
// red line across the frame; tells a listener where the frame lies.
package com.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.LayoutChangeListener;

/**
 * Unlike zxing's capture view, which keeps redrawing itself on a short delay to animate its laser
 * line, this view draws a fixed frame only when it is invalidated, and it sizes the square from
 * its own dimensions.
 */
public final class ViewfinderView extends View {
	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xff43a047;
	private static final int LASER_COLOR = 0xffe53935;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LayoutChangeListener layoutChangeListener;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void drawViewfinder() {
		invalidate();
	}

	public void setLayoutChangeListener(LayoutChangeListener listener) {
		layoutChangeListener = listener;
	}

	/** 扫描框：居中的正方形，边长为短边的四分之三 */
	private Rect frame(int width, int height) {
		int side = Math.min(width, height) * 3 / 4;
		return new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		final Rect frame = frame(w, h);
		// 布局完了再告诉侦听，它要重新摆放别的视图
		post(new Runnable() {
			@Override
			public void run() {
				if (layoutChangeListener != null) {
					layoutChangeListener.onLayoutChanged(frame);
				}
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		Rect frame = frame(width, height);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setColor(LASER_COLOR);
		canvas.drawRect(frame.left + 4, frame.centerY() - 1, frame.right - 4, frame.centerY() + 2, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(FRAME_COLOR);
		canvas.drawRect(frame, paint);
	}
}
