/*
 * Request callback for the fight-song square: a now-playing song with a non-empty PK number shows
 * the challenge button for that number, while a missing song or empty number shows the create
 * button. Failures change nothing, and isActivityGone reports whether the square page is closed.
 */
package unnamed;

import com.iflytek.fightsong.square.FightSongSquareFrg;
import com.iflytek.req.factory.bean.NowSong;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * Sets or clears the square's current PK number (its challenge button) from the now-playing song.
 */
public final class SquareNowSongCallback implements RequestCallback2 {

	public SquareNowSongCallback(FightSongSquareFrg fragment) {
		this.frag = fragment;
	}
	
	@Override
	public final boolean isActivityGone() {
		return FightSongSquareFrg.isPageClosed(frag);
	}

	@Override
	public final void onFailure(BaseResultJson resJson) {
	}

	@Override
	public final void onSuccess(Object data, BaseResultJson resJson) {
		NowSong nowSong = (NowSong) data;
		if (nowSong != null && AppUtils2.isNotEmpty(nowSong.getPkNo())) {
			FightSongSquareFrg.showChallengeButtonFor(frag, nowSong.getPkNo());
		} else {
			FightSongSquareFrg.showCreateButtonFor(frag);
		}
	}

	private FightSongSquareFrg frag;
}
