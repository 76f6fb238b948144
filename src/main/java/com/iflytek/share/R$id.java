/*
 * Integer view identifiers for the Kaixin SDK login entries and confirm button.
 */
package com.iflytek.share;

public final class R$id {
    public static final int kaixin_sdk_login_confirm_button = 2131231312;
    public static final int kaixin_sdk_login_entry_password = 2131231311;
    public static final int kaixin_sdk_login_entry_username = 2131231310;
}
