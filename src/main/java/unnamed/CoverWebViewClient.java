/*
 * Drives the playback page's progress bar from web view load events. The bar is shown when a page
 * starts and hidden when it finishes or fails. A failure also shows the activity's error page.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.mycover.playback.CoverPlaybackActivity;

/**
 * 作品播放页：加载时显示进度条，加载失败显示出错页
 */
public final class CoverWebViewClient extends WebViewClient {
	private CoverPlaybackActivity activity;

	public CoverWebViewClient(CoverPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		CoverPlaybackActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		CoverPlaybackActivity.getProgressBar(activity).setVisibility(View.GONE);
	}

	/**
	 * This is the four-argument form of the callback, which reports an error by code and
	 * description.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		CoverPlaybackActivity.getProgressBar(activity).setVisibility(View.GONE);
		CoverPlaybackActivity.showErrorPage(activity);
	}
}
