/*
 * Starts a search for a new keyword. The word and the value 1 go to SelectSongScoreActivity. Items
 * are emptied and the adapter refreshed before SelectSongScoreActivity.a(activity) runs.
 */
package unnamed;

import com.torbevo.kalaok.activitys.SelectSongScoreActivity;

public final class SelectSongScoreSearchListener implements SearchCallback {
	private SelectSongScoreActivity activity;

	public SelectSongScoreSearchListener(SelectSongScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(String word) {
		SelectSongScoreActivity.a(this.activity, word);
		SelectSongScoreActivity.a(this.activity, 1);
		this.activity.items.clear();
		SelectSongScoreActivity.e(this.activity).notifyDataSetChanged();
		SelectSongScoreActivity.a(this.activity);
	}
}
