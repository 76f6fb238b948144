/*
 * Base fragment that shows a web page in a WebView taken from common_webview_layout. initViews
 * looks up the views, turns on JavaScript, turns off the HTTP cache, and attaches a WebViewHolder
 * bridge plus view and chrome clients that each get a reference to this fragment. loadUrl records
 * the address and then loads it. showErrorHint swaps the WebView for a hint with a retry action.
 * The public static getters expose the progress bar, URL and hint view to code outside the class.
 */
package com.iflytek.usr.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.views.HintView;

import unnamed.WebFragmentChromeClient;
import unnamed.WebFragmentRetryListener;
import unnamed.WebFragmentViewClient;
import unnamed.WebViewHolder;

public abstract class AbsWebViewFragment extends BaseFragment {
    public WebView webView;
    private RelativeLayout container;
    private WebViewHolder jsBridge;
    private HintView hintView;
    private ProgressBar progressBar;
    private String url;

    public static ProgressBar getProgressBar(AbsWebViewFragment fragment) {
        return fragment.progressBar;
    }

    public static String getUrl(AbsWebViewFragment fragment) {
        return fragment.url;
    }

    public static HintView getHintView(AbsWebViewFragment fragment) {
        return fragment.hintView;
    }

    /**
     * Always returns false, and the three hooks below have empty bodies.
     */
    public static boolean shouldShowHint() {
        return false;
    }

    public static void onPageShown() {

    }

    public static void onPageHidden() {

    }

    public static void onPageResumed() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.common_webview_layout;
    }

    @Override
    public final void initViews(View parentView, LayoutInflater inflater) {
        webView = (WebView) parentView.findViewById(R.id.webView);
        hintView = (HintView) parentView.findViewById(R.id.hintView);
        container = (RelativeLayout) parentView.findViewById(R.id.webViewParant);
        progressBar = (ProgressBar) parentView.findViewById(R.id.loadProgress);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of reusing cached
        // responses.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        jsBridge = new WebViewHolder(webView);
        // Page scripts reach the bridge under the global name appBusiness, so that name has to
        // match the one the loaded pages use.
        webView.addJavascriptInterface(jsBridge, "appBusiness");
        // 0 is a fully transparent colour, so the fragment's own background shows through.
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new WebFragmentViewClient(this));
        webView.setWebChromeClient(new WebFragmentChromeClient(this));
    }

    public final void loadUrl(String Url) {
        // The URL is saved before loading, so getUrl returns the last requested address even if
        // the load throws.
        this.url = Url;
        try {
            webView.loadUrl(Url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showErrorHint() {
        hintView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        hintView.showHint(100, 0, "OMG！我好像迷路了找不到页面~", new WebFragmentRetryListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.stopLoading();
        container.removeView(webView);
        webView.destroy();
    }

}
