/*
 * Draws the drawable as a circle inside the padded area. toBitmap turns the drawable into a
 * bitmap; onDraw scales it by the larger of the two fit ratios so it covers the area, centers it
 * with the shader matrix, and draws the inscribed circle at the stored alpha. setAlphaValue clamps
 * that alpha and redraws. When no bitmap can be made or the area is empty, the plain image is
 * drawn through an alpha layer instead.
 */
package com.torbevo.kalaok.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按 centerCrop 裁进内切圆，可以整体调透明度（按下变暗）。
 */
public class CircleImageView2 extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix matrix = new Matrix();
	private int alphaValue = 255;

	public CircleImageView2(Context context) {
		super(context);
	}

	public CircleImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 设置透明度，0 全透明到 255 不透明 */
	public void setAlphaValue(int alpha) {
		// Values out of range are clamped: 300 becomes 255 and -5 becomes 0.
		alphaValue = Math.max(0, Math.min(255, alpha));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int w = getWidth() - left - getPaddingRight();
		int h = getHeight() - top - getPaddingBottom();
		Bitmap bitmap = toBitmap(getDrawable());
		if (bitmap == null || w <= 0 || h <= 0) {
			// Nothing to cut into a circle: drawn as a plain image, still with the alpha.
			int save = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), alphaValue, Canvas.ALL_SAVE_FLAG);
			super.onDraw(canvas);
			canvas.restoreToCount(save);
			return;
		}
		// The larger ratio makes the bitmap cover the area. A 200x100 bitmap in a 100x100 area
		// gives max(0.5, 1.0) = 1.0, so the bitmap stays 200x100 and the extra width is cropped.
		float scale = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
		matrix.setScale(scale, scale);
		// Centers the scaled bitmap. In the example above, x moves by (100 - 200) / 2 = -50, plus
		// the left padding.
		matrix.postTranslate(left + (w - bitmap.getWidth() * scale) / 2, top + (h - bitmap.getHeight() * scale) / 2);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		paint.setAlpha(alphaValue);
		// The circle's diameter is the shorter side of the padded area, and the circle is centered
		// in that area.
		canvas.drawCircle(left + w / 2f, top + h / 2f, Math.min(w, h) / 2f, paint);
	}

	/** A bitmap drawable's own bitmap, or the drawable drawn at its own size; null without a size. */
	private Bitmap toBitmap(Drawable drawable) {
		if (drawable == null)
			return null;
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// A recycled bitmap can't be drawn, so it counts as no image.
			return bitmap == null || bitmap.isRecycled() ? null : bitmap;
		}
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		// Drawables with no intrinsic size, such as color drawables, give null, and onDraw then
		// uses its fallback.
		if (w <= 0 || h <= 0)
			return null;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The bounds are put back afterwards, since the same drawable may be drawn elsewhere.
		Rect old = drawable.copyBounds();
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		drawable.setBounds(old);
		return bitmap;
	}
}
