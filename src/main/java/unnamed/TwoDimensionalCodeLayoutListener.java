/*
 * Positions two views around a reported rectangle when layout changes. The view from
 * TwoDimensionalCodeActivity.a gets a top margin 80dp above the rectangle's top. The view from b
 * gets one 40dp below its bottom and is then made visible.
 */
package unnamed;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;

public final class TwoDimensionalCodeLayoutListener implements LayoutChangeListener {
	private TwoDimensionalCodeActivity activity;
	private DisplayMetrics metrics;

	public TwoDimensionalCodeLayoutListener(TwoDimensionalCodeActivity activity, DisplayMetrics metrics) {
		this.activity = activity;
		this.metrics = metrics;
	}

	@Override
	public final void onLayoutChanged(Rect rect) {
		FileLogger.init();
		// The cast requires the view's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) TwoDimensionalCodeActivity.a(activity).getLayoutParams();
		// Density converts dp to pixels. With density 2.0 and rect.top 600, the margin is
		// round(600 − 160) = 440.
		layoutParams.topMargin = Math.round(rect.top - metrics.density * 80.0F);
		TwoDimensionalCodeActivity.a(activity).setLayoutParams(layoutParams);
		layoutParams = (RelativeLayout.LayoutParams) TwoDimensionalCodeActivity.b(activity).getLayoutParams();
		// With density 2.0 and rect.bottom 1000, the margin is round(1000 + 80) = 1080.
		layoutParams.topMargin = Math.round(rect.bottom + metrics.density * 40.0F);
		TwoDimensionalCodeActivity.b(activity).setLayoutParams(layoutParams);
		TwoDimensionalCodeActivity.b(activity).setVisibility(View.VISIBLE);
	}
}
