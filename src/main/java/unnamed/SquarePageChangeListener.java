/*
 * Page change listener for the square whose three callbacks have empty bodies.
 */
package unnamed;

import com.iflytek.fightsong.square.FightSongSquareFrg;

public final class SquarePageChangeListener implements PageChangeListener {

	public SquarePageChangeListener(FightSongSquareFrg fragment) {
	}

	@Override
	public final void onPageScrolled(int pageNo, float positionOffset, int arg2) {
	}

	@Override
	public final void onPageScrollStateChanged(int pageNo) {
	}

	@Override
	public final void onPageSelected(int pageNo) {
	}
}
