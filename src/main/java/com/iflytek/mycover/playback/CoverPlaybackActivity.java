/*
 * Hosts a cover playback screen that shows a web page in a WebView, with a details panel from a
 * subclass below it. initViews reads the user, cover id and song name from the launching Intent,
 * sets up the WebView with a JavaScript bridge and web clients, inflates the subclass layout, and
 * then requests the works detail. Subclasses supply the detail layout, bind its views in
 * initDetailViews and fill them in onWorksDetailLoaded. The static helpers let the listener,
 * client and dialog classes that get this activity reach its private views and share data. A
 * single static instance is kept so that starting a new playback screen can finish the old one.
 */
package com.iflytek.mycover.playback;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.iflytek.room.data.StopRoomVideoMsg;
import com.torbevo.kalaok.activitys.AbsTitleRightActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.views.HintView;
import com.torbevo.kalaok.widget.ShareStatistics;

import unnamed.CoverWebChromeClient;
import unnamed.CoverWebViewClient;
import unnamed.FinishEvent;
import unnamed.ImageCacheManager;
import unnamed.JsBridge;
import unnamed.RetryClickListener;
import unnamed.ScreenUtil;
import unnamed.ShareDialog;
import unnamed.ShareHelper;
import unnamed.ShareImageLoadListener;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.WorksDetailListener;
import unnamed.WorksDetailRequest;

public abstract class CoverPlaybackActivity extends AbsTitleRightActivity {

    /**
     * The last playback activity to run initViews; each subclass's start method finishes it before
     * launching a new screen.
     */
    protected static CoverPlaybackActivity instance;

    private WebView webView;
    private JsBridge jsBridge;
    private ProgressBar progressBar;
    private RelativeLayout webContainer;

    private String songName;

    public UserInfo userInfo;
    public WorksDetailData worksDetail;

    private HintView hintView;

    /**
     * Holds -1 when the Intent has no "CoverId" extra, and that value is still sent in the detail
     * request.
     */
    private int coverId;


    private ShareHelper shareHelper;


    /**
     * Called by outside classes to reload user data; each subclass decides whether it does
     * anything.
     */
    public abstract void refreshUserInfo();


    @Override
    protected final void initRightViews(View v) {
        // don't use method
    }

    @Override
    protected final boolean hasRightView() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The instance is cleared only if it still points to this activity, so a newer screen that
        // has already replaced it keeps its reference.
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // Loading is stopped and the page's stop() script is run while the WebView is still
        // attached, then the view is taken out of its container before destroy() frees it.
        webView.stopLoading();
        webView.loadUrl("javascript:stop()");
        // 销毁webView
        webContainer.removeView(webView);
        webView.destroy();
    }

    private void loadWorksDetail() {
        WorksDetailRequest loadWorksDetailRequest = new WorksDetailRequest(
                "myworksdetail", coverId);
        loadWorksDetailRequest
                .send(new WorksDetailListener(this));
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.mycover_playback_content;
    }

    @Override
    protected final void initViews(View v) {
        // The webView and webContainer fields are set before the userInfo check that may return
        // early, so onDestroy can still tear down the WebView after that finish().
        instance = this;
        shareHelper = new ShareHelper(this);
        userInfo = (UserInfo) getIntent().getSerializableExtra("userinfo");
        coverId = getIntent().getIntExtra("CoverId", -1);
        songName = getIntent().getStringExtra("songName");
        webView = (WebView) v.findViewById(R.id.play_webview);
        hintView = (HintView) v.findViewById(R.id.mycover_hint_view);
        webContainer = (RelativeLayout) v
                .findViewById(R.id.content_all_layout);
        progressBar = (ProgressBar) v.findViewById(R.id.content_progessbar);

        // The bridge is exposed to page scripts under the name "appBusiness".
        jsBridge = new JsBridge(webView);

        webView.addJavascriptInterface(jsBridge, "appBusiness");
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // 支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE, every load fetches the page fresh and ignores cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new CoverWebViewClient(this));
        webView.setWebChromeClient(new CoverWebChromeClient(this));
        LinearLayout container = (LinearLayout) v.findViewById(R.id.mycover_play_center_layout);
        // The subclass layout is inflated here, before the userInfo check, but it is bound only
        // later in initDetailViews, after the check passes.
        container.addView(LayoutInflater.from(this).inflate(getDetailLayoutId(), null));

        if (userInfo == null) {
            ToastUtil.show("抱歉，用户数据错误");
            finish();
            return;
        }
        // 停止房间的视频
        KtvApplication.getInstance().eventBus.post(new StopRoomVideoMsg());
        initDetailViews(v);
        // The right button shows the "requesting" text until other code changes it after the
        // detail load.
        setRightButtonText(R.string.requesting);
        loadWorksDetail();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the WebView's page history first and only leaves the activity when
        // there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected final int getActivityLayoutId() {
        return R.layout.input_password;
    }


    @Override
    protected final String getPageName() {
        return "作品回放";
    }


    @Override
    protected final String getTitleText() {
        return "作品回放";
    }

    @Override
    protected final void onRightClick() {
        // Sharing starts by loading the user's avatar; the load listener continues from there, and
        // showShareDialog takes a Bitmap.
        ImageCacheManager.getInstance().imageLoader
                .loadImage(
                        userInfo.avatar,
                        new ShareImageLoadListener(this));
    }


    public final void onFinishEvent(FinishEvent dialog) {
        this.finish();
    }

    public abstract void onWorksDetailLoaded(WorksDetailData worksDetailData);

    protected abstract void initDetailViews(View view);


    protected abstract int getDetailLayoutId();


    public static String appendScreenSize(CoverPlaybackActivity activity, String url) {
        if (!StringUtils.isEmpty(url)) {
            if (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            if (url.lastIndexOf("?") == -1) {
                url += "?";
            }

            // A url that already ends in "&" or "?" gets no extra separator, so the pair list
            // never holds an empty parameter.
            if (!url.endsWith("&") && !url.endsWith("?")) {
                url += "&";
            }
            url += "width=" + ScreenUtil.getScreenWidth() + "&height="
                    + ScreenUtil.getScreenHeight();
        }
        return url;
    }

    public static void showShareDialog(CoverPlaybackActivity activity, Bitmap bitmap) {
        // If the share is tried before worksDetail is set, getKtvName throws a
        // NullPointerException. This catch takes it, as it does any other exception, so no dialog
        // appears and only a stack trace is printed.
        try {
            activity.shareHelper.setShareData(bitmap, activity.userInfo.avatar, activity.songName, String.format(activity.getString(R.string.shared_listener_content), activity.worksDetail.getKtvName(), activity.songName, activity.worksDetail.getUrl()), activity.worksDetail.getUrl());
            ShareDialog shareDialog = new ShareDialog(activity, activity.shareHelper);
            ShareStatistics statistics = new ShareStatistics(ShareStatistics.EShareType.CoverDetail);
            // The cover id is sent as the share's content id for the statistics record.
            statistics.contentId = String.valueOf(activity.coverId);
            shareDialog.shareStatistics = statistics;
            shareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showErrorPage(CoverPlaybackActivity activity) {
        // The WebView is hidden while the hint is shown, and the retry listener gets this activity
        // so it can start loading again.
        activity.hintView.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);
        activity.hintView.showHint(100,
                0, "OMG！我好像迷路了找不到页面~",
                new RetryClickListener(activity));
    }

    public static ProgressBar getProgressBar(CoverPlaybackActivity activity) {
        return activity.progressBar;
    }

    public static WebView getWebView(CoverPlaybackActivity activity) {
        return activity.webView;
    }

    /**
     * Sends a new detail request through the same private path that initViews uses.
     */
    public static void reloadDetail(CoverPlaybackActivity activity) {
        activity.loadWorksDetail();
    }

    public static HintView getHintView(CoverPlaybackActivity activity) {
        return activity.hintView;
    }

}
