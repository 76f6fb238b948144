/*
 * Scroller whose every scroll lasts duration milliseconds, 250 by default. Both startScroll
 * overloads call the five-argument base method with duration, so a duration passed by the caller
 * is ignored.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 翻页的滚动：时长 duration（毫秒）由调用者设
 */
public final class ViewPagerScroller extends Scroller {
	public int duration = 250;

	public ViewPagerScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
		// It calls super rather than this, so it doesn't recurse into the override.
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}
}
