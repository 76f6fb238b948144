/*
 * Download listener for KtvSingPanel lyrics. A failure shows a toast, completion makes the panel
 * reload its lyrics from the cache, and start and progress do nothing.
 */
package unnamed;

import com.torbevo.kalaok.entitys.SongDownloadEntity;

/**
 * 歌曲文件下载状态事件处理
 */
final class SongDownloadCallback implements LyricsDownloadListener {
	private KtvSingPanel panel;
	
	SongDownloadCallback(KtvSingPanel sing) {
		panel = sing;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(SongDownloadEntity entity) {
	}

	@Override
	public void onError(SongDownloadEntity entity) {
		ToastUtil.showToast("歌词文件下载失败，无法播放歌词");
	}

	@Override
	public void onComplete(SongDownloadEntity entity) {
        panel.loadLyrics();
    }
}
