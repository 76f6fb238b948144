/*
 * Follows a challenge-song download for one row in the online KTV song list. The start event locks
 * the row's action button and shows 0% progress. Success and error both unlock it and refresh the
 * row through SongListItem.updateDownloadState. On success, a confirm dialog may also be offered,
 * whose handler (ChallengeFirstTimeConfirm) sends the challenge request.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;

import com.iflytek.onlinektv.songlist.OnlineKtvSongList;
import com.iflytek.utils.ArrayHashMap;
import com.torbevo.kalaok.entitys.SongDownloadEntity;

final class ChallengeDownloadCallback implements DownloadStateListener {
	final SongListItem item;

	ChallengeDownloadCallback(SongListItem songlistitem) {
		item = songlistitem;
	}

	@Override
	public final void onDownloadSuccess(SongDownloadEntity songdownloadentity) {
		// The button was made unclickable in onDownloadStart; re-enabling it here lets the user
		// tap again after a finished download.
		item.holder.actionButton.setClickable(true);
		SongListItem.updateDownloadState(item);
		onDownloadRequested(songdownloadentity);
	}

	@Override
	public final void onDownloadError(SongDownloadEntity songdownloadentity) {
		item.holder.actionButton.setClickable(true);
		SongListItem.updateDownloadState(item);
	}

	@Override
	public final void onDownloadIdle() {
	}

	/**
	 * Locks the button so taps during the download cannot start it again.
	 */
	private void onDownloadPrepare() {
		item.holder.actionButton.setClickable(false);
	}

	private void onDownloadRequested(SongDownloadEntity songdownloadentity) {
		SongListItem.updateDownloadState(item);
		ArrayHashMap<String, SongListItem> arrayhashmap = item.songList.adapter.items;
		// The dialog is offered only if the adapter has items, this row is not the first entry,
		// and this row's id is a key in the map. For example, with items [A, B], tapping B passes,
		// tapping A does not, and a row missing from the map never passes.
		if (arrayhashmap.size() > 0
				&& !arrayhashmap.valueAt(0).songItemInfo.getId()
						.equalsIgnoreCase(item.songItemInfo.getId())
				&& arrayhashmap.containsKey(item.songItemInfo.getId())) {
			// The preference defaults to true, so the first confirmation shows the longer
			// first-time tip. The flag is handed to the confirm handler so it can clear it.
			final boolean finalFlag = PreferenceStore.getInstance()
					.getFlag("online_ktv_is_first_cha", true);
			int i;
			if (finalFlag)
				i = R.string.online_cha_first_confirm_tips;
			else
				i = R.string.online_cha_confirm_tips;
			// No dialog is shown over an Activity that is already finishing; a non-Activity
			// context skips this check.
			if (item.context instanceof Activity) {
				Activity activity = (Activity) item.context;
				if (activity.isFinishing())
					return;
			}
			DialogUtil.showConfirm(item.context, i, R.string.dialog_title,
					R.string.sure, R.string.cancel,
					new ChallengeFirstTimeConfirm(this, finalFlag), null);
		}
	}

	@Override
	public final void onDownloadStart(SongDownloadEntity songdownloadentity) {
		onDownloadPrepare();
		// Switches the button to its progress look, starting from "0%".
		item.holder.actionButton.setBackgroundResource(R.drawable.btn_challenge_progress);
		item.holder.actionButton.setTextColor(Color.parseColor("#3DC65D"));
		item.holder.actionButton.setText("0%");
		OnlineKtvSongList songList = item.songList;
		item.songItemInfo.getSongInfo().getSongNo();
	}
}
