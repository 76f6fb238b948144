/*
 * Maps 31 style names to fixed int values with the shared high half 0x7f07. The low halves 0x00
 * through 0x1e each appear exactly once, but unlike the layout constants they do not follow name
 * order: AppBaseTheme is 0x02 while Animation is 0x11. Like the other constants, each is a
 * compile-time constant, so callers get the number fixed into their own code when they are
 * compiled.
 */
package com.torbevo.kalaok.activitys;

public final class R$style {
    /**
     * Names sort in ASCII order, so every capitalized name comes before every lowercase one. To
     * find a style's value, read its own literal; its position in the list does not give it. For
     * example, Theme is the ninth field but has the value 0x7f070010.
     */
    public static final int Animation=0x7f070011;
    public static final int AppBaseTheme=0x7f070002;
    public static final int AppTheme=0x7f070003;
    public static final int ContentOverlay=0x7f070008;
    public static final int ListViewAttribute=0x7f07000e;
    public static final int MediaController_SeekBar=0x7f070000;
    public static final int MediaController_Text=0x7f070001;
    public static final int NoShadow=0x7f07000c;
    public static final int Theme=0x7f070010;
    public static final int Theme_Start=0x7f07000d;
    public static final int Theme_UMDefault=0x7f07001b;
    public static final int Theme_UMDialog=0x7f07001a;
    public static final int TransparentDialog=0x7f07000b;
    public static final int dialogWindowAnim=0x7f070009;
    public static final int dialogstyle=0x7f070005;
    public static final int input_room_num_style=0x7f07000f;
    public static final int myDialog=0x7f070004;
    public static final int pickSongDlgWindowAnim=0x7f07000a;
    public static final int progress=0x7f070007;
    public static final int text_size=0x7f070006;
    public static final int umeng_socialize_action_bar_item_im=0x7f070013;
    public static final int umeng_socialize_action_bar_item_tv=0x7f070014;
    public static final int umeng_socialize_action_bar_itemlayout=0x7f070012;
    public static final int umeng_socialize_dialog_anim_fade=0x7f070018;
    public static final int umeng_socialize_dialog_animations=0x7f070017;
    public static final int umeng_socialize_divider=0x7f07001c;
    public static final int umeng_socialize_edit_padding=0x7f07001e;
    public static final int umeng_socialize_list_item=0x7f07001d;
    public static final int umeng_socialize_popup_dialog=0x7f070016;
    public static final int umeng_socialize_popup_dialog_anim=0x7f070015;
    public static final int umeng_socialize_shareboard_animation=0x7f070019;
}
