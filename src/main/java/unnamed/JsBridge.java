/*
 * Keeps the WebView it was created for in a final field.
 */
package unnamed;

import android.webkit.WebView;

/**
 * 作品播放页脚本里的 appBusiness 对象
 */
public final class JsBridge {
	public final WebView webView;

	public JsBridge(WebView webView) {
		this.webView = webView;
	}
}
