/*
 * Integer identifiers for the app's string resources, including two WeChat notices.
 */
package com.iflytek.share;

public final class R$string {
    public static final int app_name = 2131099656;
    public static final int hello = 2131099655;
    public static final int weixin_not_install = 2131099657;
    public static final int weixin_version_low = 2131099658;
}
