package unnamed;

import android.view.animation.Animation;

/**
 * Sing panel animation end: the panel has slid back: the slide is cleared.
 */
final class ExpandAnimListener implements Animation.AnimationListener {
	private KtvSingPanel panel;

	ExpandAnimListener(KtvSingPanel panel) {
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
		panel.contentView.clearAnimation();
	}
}
