/*
 * Holds the integer resource ids of the app's animation resources, one public static final int per
 * animation, for passing to Android calls such as AnimationUtils.loadAnimation or
 * overridePendingTransition. Each id follows Android's 0xPPTTEEEE layout: package byte 0x7f, type
 * byte 0x04 for this group, and a 16-bit entry index.
 */
package com.torbevo.kalaok.activitys;

/**
 * The 31 fields take indexes 0x0000 through 0x001e in the same alphabetical order in which they
 * are listed, so each name's id is one above the previous name's id.
 */
public final class R$anim {
    public static final int activity_close = 0x7f040000;
    public static final int activity_open = 0x7f040001;
    public static final int alpha_loading = 0x7f040002;
    public static final int dialog_bottom_enter = 0x7f040003;
    public static final int dialog_bottom_exit = 0x7f040004;
    public static final int in_from_down = 0x7f040005;
    public static final int invite_keycode_in_from_right = 0x7f040006;
    public static final int online_lyric_in_from_bottom = 0x7f040007;
    public static final int online_lyric_out_to_bottom = 0x7f040008;
    public static final int out_from_top = 0x7f040009;
    /**
     * Worked example: 0x7f04000a splits into package 0x7f, type 0x04 and entry index 10.
     */
    public static final int push_left_in = 0x7f04000a;
    public static final int push_left_out = 0x7f04000b;
    public static final int push_up_in = 0x7f04000c;
    public static final int push_up_out = 0x7f04000d;
    public static final int scale_to_normal = 0x7f04000e;
    public static final int scale_to_zero = 0x7f04000f;
    public static final int slide_in_from_bottom = 0x7f040010;
    public static final int slide_in_from_top = 0x7f040011;
    public static final int slide_out_to_bottom = 0x7f040012;
    public static final int slide_out_to_top = 0x7f040013;
    /**
     * These are compile-time constants, so Java copies each value into every class that reads it,
     * and callers must be rebuilt if an id here changes.
     */
    public static final int umeng_socialize_fade_in = 0x7f040014;
    public static final int umeng_socialize_fade_out = 0x7f040015;
    public static final int umeng_socialize_shareboard_animation_in = 0x7f040016;
    public static final int umeng_socialize_shareboard_animation_out = 0x7f040017;
    public static final int umeng_socialize_slide_in_from_bottom = 0x7f040018;
    public static final int umeng_socialize_slide_out_from_bottom = 0x7f040019;
    public static final int upload_pic_anim = 0x7f04001a;
    public static final int upload_pic_slide = 0x7f04001b;
    public static final int voice_ring_shake = 0x7f04001c;
    public static final int voice_scale_bg_big = 0x7f04001d;
    public static final int voice_scale_bg_small = 0x7f04001e;
}
