/*
 * Draws the image clipped to a rounded rectangle the size of the view, with a corner radius of 6
 * dp fixed at construction.
 */
package com.torbevo.kalaok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：图片按四个圆角裁剪后画出
 */
public class CircleCornerImageView extends ImageView {

	private final Path clip = new Path();
	private final RectF rect = new RectF();
	private final float radius;

	public CircleCornerImageView(Context context) {
		this(context, null);
	}

	public CircleCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts 6 dp to pixels; on a screen of density 2.0 the radius is 12 px.
		radius = 6 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The rectangle is rebuilt on every draw from the current size, so the clip follows a
		// resize; save and restore keep the clip off any later drawing on the same canvas.
		rect.set(0, 0, getWidth(), getHeight());
		clip.reset();
		clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
