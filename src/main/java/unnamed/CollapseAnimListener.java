package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sing panel animation end: the panel has slid up: its container is hidden.
 */
final class CollapseAnimListener implements Animation.AnimationListener {
	private KtvSingPanel panel;

	CollapseAnimListener(KtvSingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		panel.layoutContainer.setVisibility(View.GONE);
	}
}
