/*
 * Holds the one array resource id, type byte 0x0b, for use with Resources array lookups.
 */
package com.torbevo.kalaok.activitys;

public final class R$array {
    public static final int preference_values_tts_role=0x7f0b0000;
}
