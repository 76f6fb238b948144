/*
 * Menu entry that removes a song from the ordered-song history. On click it sends a
 * deleteSongHistory request with the song's sid off the UI thread, then reports to the menu
 * whether a reply came back with code 100.
 */
package unnamed;

import android.content.Context;

import com.iflytek.picksong.menu.EPsMenuType;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;

/**
 * 从点歌历史里删掉这首歌（deleteSongHistory）
 */
public final class DelHistSongItem extends PsMenuItem {

	public DelHistSongItem(Context context, SingerTextInfo song) {
		super(context, song);
	}

	@Override
	public EPsMenuType getType() {
		return EPsMenuType.DEL_HIST_SONG;
	}

	@Override
	public int getTitleId() {
		return R.string.ps_menu_del_hist_song;
	}

	@Override
	public void onClick(final PickSongMenu menu) {
		new BackgroundTask<BaseResultJson>().executeWithResult(new ResultTask<BaseResultJson>() {
			@Override
			public BaseResultJson compute() {
				ApiRequest request = new ApiRequest("deleteSongHistory");
				request.putString("sid", song.sid);
				return ApiClient.requestSync(request);
			}

			@Override
			public void onResult(BaseResultJson result) {
				// A null reply, meaning no response, is reported as a failure just like a non-100
				// code.
				report(menu, result != null && result.code == 100);
			}
		});
	}
}
