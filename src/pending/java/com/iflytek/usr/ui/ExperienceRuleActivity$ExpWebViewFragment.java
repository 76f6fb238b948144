package com.iflytek.usr.ui;

import android.annotation.SuppressLint;

import unnamed.AppUtils;
import unnamed.StringUtils;
import unnamed.UserSession;

@SuppressLint("ValidFragment")
public class ExperienceRuleActivity$ExpWebViewFragment extends AbsWebViewFragment {

    /**
     * The activity argument is not kept.
     */
    ExperienceRuleActivity$ExpWebViewFragment(ExperienceRuleActivity activity) {
    }

    @Override protected final String getPageName() {
        return null;
    }

    public final void loadExpInfoUrl() {
        if (UserSession.hasAppSetting()) {
            String Url = UserSession.getAppSetting().getExpInfoUrl();
            if (!StringUtils.isEmpty(Url)) {
                // Only one trailing slash is removed.
                if (Url.endsWith("/")) {
                    Url = Url.substring(0, Url.length() - 1);
                }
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
            // Reached with an empty or null url too, which is then passed straight to loadUrl.
            loadUrl(Url);
        }
    }

}
