/*
 * Keeps one sing-history row's download progress view in step with download events. Each event is
 * matched against the song number plus type stored as the row's progress tag, so a start for
 * another song hides the progress, and other events for other songs leave the row alone.
 */
package unnamed;

import android.view.View;

import com.torbevo.kalaok.entitys.SongDownloadEntity;

/**
 * 下载响应逻辑
 *
 */
final class SingHistoryDownloadListener implements DownloadStateListener {
	private SingHistoryItem owner;

	SingHistoryDownloadListener(SingHistoryItem item) {
		owner = item;
	}

	@Override
	public void onDownloadIdle() {
	}

	@Override
	public void onDownloadStart(SongDownloadEntity entity) {
		if (SingHistoryItem.isSameSong(owner, entity.getSongNo(), entity.getSongType())) {
			owner.holder.progressLayout.setVisibility(View.VISIBLE);
			owner.holder.progressText.setText("0%");
		} else {
			owner.holder.progressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDownloadSuccess(SongDownloadEntity entity) {
		// The downloader's state for the finished song is cleared whether or not this row still
		// shows it.
		SongDownloader.getInstance().clearState(entity.getSongNo(), entity.getSongType());
		if (SingHistoryItem.isSameSong(owner, entity.getSongNo(), entity.getSongType())) {
			owner.holder.progressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDownloadError(SongDownloadEntity entity) {
		if (SingHistoryItem.isSameSong(owner, entity.getSongNo(), entity.getSongType())) {
			owner.holder.progressLayout.setVisibility(View.GONE);
		}
	}
}
