/*
 * Menu item that asks the server, in the background, to change the room's song to this record. It
 * reports success when the reply code is 100.
 */
package unnamed;

import android.content.Context;

import com.iflytek.picksong.menu.EPsMenuType;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * 已点歌曲里顶歌：马上唱这一单（按 recoderid）
 */
public final class SelPeakSongItem extends PsMenuItem {

	public SelPeakSongItem(Context context, SingerTextInfo song) {
		super(context, song);
	}

	@Override
	public EPsMenuType getType() {
		return EPsMenuType.SEL_PEAK_SONG;
	}

	@Override
	public int getTitleId() {
		return R.string.ps_menu_peak_song;
	}

	@Override
	public void onClick(final PickSongMenu menu) {
		// Outside a room there are no room codes, so it reports failure without sending a request.
		if (!UserSession.isInRoom()) {
			ToastUtil.show(R.string.ps_menu_no_room);
			report(menu, false);
			return;
		}
		new BackgroundTask<BaseResultJson>().executeWithResult(new ResultTask<BaseResultJson>() {
			@Override
			public BaseResultJson compute() {
				return ApiClient.changeSong(song.recoderid, UserSession.room.ktvCode, UserSession.room.roomCode, 0,
						menu.categorySource);
			}

			@Override
			public void onResult(BaseResultJson result) {
				// A null result counts as failure too.
				report(menu, result != null && result.code == 100);
			}
		});
	}
}
