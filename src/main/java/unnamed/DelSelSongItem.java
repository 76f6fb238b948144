package unnamed;

import android.content.Context;

import com.iflytek.picksong.menu.EPsMenuType;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * 从已点歌曲里删掉：按这首歌的点歌记录（recoderid）从包厢的已点里拿掉，结果交给菜单的 listener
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
		new BackgroundTask<BaseResultJson>().executeWithResult(new ResultTask<BaseResultJson>() {
			@Override
			public BaseResultJson compute() {
				return ApiClient.sendPlayControlByRecord(song.recoderid, UserSession.room.ktvCode,
						UserSession.room.roomCode);
			}

			@Override
			public void onResult(BaseResultJson result) {
				report(menu, result.code == 100);
			}
		});
	}
}
