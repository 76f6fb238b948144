/*
 * On the UI thread, dismisses the search page's progress dialog and opens the selected-song screen
 * for the first listed song whose sid matches. With no match, only the dialog closes.
 */
package unnamed;

import com.iflytek.ui.custommv.CustomMVSearchSongActivity;
import com.iflytek.ui.custommv.CustomMVSelectedActivity;

import java.util.List;

/**
 * 搜歌结果里点了一首：把这首歌交回选歌页
 */
public final class SongSelectTask implements TaskAction {
	private CustomMVSearchSongActivity activity;
	private String sid;

	public SongSelectTask(CustomMVSearchSongActivity activity, String sid) {
		this.activity = activity;
		this.sid = sid;
	}

	@Override
	public void execute() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CustomMVSearchSongActivity.getProgressDialog(activity).dismiss();
				for (Object item : (List) CustomMVSearchSongActivity.getSongs(activity)) {
					SongItemView song = (SongItemView) item;
					// The loop returns at the first match, so duplicate sids open only one screen.
					if (song.songInfo.sid.equals(sid)) {
						CustomMVSelectedActivity.startForResult(activity, song.songInfo);
						return;
					}
				}
			}
		});
	}
}
