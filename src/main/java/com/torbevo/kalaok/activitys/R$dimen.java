/*
 * Holds the integer resource ids of the app's dimension resources, type byte 0x09 under package
 * 0x7f, with one public static final int per dimension. An id becomes a pixel amount only when it
 * is passed to Resources.getDimension, which returns a float, or to getDimensionPixelSize or
 * getDimensionPixelOffset, which return ints. Those calls scale the stored value for the device's
 * density, so the same id can yield different pixel counts on different screens.
 */
package com.torbevo.kalaok.activitys;

/**
 * The class has 106 fields, listed alphabetically, covering entry indexes 0x0000 to 0x0069.
 */
public final class R$dimen {
    /**
     * Worked example: 0x7f090043 splits into package 0x7f, type 0x09 and entry 67.
     */
    public static final int activity_horizontal_margin = 0x7f090043;
    public static final int activity_vertical_margin = 0x7f090044;
    public static final int alphabet_size = 0x7f090067;
    public static final int barrage_list_outter_margin=0x7f09005b;
    public static final int barrage_single_item_left_right_margin=0x7f090058;
    public static final int barrage_single_item_left_right_padding=0x7f090059;
    public static final int barrage_text_size=0x7f09005a;
    public static final int coin_add_symbol_size=0x7f090063;
    public static final int coin_charge_money_text_size=0x7f090061;
    public static final int coin_first_charge_tip_text_size=0x7f090060;
    public static final int coin_subtract_symbol_size=0x7f090062;
    public static final int dialog_bottom_margin=0x7f09002f;
    public static final int dialog_btn_close_right_margin=0x7f090030;
    public static final int dialog_btn_close_top_margin=0x7f090031;
    public static final int dialog_corner=0x7f090032;
    /**
     * The four dialog margins take consecutive ids: left 0x002c, top 0x002d, right 0x002e and
     * bottom 0x002f. This order differs from their alphabetical listing.
     */
    public static final int dialog_left_margin=0x7f09002c;
    public static final int dialog_right_margin=0x7f09002e;
    public static final int dialog_top_margin=0x7f09002d;
    /**
     * A dip_ name carries no size: the field holds only an id, and the size comes from the stored
     * resource value, which the name does not constrain.
     */
    public static final int dip_10=0x7f090007;
    public static final int dip_100=0x7f090017;
    public static final int dip_12=0x7f090008;
    public static final int dip_120=0x7f090018;
    public static final int dip_130=0x7f090019;
    public static final int dip_143=0x7f09001a;
    public static final int dip_15=0x7f090009;
    public static final int dip_150=0x7f09001b;
    public static final int dip_16=0x7f09000a;
    public static final int dip_160=0x7f09001c;
    public static final int dip_18=0x7f09000b;
    public static final int dip_2=0x7f090005;
    public static final int dip_20=0x7f09000c;
    public static final int dip_200=0x7f09001d;
    public static final int dip_23=0x7f09000d;
    /**
     * Ids do not follow the numbers in the names. dip_25 is 0x000f and dip_30 is 0x000e, and
     * dip_48 (0x0010) comes before dip_35 (0x0011). Sorting by id therefore does not sort by size.
     */
    public static final int dip_25=0x7f09000f;
    public static final int dip_30=0x7f09000e;
    public static final int dip_300=0x7f09001e;
    public static final int dip_35=0x7f090011;
    public static final int dip_48=0x7f090010;
    public static final int dip_5=0x7f090006;
    public static final int dip_50=0x7f090012;
    public static final int dip_60=0x7f090013;
    public static final int dip_66=0x7f090014;
    public static final int dip_75=0x7f090015;
    public static final int dip_80=0x7f090016;
    public static final int faceiv_top=0x7f090021;
    public static final int gridview_height=0x7f09002a;
    public static final int header_footer_left_right_padding = 0x7f090003;
    public static final int header_footer_top_bottom_padding = 0x7f090004;
    /**
     * indicator_right_padding holds 0x0000, the first dimension entry, and indicator_corner_radius
     * and indicator_internal_padding follow at 0x0001 and 0x0002.
     */
    public static final int indicator_corner_radius=0x7f090001;
    public static final int indicator_internal_padding=0x7f090002;
    public static final int indicator_right_padding=0x7f090000;
    public static final int input=0x7f090020;
    public static final int input_room_num_height=0x7f090040;
    public static final int inviate_code_text=0x7f090036;
    public static final int inviate_code_text_hint=0x7f090035;
    public static final int inviate_title_size=0x7f090034;
    public static final int invite_share_icon_text_vertical_space=0x7f090065;
    public static final int invite_share_text_size=0x7f090066;
    public static final int k_friends_k_height=0x7f09002b;
    public static final int leftMenu_top=0x7f09003c;
    public static final int line=0x7f09001f;
    public static final int list_padding=0x7f090038;
    public static final int listview_bottom_padding=0x7f09005f;
    public static final int listview_left_padding=0x7f09005c;
    public static final int listview_right_padding=0x7f09005d;
    public static final int listview_top_padding=0x7f09005e;
    public static final int login_top=0x7f090029;
    public static final int margin_bottom=0x7f090053;
    public static final int margin_left=0x7f090051;
    public static final int margin_right=0x7f090050;
    public static final int margin_top=0x7f090052;
    public static final int nametv_top=0x7f090022;
    public static final int navibar_button_height=0x7f09004b;
    public static final int navibar_edit_height=0x7f09004a;
    public static final int navibar_margin_left=0x7f090047;
    public static final int navibar_margin_method=0x7f090048;
    public static final int navibar_margin_right=0x7f090046;
    public static final int navibar_margin_top=0x7f090049;
    public static final int navibar_text_size=0x7f090045;
    public static final int naviroute_navi_height=0x7f09004c;
    public static final int navisetting_margin_bottom=0x7f09004d;
    public static final int navisetting_subtext_size=0x7f09004e;
    public static final int online_ktv_sing_view_hei=0x7f090042;
    public static final int online_shadow_height=0x7f090057;
    public static final int rank_top=0x7f090025;
    public static final int room_rank_top=0x7f090026;
    public static final int room_total_top=0x7f090027;
    public static final int route_text_size=0x7f090056;
    public static final int scan_num_size=0x7f09003f;
    public static final int screen_sp=0x7f090033;
    public static final int search_height=0x7f090041;
    public static final int select_song_radius=0x7f09003e;
    public static final int select_song_tab_height=0x7f09003d;
    public static final int setting_margin_bottom=0x7f090055;
    public static final int setting_margin_top=0x7f090054;
    public static final int shadow_width=0x7f090039;
    public static final int sing_history_order_text_size=0x7f090064;
    public static final int sing_name_top=0x7f090023;
    public static final int singer_top=0x7f090024;
    public static final int slidingmenu_offset=0x7f090037;
    public static final int tab_title_padding_top=0x7f09003b;
    public static final int tab_title_size=0x7f09003a;
    public static final int titletext_size=0x7f09004f;
    /**
     * The two umeng_socialize_pad_window entries hold the highest indexes in the class, 0x0068 and
     * 0x0069.
     */
    public static final int umeng_socialize_pad_window_height = 0x7f090068;
    public static final int umeng_socialize_pad_window_width = 0x7f090069;
    public static final int wenzi=0x7f090028;
}
