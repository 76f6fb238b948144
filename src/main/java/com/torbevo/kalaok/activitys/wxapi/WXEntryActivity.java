/*
 * Adds nothing to WXCallBackActivity; it only places that activity under this package and class
 * name.
 */
package com.torbevo.kalaok.activitys.wxapi;

import com.iflytek.login.weixin.WXCallBackActivity;

public class WXEntryActivity extends WXCallBackActivity {
}
