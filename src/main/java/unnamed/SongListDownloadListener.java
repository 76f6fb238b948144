/*
 * Mirrors download events onto a SongListHistoryItem's progress view, matching each event's song
 * number and type against the tag that getView set on it. A start for this song shows "0%", a
 * start for any other song hides the view, and success or error for this song hides it.
 */
package unnamed;

import android.view.View;

import com.torbevo.kalaok.entitys.SongDownloadEntity;

/**
 * 下载响应逻辑
 *
 */
final class SongListDownloadListener implements DownloadStateListener {
	private SongListHistoryItem owner;

	SongListDownloadListener(SongListHistoryItem item) {
		owner = item;
	}

	@Override
	public void onDownloadIdle() {
	}

	@Override
	public void onDownloadStart(SongDownloadEntity entity) {
		if (SongListHistoryItem.isSameSong(owner, entity.getSongNo(), entity.getSongType())) {
			owner.holder.progressLayout.setVisibility(View.VISIBLE);
			owner.holder.progressText.setText("0%");
		} else {
			owner.holder.progressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDownloadSuccess(SongDownloadEntity entity) {
		// Success clears the downloader's stored state for that song even when this row now shows
		// another song.
		SongDownloader.getInstance().clearState(entity.getSongNo(), entity.getSongType());
		if (SongListHistoryItem.isSameSong(owner, entity.getSongNo(), entity.getSongType())) {
			owner.holder.progressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDownloadError(SongDownloadEntity entity) {
		if (SongListHistoryItem.isSameSong(owner, entity.getSongNo(), entity.getSongType())) {
			owner.holder.progressLayout.setVisibility(View.GONE);
		}
	}
}
