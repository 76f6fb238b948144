/*
 * Holds the integer resource ids of the app's color resources, type byte 0x0a under package 0x7f,
 * with one public static final int per color. A field holds only an id, never the color itself.
 * The id must be resolved through Resources.getColor or ContextCompat.getColor to get the ARGB
 * value, and layouts and code that name a color reach it through this id. Because the fields are
 * compile-time constants, their values are copied into every class that reads them, so callers
 * must be rebuilt whenever an id here changes.
 */
package com.torbevo.kalaok.activitys;

/**
 * The class has 198 fields, listed alphabetically. The lowest index is 0x0000 (transparent) and
 * the highest is 0x00c5 (title_btn_textview_bg).
 */
public final class R$color {
    /**
     * Worked example: action_text holds 0x7f0a0013, which is package 0x7f, type 0x0a and entry 19.
     * Passing it to getColor returns the color stored under that entry, not the number 0x7f0a0013.
     */
    public static final int action_text=0x7f0a0013;
    public static final int addgroup_nor=0x7f0a0039;
    public static final int addgroup_sel=0x7f0a003a;
    public static final int alpha_zero=0x7f0a0017;
    public static final int alreadyAttention_color=0x7f0a007f;
    public static final int alreadyFans_color=0x7f0a0080;
    public static final int anoymous_dlg_button_unenable_color=0x7f0a0089;
    public static final int app_bg_color=0x7f0a0002;
    public static final int app_fg_black_color=0x7f0a0003;
    public static final int beingcast_item_nor=0x7f0a004d;
    public static final int beingcast_item_sel=0x7f0a004e;
    public static final int bg_color=0x7f0a0099;
    /**
     * black holds 0x7f0a0007, an id. Handing that int straight to a method such as
     * TextView.setTextColor(int) treats the id bits as an ARGB value instead of looking up the
     * color.
     */
    public static final int black=0x7f0a0007;
    public static final int blue=0x7f0a0006;
    public static final int body_bg_color=0x7f0a0072;
    public static final int boxgame_item_nor=0x7f0a0057;
    public static final int boxgame_item_sel=0x7f0a0058;
    public static final int boxinteractive_item_nor=0x7f0a0055;
    public static final int boxinteractive_item_sel=0x7f0a0056;
    public static final int brown=0x7f0a0009;
    public static final int btn_purple_disable=0x7f0a0026;
    public static final int chat_item_opt_pressed=0x7f0a0081;
    public static final int cinereus=0x7f0a001c;
    public static final int city_item_nor=0x7f0a0042;
    public static final int city_item_sel=0x7f0a0043;
    public static final int coin_first_charge_disable_num_color=0x7f0a0092;
    public static final int coin_first_charge_disable_tip_color=0x7f0a0093;
    public static final int coin_pic_upload_btn_text_color_sel=0x7f0a0091;
    public static final int coin_task_item_bg_complete_state=0x7f0a008b;
    public static final int coin_task_item_bg_do_action=0x7f0a008a;
    public static final int coin_text_color_progress_blue=0x7f0a0090;
    public static final int coin_text_color_rewardgetted_btn=0x7f0a008f;
    public static final int coin_text_color_white_dark=0x7f0a008e;
    public static final int coin_text_color_yellow_dark=0x7f0a008d;
    public static final int coin_text_color_yellow_light=0x7f0a008c;
    public static final int come_into_room_fail=0x7f0a000d;
    public static final int common_red_btn_color_nor=0x7f0a0095;
    public static final int common_red_btn_color_sel=0x7f0a0096;
    public static final int comp_chat_font_color=0x7f0a0040;
    public static final int contents_text=0x7f0a009a;
    public static final int contest_rank_vod_user_color=0x7f0a0086;
    public static final int contest_text_nor=0x7f0a0084;
    public static final int contest_text_sel=0x7f0a0085;
    /**
     * contest_textview_bg (0x00c1), together with mv_template_name_selector,
     * pic_upload_btn_text_color, pic_upload_goldnum_color and title_btn_textview_bg (0x00c2 to
     * 0x00c5), holds the top indexes of this class.
     */
    public static final int contest_textview_bg=0x7f0a00c1;
    public static final int create_group_nor_color=0x7f0a0078;
    public static final int create_group_sel_color=0x7f0a0079;
    public static final int deep_purple=0x7f0a0097;
    /**
     * The nor/sel pairs do not follow one id order. For dialog_custom_item_bk, sel is 0x0035 and
     * nor is 0x0036, while for dialog_item_bk, nor is 0x0033 and sel is 0x0034. Code must not
     * derive one id from the other by adding or subtracting one.
     */
    public static final int dialog_custom_item_bk_nor=0x7f0a0036;
    public static final int dialog_custom_item_bk_sel=0x7f0a0035;
    public static final int dialog_item_bk_nor=0x7f0a0033;
    public static final int dialog_item_bk_sel=0x7f0a0034;
    /**
     * dividerHeight belongs to the color type (0x0a), so it resolves to a color and not to a size,
     * whatever its name suggests.
     */
    public static final int dividerHeight=0x7f0a001d;
    public static final int encode_view=0x7f0a009b;
    public static final int exitbox_item_nor=0x7f0a005b;
    public static final int exitbox_item_sel=0x7f0a005c;
    public static final int forgetpassword_nor=0x7f0a0037;
    public static final int forgetpassword_sel=0x7f0a0038;
    public static final int gameing=0x7f0a005d;
    public static final int gray=0x7f0a0005;
    public static final int gray_color=0x7f0a0076;
    /**
     * greed (0x0019), green (0x0022) and green_color (0x0075) are three distinct resources, so
     * changing the value behind one leaves the other two as they are.
     */
    public static final int greed=0x7f0a0019;
    public static final int green=0x7f0a0022;
    public static final int green_color=0x7f0a0075;
    public static final int grey=0x7f0a0008;
    /**
     * grgray (0x00b3), gray (0x0005), grey (0x0008) and gray_color (0x0076) likewise each have
     * their own id and their own stored value.
     */
    public static final int grgray=0x7f0a00b3;
    public static final int group_tip_bg=0x7f0a003b;
    public static final int half_transparent=0x7f0a00ae;
    public static final int happyktv_item_nor=0x7f0a0046;
    public static final int happyktv_item_sel=0x7f0a0047;
    public static final int header=0x7f0a00b2;
    public static final int help_button_view=0x7f0a009c;
    public static final int help_view=0x7f0a009d;
    public static final int human=0x7f0a0015;
    public static final int kfriends_item_nor=0x7f0a0051;
    public static final int kfriends_item_sel=0x7f0a0052;
    public static final int left_menu_bg=0x7f0a006c;
    public static final int left_menu_city_bg=0x7f0a0069;
    public static final int left_menu_color=0x7f0a0041;
    public static final int left_menu_nearby_ktv_bg=0x7f0a006a;
    public static final int left_menu_nearby_person_bg=0x7f0a006b;
    public static final int list_bg=0x7f0a0012;
    public static final int list_divider_color=0x7f0a0001;
    public static final int login_bg=0x7f0a000e;
    public static final int lv_divider=0x7f0a0074;
    public static final int man_color=0x7f0a002c;
    public static final int mv_item_bg_before_color=0x7f0a0088;
    public static final int mv_item_bg_behind_color=0x7f0a0087;
    public static final int mv_template_name_selector=0x7f0a00c2;
    public static final int my_info_line_color=0x7f0a002a;
    public static final int my_info_line_title=0x7f0a002b;
    public static final int my_info_text_color=0x7f0a002e;
    public static final int nearaction_item_nor=0x7f0a004f;
    public static final int nearaction_item_sel=0x7f0a0050;
    public static final int nearbyktv_item_nor=0x7f0a0048;
    public static final int nearbyktv_item_sel=0x7f0a0049;
    public static final int nearbyperson_item_nor=0x7f0a004a;
    public static final int nearbyperson_item_sel=0x7f0a004b;
    public static final int nearperson_info_color=0x7f0a004c;
    public static final int onlinektv_item_nor=0x7f0a0044;
    public static final int onlinektv_item_sel=0x7f0a0045;
    public static final int payattention_color=0x7f0a007e;
    public static final int pic_upload_btn_text_color=0x7f0a00c3;
    public static final int pic_upload_goldnum_color=0x7f0a00c4;
    public static final int pink=0x7f0a001b;
    public static final int pink_color=0x7f0a0077;
    public static final int play_control_font_color=0x7f0a003f;
    public static final int possible_result_points=0x7f0a009e;
    public static final int progress=0x7f0a000b;
    public static final int purple_nor=0x7f0a0024;
    public static final int purple_sel=0x7f0a0025;
    /**
     * read (0x000c) and red (0x0021) are different entries, and code that uses one does not pick
     * up the other.
     */
    public static final int read=0x7f0a000c;
    public static final int red=0x7f0a0021;
    public static final int result_image_border=0x7f0a009f;
    public static final int result_minor_text=0x7f0a00a0;
    public static final int result_points=0x7f0a00a1;
    public static final int result_text=0x7f0a00a2;
    public static final int result_view=0x7f0a00a3;
    public static final int right_menu_account_bg=0x7f0a0064;
    public static final int right_menu_bg_nor=0x7f0a0067;
    public static final int right_menu_bg_sel=0x7f0a0068;
    public static final int right_menu_contact_bg=0x7f0a0061;
    public static final int right_menu_info_bg=0x7f0a005f;
    public static final int right_menu_logout_bg=0x7f0a0065;
    public static final int right_menu_msg_bg=0x7f0a0060;
    public static final int right_menu_photo_bg=0x7f0a0062;
    public static final int right_menu_setting_bg=0x7f0a0063;
    public static final int right_menu_str_pop=0x7f0a005e;
    /**
     * right_munu_bg (0x0066) is its own resource, separate from the right_menu_ entries around it.
     * Referring to it requires the name spelled exactly as it stands here.
     */
    public static final int right_munu_bg=0x7f0a0066;
    public static final int room_line=0x7f0a0011;
    public static final int rose_red=0x7f0a0094;
    public static final int rosiness=0x7f0a0018;
    public static final int route_number_color=0x7f0a0082;
    public static final int route_text_black_color=0x7f0a0083;
    public static final int sbc_header_text=0x7f0a00a4;
    public static final int sbc_header_view=0x7f0a00a5;
    public static final int sbc_layout_view=0x7f0a00a7;
    public static final int sbc_list_item=0x7f0a00a6;
    public static final int sbc_page_number_text=0x7f0a00a8;
    public static final int sbc_snippet_text=0x7f0a00a9;
    public static final int scanning_text=0x7f0a0010;
    public static final int search_text_color=0x7f0a007a;
    /**
     * Field names match resource names exactly, including case, so selectSong_item_nor must be
     * referenced with the capital S. A lowercase spelling names a different, undeclared resource.
     */
    public static final int selectSong_item_nor=0x7f0a0059;
    public static final int selectSong_item_sel=0x7f0a005a;
    public static final int select_city_curcity_textcolor=0x7f0a0032;
    public static final int select_city_item_textcolor=0x7f0a0031;
    public static final int select_city_label_bkcolor=0x7f0a002f;
    public static final int select_city_label_textcolor=0x7f0a0030;
    public static final int set_item_nor=0x7f0a0053;
    public static final int set_item_sel=0x7f0a0054;
    public static final int set_text_color=0x7f0a0028;
    public static final int set_text_color_select=0x7f0a0029;
    public static final int shallowBlack=0x7f0a001a;
    public static final int share_text=0x7f0a00aa;
    public static final int share_view=0x7f0a00ab;
    public static final int sing_buttom=0x7f0a000f;
    public static final int singer_selected=0x7f0a0027;
    public static final int sky_blue=0x7f0a001e;
    public static final int smaller_text_color=0x7f0a0004;
    public static final int status_text=0x7f0a00ad;
    public static final int status_view=0x7f0a00ac;
    public static final int strength=0x7f0a0014;
    public static final int tab_bg_not_selected=0x7f0a006e;
    public static final int tab_bg_selected=0x7f0a006d;
    public static final int tab_textcolor_not_selected=0x7f0a0070;
    public static final int tab_textcolor_onlineinteraction_not_selected=0x7f0a0071;
    public static final int tab_textcolor_selected=0x7f0a006f;
    public static final int text_light_gray=0x7f0a0023;
    public static final int text_purple=0x7f0a0098;
    public static final int title_bar_color=0x7f0a007d;
    public static final int title_bg_color=0x7f0a0016;
    public static final int title_btn_nor=0x7f0a007b;
    public static final int title_btn_sel=0x7f0a007c;
    public static final int title_btn_textview_bg=0x7f0a00c5;
    public static final int title_color=0x7f0a0073;
    public static final int trandark=0x7f0a003c;
    public static final int tranlight=0x7f0a003d;
    public static final int tranred=0x7f0a003e;
    /**
     * transparent holds index 0x0000, the first entry of the color type.
     */
    public static final int transparent=0x7f0a0000;
    /**
     * The 13 umeng_socialize_ colors take indexes 0x00b4 to 0x00c0, but not in alphabetical order.
     * For example, comments_bg is 0x00b4 and color_group is 0x00b5.
     */
    public static final int umeng_socialize_color_group=0x7f0a00b5;
    public static final int umeng_socialize_comments_bg=0x7f0a00b4;
    public static final int umeng_socialize_divider=0x7f0a00b8;
    public static final int umeng_socialize_edit_bg=0x7f0a00bf;
    public static final int umeng_socialize_grid_divider_line=0x7f0a00c0;
    public static final int umeng_socialize_list_item_bgcolor=0x7f0a00b7;
    public static final int umeng_socialize_list_item_textcolor=0x7f0a00b6;
    public static final int umeng_socialize_text_friends_list=0x7f0a00bb;
    public static final int umeng_socialize_text_share_content=0x7f0a00bc;
    public static final int umeng_socialize_text_time=0x7f0a00b9;
    public static final int umeng_socialize_text_title=0x7f0a00ba;
    public static final int umeng_socialize_text_ucenter=0x7f0a00be;
    public static final int umeng_socialize_ucenter_bg=0x7f0a00bd;
    public static final int viewfinder_frame=0x7f0a00af;
    public static final int viewfinder_laser=0x7f0a00b0;
    public static final int viewfinder_mask=0x7f0a00b1;
    public static final int white=0x7f0a000a;
    public static final int woman_color=0x7f0a002d;
    /**
     * yello (0x001f) and yellow (0x0020) are separate colors with adjacent ids, each with its own
     * value.
     */
    public static final int yello=0x7f0a001f;
    public static final int yellow=0x7f0a0020;
}
