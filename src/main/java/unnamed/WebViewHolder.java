/*
 * Non-final class constructed from a WebView; its constructor sets no state.
 */
package unnamed;

import android.webkit.WebView;

public class WebViewHolder {
    public WebViewHolder(WebView webView) {
    }
}
