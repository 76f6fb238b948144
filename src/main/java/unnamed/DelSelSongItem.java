/*
 * Menu entry that cancels one ordered song in the current room by its recoderid. Outside a room it
 * toasts and fails at once. Inside a room it sends a play-control request with the room's ktv and
 * room codes off the UI thread, and code 100 counts as success.
 */
package unnamed;

import android.content.Context;

import com.iflytek.picksong.menu.EPsMenuType;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * 从包厢的已点歌曲里删掉这一单（按 recoderid）
 */
public final class DelSelSongItem extends PsMenuItem {

	public DelSelSongItem(Context context, SingerTextInfo song) {
		super(context, song);
	}

	@Override
	public EPsMenuType getType() {
		return EPsMenuType.DEL_SEL_SONG;
	}

	@Override
	public int getTitleId() {
		return R.string.ps_menu_del_sel_song;
	}

	@Override
	public void onClick(final PickSongMenu menu) {
		if (!UserSession.isInRoom()) {
			ToastUtil.show(R.string.ps_menu_no_room);
			// Failure is still reported here, so the menu hears back on every click, even when no
			// request is sent.
			report(menu, false);
			return;
		}
		new BackgroundTask<BaseResultJson>().executeWithResult(new ResultTask<BaseResultJson>() {
			@Override
			public BaseResultJson compute() {
				return ApiClient.sendPlayControlByRecord(song.recoderid, UserSession.room.ktvCode,
						UserSession.room.roomCode);
			}

			@Override
			public void onResult(BaseResultJson result) {
				report(menu, result != null && result.code == 100);
			}
		});
	}
}
