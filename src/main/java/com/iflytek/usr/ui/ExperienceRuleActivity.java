/*
 * Title-bar activity that shows the experience rule page in an ExpWebViewFragment placed in
 * fl_fragment. On each resume it loads the page if the cached app setting already has a non-empty
 * exp info URL. Otherwise it shows a loading state and fetches the setting through
 * AppSettingLoadCallback. The static helpers let other classes trigger the delayed load or report
 * a failure. The fragment builds the final address by normalising the URL and appending the screen
 * width and height.
 */
package com.iflytek.usr.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.common.entity.AppSettingEntity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.AbsTitleActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

import unnamed.AppSettingLoadCallback;
import unnamed.AppUtils;
import unnamed.DelayedTaskRunner;
import unnamed.ExpPageLoadRunnable;
import unnamed.FinishActivityRunnable;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class ExperienceRuleActivity extends AbsTitleActivity {

    private ExpWebViewFragment expWebViewFragment;

    public static void requestExpPageLoad(ExperienceRuleActivity activity) {
        activity.scheduleExpPageLoad();
    }

    // Shows the server message (or a fallback text) and closes the page shortly after
    public static void showErrorAndFinish(ExperienceRuleActivity activity, BaseResultJson json) {
        ToastUtil.show(json != null && StringUtils.isNotEmpty(json.message) ? json.message : activity.getString(R.string.get_setting_failed));
        DelayedTaskRunner.postDelayed(1000L, new FinishActivityRunnable(activity));
    }

    public static ExpWebViewFragment getExpWebViewFragment(ExperienceRuleActivity activity) {
        return activity.expWebViewFragment;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExperienceRuleActivity.class));
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected final String getTitleText() {
        return "经验获取规则";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both checks are needed: a cached setting whose exp URL is empty also goes to the fetch
        // branch.
        if (UserSession.hasAppSetting() && StringUtils.isNotEmpty(UserSession.getAppSetting().getExpInfoUrl())) {
            scheduleExpPageLoad();
        } else {
            showLoading(R.string.data_loading);
            AppSettingEntity.getAppsetting(new AppSettingLoadCallback(this));
        }
    }

    private void scheduleExpPageLoad() {
        // The load is posted 200 ms later instead of being run directly. initViews adds the
        // fragment with commit(), which is asynchronous, so its WebView may not exist yet during
        // onResume.
        DelayedTaskRunner.postDelayed(200L, new ExpPageLoadRunnable(this));
    }

    @Override
    protected final String getPageName() {
        return "经验获取规则";
    }

    @Override
    protected final void initViews(View rootView) {
        expWebViewFragment = new ExpWebViewFragment(this);
        // replace puts this fragment in fl_fragment in place of whatever was there before.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, expWebViewFragment).commit();
    }

    /**
     * Android recreates fragments through a public no-arg constructor, which the second
     * constructor below provides.
     */
    @SuppressLint("ValidFragment")
    public static class ExpWebViewFragment extends AbsWebViewFragment {

        ExpWebViewFragment(ExperienceRuleActivity activity) {
        }

        public ExpWebViewFragment() {
        }

        @Override protected final String getPageName() {
            return null;
        }

        /**
         * Does nothing when no app setting is cached. Example with width 720 and height 1280:
         * "a/b/" becomes "a/b", then "a/b?", then "a/b?width=720&height=1280", while "a/b?x=1"
         * becomes "a/b?x=1&width=720&height=1280".
         */
        public final void loadExpInfoUrl() {
            if (UserSession.hasAppSetting()) {
                String Url = UserSession.getAppSetting().getExpInfoUrl();
                if (!StringUtils.isEmpty(Url)) {
                    // Only one trailing slash is removed.
                    if (Url.endsWith("/")) {
                        Url = Url.substring(0, Url.length() - 1);
                    }
                    // A "?" anywhere in the URL counts as an existing query, so only an "&"
                    // separator is added in that case.
                    if (Url.lastIndexOf("?") == -1) {
                        Url = Url + "?";
                    }
                    if (!Url.endsWith("&") && !Url.endsWith("?")) {
                        Url = Url + "&";
                    }
                    Url = Url + "width="
                            + AppUtils.getScreenWidth() + "&height="
                            + AppUtils.getScreenHeight();
                }
                // An empty or null URL skips normalisation and is still passed to loadUrl.
                loadUrl(Url);
            }
        }

    }
}
