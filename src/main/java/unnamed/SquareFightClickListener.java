/*
 * Accepts a PK challenge: each click opens MainPkActivity for the pkNo captured at construction,
 * using the square fragment's host activity.
 */
package unnamed;

import android.view.View;

import com.iflytek.fightsong.pk.MainPkActivity;
import com.iflytek.fightsong.square.FightSongSquareFrg;

/**
 * 点击了迎战，参与PK。
 */
public final class SquareFightClickListener implements View.OnClickListener {
	private FightSongSquareFrg frg;

	public SquareFightClickListener(FightSongSquareFrg frg, String pkNo) {
		this.frg = frg;
		this.pkNo = pkNo;
	}

	private String pkNo;

	@Override
	public void onClick(View view) {
		MainPkActivity.start(FightSongSquareFrg.getHostActivity(this.frg), this.pkNo);
	}
}
