/*
 * Holds the colors, bounds and four preset Paint objects that a CircleProgress uses to draw. The
 * constructor builds each paint from the color fields as they are at that moment, so changing a
 * color field later does not recolor a paint.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.iflytek.custommv.videoplay.CircleProgress;

public final class CircleProgressPainter {
	public final CircleProgress circleProgress;
	public boolean drawEnabled = true;
	/**
	 * In Android's arc angles, -90 degrees starts a sweep at the top of the circle instead of at
	 * the right.
	 */
	public int startAngle = -90;
	private int progressColor = Color.parseColor("#CF005B");
	private int trackColor = Color.parseColor("#E0E1E5");
	private int backgroundColor = -1;
	private int centerX = 0;
	public RectF arcBounds = new RectF();
	public RectF innerBounds = new RectF();
	public int padding = 8;
	private int textColor = Color.parseColor("#C0C0C0");
	private int textSize;
	public Paint backgroundPaint;
	public Paint progressPaint;
	public Paint trackPaint;
	public Paint textPaint;

	public CircleProgressPainter(CircleProgress circleProgress2) {
		this.circleProgress = circleProgress2;
		// Computed once here from 13.0f and the host's context, then copied into textPaint below.
		this.textSize = AppUtils2.spToPx(CircleProgress.getHostContext(this.circleProgress), 13.0f);
		this.backgroundPaint = new Paint();
		this.backgroundPaint.setAntiAlias(true);
		this.backgroundPaint.setStyle(Paint.Style.FILL);
		this.backgroundPaint.setStrokeWidth(0.0f);
		this.backgroundPaint.setColor(this.backgroundColor);

		this.progressPaint = new Paint();
		this.progressPaint.setAntiAlias(true);
		this.progressPaint.setStyle(Paint.Style.FILL);
		this.progressPaint.setStrokeWidth(0.0f);
		this.progressPaint.setColor(this.progressColor);

		this.trackPaint = new Paint();
		this.trackPaint.setAntiAlias(true);
		this.trackPaint.setStyle(Paint.Style.FILL);
		this.trackPaint.setStrokeWidth(0.0f);
		this.trackPaint.setColor(this.trackColor);

		this.textPaint = new Paint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setColor(this.textColor);
		this.textPaint.setTextSize((float) this.textSize);
		// Center alignment makes the x passed to drawText the middle of the text.
		this.textPaint.setTextAlign(Paint.Align.CENTER);
	}
}
