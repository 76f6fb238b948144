/*
 * Holds the ids of the app's custom XML attributes, type byte 0x01 under package 0x7f, through
 * which attributes set in layouts are matched to the attributes a view reads. The 43 fields cover
 * entry indexes 0x0000 to 0x002a, but they are listed alphabetically and not by id.
 */
package com.torbevo.kalaok.activitys;

/**
 * Ids are not grouped by name order: every ptr- attribute falls in 0x0000 to 0x0012, then
 * slidingmenu_mode takes 0x0013 and viewAbove takes 0x0014. Reading the list from top to bottom
 * therefore does not give id order.
 */
public final class R$attr {
    public static final int adapterViewBackground = 0x7f010021;
    public static final int behindOffset = 0x7f010016;
    public static final int behindScrollScale = 0x7f010018;
    public static final int behindWidth = 0x7f010017;
    public static final int border_color = 0x7f010027;
    public static final int border_width = 0x7f010026;
    public static final int fadeDegree = 0x7f01001e;
    public static final int fadeEnabled = 0x7f01001d;
    public static final int headerBackground = 0x7f010022;
    public static final int headerTextColor = 0x7f010023;
    public static final int hwPer = 0x7f010029;
    /**
     * mode (0x0024), ptrMode (0x0004) and slidingmenu_mode (0x0013) are three separate attributes
     * with separate ids, so setting one of them in XML does not set the others.
     */
    public static final int mode = 0x7f010024;
    public static final int ptrAdapterViewBackground = 0x7f010010;
    public static final int ptrAnimationStyle = 0x7f01000c;
    public static final int ptrDrawable = 0x7f010006;
    public static final int ptrDrawableBottom = 0x7f010012;
    public static final int ptrDrawableEnd = 0x7f010008;
    public static final int ptrDrawableStart = 0x7f010007;
    public static final int ptrDrawableTop = 0x7f010011;
    public static final int ptrHeaderBackground = 0x7f010001;
    public static final int ptrHeaderSubTextColor = 0x7f010003;
    public static final int ptrHeaderTextAppearance = 0x7f01000a;
    public static final int ptrHeaderTextColor = 0x7f010002;
    public static final int ptrListViewExtrasEnabled = 0x7f01000e;
    public static final int ptrMode = 0x7f010004;
    public static final int ptrOverScroll = 0x7f010009;
    public static final int ptrRefreshableViewBackground = 0x7f010000;
    public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
    public static final int ptrShowIndicator = 0x7f010005;
    public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
    /**
     * radius holds 0x002a, the highest index in this class, and widthPer and hwPer sit just below
     * it at 0x0028 and 0x0029.
     */
    public static final int radius = 0x7f01002a;
    public static final int selectorDrawable = 0x7f010020;
    public static final int selectorEnabled = 0x7f01001f;
    public static final int shadowDrawable = 0x7f01001b;
    public static final int shadowWidth = 0x7f01001c;
    public static final int slidingmenu_mode = 0x7f010013;
    public static final int touchModeAbove = 0x7f010019;
    public static final int touchModeBehind = 0x7f01001a;
    public static final int viewAbove = 0x7f010014;
    public static final int viewBehind = 0x7f010015;
    public static final int vpiIconPageIndicatorStyle = 0x7f010025;
    public static final int widthPer = 0x7f010028;
}
