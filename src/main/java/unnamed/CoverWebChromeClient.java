/*
 * Mirrors the web view's loading progress, from 0 to 100, onto the progress bar that
 * CoverPlaybackActivity.getProgressBar returns for the held activity.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.iflytek.mycover.playback.CoverPlaybackActivity;

/**
 * 作品播放页的加载进度
 */
public final class CoverWebChromeClient extends WebChromeClient {
	private CoverPlaybackActivity activity;

	public CoverWebChromeClient(CoverPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		CoverPlaybackActivity.getProgressBar(activity).setProgress(newProgress);
	}
}
