package unnamed;

import android.content.Context;

import com.iflytek.picksong.menu.EPsMenuType;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * 比赛点歌：在当前包厢点这首歌参加比赛
 */
public final class ContestPickSongItem extends PsMenuItem {

	public ContestPickSongItem(Context context, SingerTextInfo song) {
		super(context, song);
	}

	@Override
	public EPsMenuType getType() {
		return EPsMenuType.CONTEST_PICK_SONG;
	}

	@Override
	public int getTitleId() {
		return R.string.ps_menu_contest_pick_song;
	}

	@Override
	public void onClick(final PickSongMenu menu) {
		if (!UserSession.isInRoom()) {
			ToastUtil.show(R.string.ps_menu_no_room);
			report(menu, false);
			return;
		}
		new BackgroundTask<BaseResultJson>().executeWithResult(new ResultTask<BaseResultJson>() {
			@Override
			public BaseResultJson compute() {
				return ApiClient.requestOnSong(song.sid, UserSession.room.ktvCode, UserSession.room.roomCode,
						menu.categorySource);
			}

			@Override
			public void onResult(BaseResultJson result) {
				report(menu, result != null && result.code == 100);
			}
		});
	}
}
