/*
 * Delegates every click to the fragment's openSelectPkSong, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.iflytek.fightsong.square.FightSongSquareFrg;

/**
 * 点歌模式的按钮：打开发起斗歌（选歌）页。
 */
public final class SquareRefreshClickListener implements View.OnClickListener {
	private FightSongSquareFrg frg;

	public SquareRefreshClickListener(FightSongSquareFrg frg) {
		this.frg = frg;
	}

	@Override
	public final void onClick(View view) {
		FightSongSquareFrg.openSelectPkSong(this.frg);
	}
}
