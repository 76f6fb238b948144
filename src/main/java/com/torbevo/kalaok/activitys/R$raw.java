/*
 * Maps five raw names to the values 0x7f050000 through 0x7f050004, assigned in the listed order.
 */
package com.torbevo.kalaok.activitys;

public final class R$raw {
    public static final int beep=0x7f050000;
    public static final int ktv=0x7f050001;
    public static final int net_env=0x7f050002;
    public static final int notifi_voice=0x7f050003;
    public static final int realm_properties=0x7f050004;
}
