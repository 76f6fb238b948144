/*
 * Integer identifier for the Kaixin login layout resource.
 */
package com.iflytek.share;

public final class R$layout {
    public static final int kaixinloginwithoutwebview = 2130903180;
}
