package unnamed;

import android.view.animation.Animation;

/**
 * Sing panel animation end: the lyrics and score have faded in: the fade is cleared.
 */
final class ExpandFadeListener implements Animation.AnimationListener {
	private KtvSingPanel panel;

	ExpandFadeListener(KtvSingPanel panel) {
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
		panel.lyricsView.clearAnimation();
		panel.scoreText.clearAnimation();
	}
}
