/*
 * Wraps the home notice bar's view; hideBar stops any running animation on it before hiding it.
 */
package unnamed;

import android.view.View;

/**
 * 首页顶部的通知条
 */
public final class HomeNoticeBar {

	public final View bar;

	public HomeNoticeBar(View bar) {
		this.bar = bar;
	}

	public void hideBar() {
		bar.clearAnimation();
		bar.setVisibility(View.GONE);
	}
}
