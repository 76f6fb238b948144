/*
 * Handles taps on a challenge song row's action button. The row's owner toggles whether others may
 * challenge the song. Any other user starts a challenge-song download, and
 * ChallengeDownloadCallback follows its progress.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.entity.EChallgeAllow;
import com.iflytek.onlinektv.song.download.ESongDownLoadType;

final class ChallengeButtonListener implements View.OnClickListener {
	final SongListItem item;

	ChallengeButtonListener(SongListItem songlistitem) {
		item = songlistitem;
	}

	@Override
	public final void onClick(View view) {
		// The current session uid is turned into a string and compared with the owner's user id,
		// ignoring case, to decide between the owner branch and the challenger branch.
		if (String.valueOf(UserSession.current.uid).equalsIgnoreCase(
				item.songItemInfo.getOwnClient().getUser().getUserId()))
		{
			// When challenges are currently allowed, the owner is asked to confirm before
			// forbidding them. Allowing them again needs no confirmation.
			if (item.songItemInfo.isAllo())
			{
				DialogUtil.showConfirm(item.context,
						R.string.online_forbid_cha_tips, R.string.dialog_title, R.string.close, R.string.cancel,
						new ChallengeNoAllowCallback(this), null);
			} else
			{
				ChallengeService.getInstance();
				ChallengeService.updateAllow(item.songItemInfo.getId(),
						EChallgeAllow.ALLOW_CHALLENGE);
				ToastUtil.showToast(R.string.online_allow_cha_tips);
			}
			return;
		} else
		{
			// Song number, type (as a string), song name and singer are taken from the row's song
			// info; the callback keeps the row so it can update its button.
			SongDownloader.getInstance().download(
					ESongDownLoadType.CHANLLANGE_SONG,
					item.songItemInfo.getSongInfo().getSongNo(),
					String.valueOf(item.songItemInfo.getSongInfo().getType()),
					item.songItemInfo.getSongInfo().getSongName(),
					item.songItemInfo.getSongInfo().getSingerName(),
					new ChallengeDownloadCallback(item));
			return;
		}
	}
}
