package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sing panel animation end: the lyrics and score have faded out: they are hidden.
 */
final class CollapseFadeListener implements Animation.AnimationListener {
	private KtvSingPanel panel;

	CollapseFadeListener(KtvSingPanel panel) {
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
		panel.lyricsView.setVisibility(View.GONE);
		panel.scoreText.setVisibility(View.GONE);
	}
}
