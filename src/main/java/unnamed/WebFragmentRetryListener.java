/*
 * Retry handler for the web fragment. It hides the hint, shows the web view again and loads the
 * url the fragment holds.
 */
package unnamed;

import android.view.View;

import com.iflytek.usr.ui.AbsWebViewFragment;

/**
 * 出错提示的重试：换回网页，重新加载同一个地址
 */
public final class WebFragmentRetryListener implements View.OnClickListener {
	private AbsWebViewFragment fragment;

	public WebFragmentRetryListener(AbsWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AbsWebViewFragment.getHintView(fragment).setVisibility(View.GONE);
		fragment.webView.setVisibility(View.VISIBLE);
		// The url comes from the fragment, so the retry loads the same address as the failed
		// attempt.
		fragment.loadUrl(AbsWebViewFragment.getUrl(fragment));
	}
}
