/*
 * Web view client that ties the fragment's progress bar to page loads. The bar is shown when a
 * page starts and hidden when it finishes. On an error it is hidden and the fragment shows its
 * error hint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.usr.ui.AbsWebViewFragment;

/**
 * 网页开始加载时显示进度条，加载完隐藏，出错时换成提示
 */
public final class WebFragmentViewClient extends WebViewClient {
	private AbsWebViewFragment fragment;

	public WebFragmentViewClient(AbsWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		AbsWebViewFragment.getProgressBar(fragment).setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		AbsWebViewFragment.getProgressBar(fragment).setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		AbsWebViewFragment.getProgressBar(fragment).setVisibility(View.GONE);
		fragment.showErrorHint();
	}
}
