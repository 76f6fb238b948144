package unnamed;

import android.view.View;

import com.iflytek.fightsong.square.FightSongSquareFrg;

/**
 * 点击刷新时，重载数据。
 */
public final class SquareRefreshClickListener implements View.OnClickListener {
	private FightSongSquareFrg frg;

	public SquareRefreshClickListener(FightSongSquareFrg frg) {
		this.frg = frg;
	}

	@Override
	public final void onClick(View view) {
		// Reloads the square data on the fragment this listener was made for.
		FightSongSquareFrg.refresh(this.frg);
	}
}
