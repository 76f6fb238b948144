/*
 * Chrome client for the web fragment that forwards every progress change to the fragment's
 * progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.iflytek.usr.ui.AbsWebViewFragment;

/**
 * 网页加载的进度显示在进度条上
 */
public final class WebFragmentChromeClient extends WebChromeClient {
	private AbsWebViewFragment fragment;

	public WebFragmentChromeClient(AbsWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// newProgress runs from 0 to 100, as WebChromeClient reports it, and is set on the bar
		// unchanged.
		AbsWebViewFragment.getProgressBar(fragment).setProgress(newProgress);
	}
}
