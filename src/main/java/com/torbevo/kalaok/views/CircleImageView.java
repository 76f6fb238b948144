/*
 * Draws a bitmap drawable as a circle: the bitmap is stretched to the view's width and height,
 * used as a clamped shader, and a circle with a radius of half the shorter side is drawn at the
 * center.
 */
package com.torbevo.kalaok.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按视图大小缩放后裁成圆
 */
public class CircleImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable d = getDrawable();
		// Drawables that are not bitmaps, and a view not yet laid out, fall back to ordinary
		// ImageView drawing.
		if (!(d instanceof BitmapDrawable) || getWidth() == 0 || getHeight() == 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap src = ((BitmapDrawable) d).getBitmap();
		// Both sides are stretched on their own, so a 100x50 bitmap in an 80x80 view becomes
		// 80x80.
		Bitmap scaled = Bitmap.createScaledBitmap(src, getWidth(), getHeight(), true);
		paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// For a 120x80 view the radius is 40 and the center is (60, 40), so the sides of the image
		// are cut off.
		float r = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
	}
}
