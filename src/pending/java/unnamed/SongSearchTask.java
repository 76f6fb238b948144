/*
 * Runs a song search as a ResultTask. compute calls ApiClient.searchSongs with the keyword, the
 * session room's ktvCode and roomCode, and a new SearchParams. onPostExecute dismisses the loading
 * dialog.
 */
package unnamed;

import com.torbevo.kalaok.activitys.SongSearchActivity;

public final class SongSearchTask implements ResultTask {
	private SongSearchActivity activity;
	private String keyword;

	public SongSearchTask(SongSearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public final Object compute() {
		// Dereferences UserSession.roomInfo, so a room must be set before compute runs.
		return ApiClient.searchSongs(this.keyword, UserSession.roomInfo.ktvCode,
				UserSession.roomInfo.roomCode, new SearchParams());
	}

	@Override
	public final void onPostExecute(Object result) {
		this.activity.loadingDialog.dismiss();
	}
}
