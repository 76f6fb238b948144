/*
 * Maps 383 layout names to fixed int values and does nothing else: there are no methods, no
 * instance state and no logic beyond assigning each literal once when the class initializes. Each
 * value shares the high half 0x7f03, and the low halves count up by one from 0x0000 to 0x017e in
 * the order listed, which is also the ASCII order of the names. Other code reads these fields by
 * name. Each field is a static final int set from a constant expression, so callers get the number
 * itself fixed into their own code when they are compiled, rather than reading it from this class
 * at run time.
 */
package com.torbevo.kalaok.activitys;

/**
 * No constructor is written, so Java supplies an implicit public no-argument one. An instance
 * would carry no data, so all use goes through the static fields.
 */
public final class R$layout {
    /**
     * First entry. Its low half is 0x0000, so its value is the shared base 0x7f030000, which is
     * 2130903040 in decimal. Each field further down equals this base plus its zero-based position
     * in the list, and the high half 0x7f03 keeps every value here apart from those in R$raw
     * (0x7f05) and R$style (0x7f07).
     */
    public static final int abs_browser_layout=0x7f030000;
    public static final int abs_title_layout=0x7f030001;
    public static final int account_bind_layout=0x7f030002;
    /**
     * Worked position check: this is the fourth field, position 3, so its value is 0x7f030000 + 3
     * = 0x7f030003. The five activity_ entries that follow take 0x04 through 0x08 in the same way.
     */
    public static final int activity_head=0x7f030003;
    public static final int activity_navicustom=0x7f030004;
    public static final int activity_navisetting=0x7f030005;
    public static final int activity_navistander=0x7f030006;
    public static final int activity_navistart=0x7f030007;
    /**
     * These initializers are constant expressions, so a caller that reads this field gets
     * 0x7f030008 fixed into its own code. Editing the literal here changes nothing in such callers
     * until they are compiled again.
     */
    public static final int activity_route=0x7f030008;
    public static final int activity_set=0x7f030009;
    public static final int activity_user_center=0x7f03000a;
    public static final int activity_user_modify=0x7f03000b;
    /**
     * Compile-time constants like this one can be used directly as case labels in a switch
     * statement. Two labels in the same switch cannot share a value, and no two fields here have
     * the same value, so any set of these fields can serve as labels together.
     */
    public static final int adapter_listview_header_refresh=0x7f03000c;
    public static final int add_to_black_dialog=0x7f03000d;
    public static final int addgroupmember=0x7f03000e;
    public static final int addmember_item=0x7f03000f;
    /**
     * barrage_multicol_item, barrage_view and barrate_single_item are three separate fields with
     * low halves 0x10, 0x11 and 0x12. A reference with the wrong spelling fails to compile; it
     * never resolves to a neighbouring field.
     */
    public static final int barrage_multicol_item=0x7f030010;
    public static final int barrage_view=0x7f030011;
    public static final int barrate_single_item=0x7f030012;
    public static final int base_gift_layout=0x7f030013;
    public static final int being_broadcast_layout=0x7f030014;
    public static final int bind_mail_suffis_item=0x7f030015;
    public static final int bind_user=0x7f030016;
    public static final int bind_user_phone=0x7f030017;
    /**
     * The bare name and its _item form are separate fields with adjacent values 0x18 and 0x19,
     * because the shorter name sorts first when one name is a prefix of the other.
     */
    public static final int blacklist=0x7f030018;
    public static final int blacklist_item=0x7f030019;
    public static final int bottom_dialog_layout=0x7f03001a;
    public static final int box_fragment_layout=0x7f03001b;
    public static final int box_game_item=0x7f03001c;
    public static final int box_game_list=0x7f03001d;
    public static final int box_topic=0x7f03001e;
    public static final int branchktvlist=0x7f03001f;
    public static final int brwoser_album_layout=0x7f030020;
    public static final int change_other_fight_song_layout=0x7f030021;
    public static final int charge_prop_item=0x7f030022;
    public static final int chat_face_item=0x7f030023;
    public static final int chat_face_item_layout=0x7f030024;
    public static final int chat_foot_layout=0x7f030025;
    public static final int chat_fragment_layout=0x7f030026;
    public static final int chat_item_opt_layout=0x7f030027;
    /**
     * chat_view sorts before chatting_contest_item because '_' (0x5F) is lower than 't' (0x74) in
     * ASCII. That is why it holds 0x28 and the first chatting_ entry holds 0x29.
     */
    public static final int chat_view=0x7f030028;
    public static final int chatting_contest_item=0x7f030029;
    public static final int chatting_item_del_layout=0x7f03002a;
    public static final int chatting_msg_left_item=0x7f03002b;
    public static final int chatting_msg_right_item=0x7f03002c;
    public static final int chatting_pic_left_item=0x7f03002d;
    public static final int chatting_pic_right_item=0x7f03002e;
    public static final int chatting_time_item=0x7f03002f;
    public static final int child_album_layout=0x7f030030;
    public static final int city_list_item=0x7f030031;
    /**
     * The nine coin_ fields run consecutively from 0x32 to 0x3a, and the count checks out: 0x3a -
     * 0x32 + 1 = 9. come_into_room_fail follows at 0x3b because "coi" sorts before "com".
     */
    public static final int coin_charge_activity=0x7f030032;
    public static final int coin_charge_dlg=0x7f030033;
    public static final int coin_charge_item=0x7f030034;
    public static final int coin_gettted_toast_layout=0x7f030035;
    public static final int coin_main_activity_layout=0x7f030036;
    public static final int coin_menu_item=0x7f030037;
    public static final int coin_mission_fragment_layout=0x7f030038;
    public static final int coin_mission_item=0x7f030039;
    public static final int coin_task_change_toast_layout=0x7f03003a;
    public static final int come_into_room_fail=0x7f03003b;
    /**
     * The nine common_ fields occupy 0x3c through 0x44. common_list_pager_view (0x3f) comes before
     * common_listview_layout (0x40) because '_' sorts below 'v'.
     */
    public static final int common_dialog_layout=0x7f03003c;
    public static final int common_gridview_layout=0x7f03003d;
    public static final int common_gridview_merge_layout=0x7f03003e;
    public static final int common_list_pager_view=0x7f03003f;
    public static final int common_listview_layout=0x7f030040;
    public static final int common_listview_merge_layout=0x7f030041;
    public static final int common_pk_status_layout=0x7f030042;
    public static final int common_right_btn_layout=0x7f030043;
    public static final int common_webview_layout=0x7f030044;
    public static final int comp_chat_view=0x7f030045;
    public static final int comp_not_bind_layout=0x7f030046;
    public static final int contacts_menu_item=0x7f030047;
    public static final int container_fragment_layout=0x7f030048;
    public static final int contest_rank_item=0x7f030049;
    public static final int cover_playback_layout=0x7f03004a;
    public static final int cover_playback_right_btn_layout=0x7f03004b;
    public static final int create_group_head_view=0x7f03004c;
    public static final int creategroup=0x7f03004d;
    public static final int ctm_mv_select_song_layout=0x7f03004e;
    public static final int custom_mv_search_song_layout=0x7f03004f;
    public static final int custom_mv_selected_layout=0x7f030050;
    public static final int dial_tips_layout=0x7f030051;
    public static final int dialog_layout=0x7f030052;
    public static final int dialog_progress=0x7f030053;
    public static final int diy_talent_user_layout=0x7f030054;
    public static final int drag_grid_item=0x7f030055;
    /**
     * edit_group_head_view (0x56) and edit_nick_dialog (0x57) sort ahead of editgroup (0x58): the
     * underscore after "edit" is lower than the 'g' in "editg".
     */
    public static final int edit_group_head_view=0x7f030056;
    public static final int edit_nick_dialog=0x7f030057;
    public static final int editgroup=0x7f030058;
    public static final int entercomp_item_sing_gift_gridview=0x7f030059;
    public static final int entercomp_item_sing_gift_viewpager=0x7f03005a;
    public static final int entercomp_item_userinfo_footmark=0x7f03005b;
    public static final int entercomp_item_userinfo_gridview=0x7f03005c;
    public static final int entercomp_item_users_userinfo=0x7f03005d;
    /**
     * Position check: 0x5e is 94, so exp_rule_activity is the 95th field, and its value is
     * 0x7f030000 + 94 = 0x7f03005e.
     */
    public static final int exp_rule_activity=0x7f03005e;
    public static final int face_group_item=0x7f03005f;
    public static final int face_item=0x7f030060;
    public static final int face_list=0x7f030061;
    public static final int favorite_item=0x7f030062;
    public static final int feedback=0x7f030063;
    public static final int fengexian_layout=0x7f030064;
    /**
     * The seven fight_ fields span 0x65 to 0x6b. The rank_ trio (0x67 to 0x69) is placed before
     * fight_song_reocrd_item_layout (0x6a) because "ran" sorts before "reo".
     */
    public static final int fight_record_layout=0x7f030065;
    public static final int fight_song_frg_layout=0x7f030066;
    public static final int fight_song_rank_empty_footerview=0x7f030067;
    public static final int fight_song_rank_item=0x7f030068;
    public static final int fight_song_rank_layout=0x7f030069;
    public static final int fight_song_reocrd_item_layout=0x7f03006a;
    public static final int fight_song_wait_item=0x7f03006b;
    public static final int find_friend_layout=0x7f03006c;
    public static final int follow_item=0x7f03006d;
    public static final int foot_mark=0x7f03006e;
    public static final int foot_mark_work_item=0x7f03006f;
    public static final int forget=0x7f030070;
    public static final int forget_updata=0x7f030071;
    public static final int fragment_foot_mark_item=0x7f030072;
    public static final int gift_view=0x7f030073;
    public static final int group_detail=0x7f030074;
    public static final int group_detail_head_view=0x7f030075;
    public static final int group_list_right_layout=0x7f030076;
    public static final int group_setting=0x7f030077;
    /**
     * The eight guess_game_ fields take 0x78 to 0x7f. guess_number (0x80) follows them and
     * guessgame_activity_home (0x81) comes after that, since "game" sorts below "numb" and '_'
     * sorts below 'g'. The low half simply moves from 0x7f to 0x80 as the next integer.
     */
    public static final int guess_game_already_bet=0x7f030078;
    public static final int guess_game_confirm=0x7f030079;
    public static final int guess_game_join=0x7f03007a;
    public static final int guess_game_join_person=0x7f03007b;
    public static final int guess_game_person_item=0x7f03007c;
    public static final int guess_game_select_song=0x7f03007d;
    public static final int guess_game_splash=0x7f03007e;
    public static final int guess_game_status=0x7f03007f;
    public static final int guess_number=0x7f030080;
    public static final int guessgame_activity_home=0x7f030081;
    public static final int guide_ui=0x7f030082;
    /**
     * hint_view (0x83) and hintview (0x84) are two distinct fields with different values. Code
     * that names one never receives the other's number.
     */
    public static final int hint_view=0x7f030083;
    public static final int hintview=0x7f030084;
    public static final int iconpage_indicator_layout=0x7f030085;
    public static final int input_room_number=0x7f030086;
    public static final int inviate_user=0x7f030087;
    /**
     * The k_friends_ fields (0x88 to 0x8b) and the kfriends_ fields (0x8d to 0x90) are separate
     * groups. kaixinloginwithoutwebview falls between them at 0x8c because '_' (0x5F) < 'a' (0x61)
     * < 'f' (0x66).
     */
    public static final int k_friends_group_item=0x7f030088;
    public static final int k_friends_message=0x7f030089;
    public static final int k_friends_message_delete=0x7f03008a;
    public static final int k_friends_message_item=0x7f03008b;
    public static final int kaixinloginwithoutwebview=0x7f03008c;
    public static final int kfriends_contact_layout=0x7f03008d;
    public static final int kfriends_history_item=0x7f03008e;
    public static final int kfriends_layout=0x7f03008f;
    public static final int kfriends_list_layout=0x7f030090;
    /**
     * The ktv_ fields take 0x91 through 0x99. ktvbus (0x9a), ktvdiscount (0x9b) and
     * ktvuser_contacts_activity (0x9c) come after them because the underscore sorts below any
     * lowercase letter.
     */
    public static final int ktv_action_item=0x7f030091;
    public static final int ktv_action_main_activity=0x7f030092;
    public static final int ktv_competition_detail_activity=0x7f030093;
    public static final int ktv_detail=0x7f030094;
    public static final int ktv_photos=0x7f030095;
    public static final int ktv_rank_layout=0x7f030096;
    public static final int ktv_room_setting_activity=0x7f030097;
    public static final int ktv_room_theme_item=0x7f030098;
    public static final int ktv_user_info=0x7f030099;
    public static final int ktvbus=0x7f03009a;
    public static final int ktvdiscount=0x7f03009b;
    public static final int ktvuser_contacts_activity=0x7f03009c;
    public static final int left_fragment_menu_layout=0x7f03009d;
    public static final int left_menu_container=0x7f03009e;
    public static final int left_menu_item=0x7f03009f;
    public static final int letter_item=0x7f0300a0;
    public static final int letter_view=0x7f0300a1;
    public static final int list_more=0x7f0300a2;
    public static final int local_photo_grid_item=0x7f0300a3;
    public static final int local_photo_layout=0x7f0300a4;
    public static final int local_photo_select_layout=0x7f0300a5;
    public static final int local_select_photo_limit_layout=0x7f0300a6;
    /**
     * Position check: 0xa7 is 167, so login is the 168th field and equals 0x7f030000 + 167.
     */
    public static final int login=0x7f0300a7;
    public static final int mail_bind_exist=0x7f0300a8;
    public static final int mail_suffis_item=0x7f0300a9;
    public static final int mail_suffix=0x7f0300aa;
    public static final int main_layout=0x7f0300ab;
    public static final int main_pk_layout=0x7f0300ac;
    public static final int make_custom_mv_layout=0x7f0300ad;
    /**
     * mcommon_gridview_layout (0xae) sorts after make_custom_mv_layout (0xad) because 'a' < 'c' at
     * the second character, even though the two names look unrelated.
     */
    public static final int mcommon_gridview_layout=0x7f0300ae;
    public static final int mcommon_listview_layout=0x7f0300af;
    public static final int mediacontroller=0x7f0300b0;
    public static final int menu_dialog_layout=0x7f0300b1;
    public static final int menu_left_item=0x7f0300b2;
    public static final int messagee_setting=0x7f0300b3;
    /**
     * The eleven mv_ fields run from 0xb4 to 0xbe. mvlist_play_layout (0xbe) closes the run
     * because 'l' is higher than '_'.
     */
    public static final int mv_list_fragment=0x7f0300b4;
    public static final int mv_list_layout=0x7f0300b5;
    public static final int mv_main_layout=0x7f0300b6;
    public static final int mv_select_photo_layout=0x7f0300b7;
    public static final int mv_select_rec_listview_footer=0x7f0300b8;
    public static final int mv_select_recommend_activity=0x7f0300b9;
    public static final int mv_select_song_item=0x7f0300ba;
    public static final int mv_template_gridview=0x7f0300bb;
    public static final int mv_template_item=0x7f0300bc;
    public static final int mv_template_item_layout=0x7f0300bd;
    public static final int mvlist_play_layout=0x7f0300be;
    /**
     * The my_ fields (0xbf to 0xc5) precede the mycover_ fields (0xc6, 0xc7) because '_' sorts
     * below 'c'.
     */
    public static final int my_info=0x7f0300bf;
    public static final int my_mv_item_control_layout=0x7f0300c0;
    public static final int my_mv_item_layout=0x7f0300c1;
    public static final int my_mv_list=0x7f0300c2;
    public static final int my_mv_list_item=0x7f0300c3;
    public static final int my_redpack_fragmentactivity=0x7f0300c4;
    public static final int my_setting=0x7f0300c5;
    public static final int mycover_item_layout=0x7f0300c6;
    public static final int mycover_playback_bottom_layout=0x7f0300c7;
    public static final int near_user_layout=0x7f0300c8;
    public static final int nearby_ktv_item=0x7f0300c9;
    public static final int nearby_person_item=0x7f0300ca;
    public static final int nearbyktv_layout=0x7f0300cb;
    public static final int nearbyktv_list=0x7f0300cc;
    public static final int new_mv_template_layout=0x7f0300cd;
    public static final int not_bind_ktv_common_layout=0x7f0300ce;
    public static final int not_login_common_layout=0x7f0300cf;
    public static final int not_login_room_tips=0x7f0300d0;
    public static final int notification_swich=0x7f0300d1;
    /**
     * notification_swich (0xd1) comes before notify_bar (0xd2) because 'i' < 'y' at the first
     * character where the names differ.
     */
    public static final int notify_bar=0x7f0300d2;
    public static final int now_song_list=0x7f0300d3;
    public static final int now_song_list_item=0x7f0300d4;
    public static final int offline_gift_view=0x7f0300d5;
    /**
     * The eighteen online_ fields run from 0xd6 to 0xe7: 0xe7 - 0xd6 + 1 = 18. offline_gift_view
     * takes 0xd5 just before them.
     */
    public static final int online_gift_item=0x7f0300d6;
    public static final int online_gift_view=0x7f0300d7;
    public static final int online_history_item=0x7f0300d8;
    public static final int online_ktv_chat_item=0x7f0300d9;
    public static final int online_ktv_interaction=0x7f0300da;
    public static final int online_ktv_interaction_chat_header=0x7f0300db;
    public static final int online_ktv_list_item=0x7f0300dc;
    public static final int online_ktv_pull_content=0x7f0300dd;
    public static final int online_ktv_songlist=0x7f0300de;
    public static final int online_ktv_songlist_item=0x7f0300df;
    public static final int online_ktv_user_item=0x7f0300e0;
    public static final int online_photo_layout=0x7f0300e1;
    public static final int online_prop_item_gridview=0x7f0300e2;
    public static final int online_rank_item=0x7f0300e3;
    public static final int online_room_layout=0x7f0300e4;
    public static final int online_select_song_fragment_layout=0x7f0300e5;
    public static final int online_sing_view=0x7f0300e6;
    public static final int online_tips_layout=0x7f0300e7;
    public static final int othercover_playback_bottom_layout=0x7f0300e8;
    public static final int out_room_dialog=0x7f0300e9;
    public static final int outter_user_item=0x7f0300ea;
    public static final int pay_menu_alipay_item=0x7f0300eb;
    public static final int pay_menu_choose_dialog=0x7f0300ec;
    public static final int personal_card=0x7f0300ed;
    public static final int phone_register=0x7f0300ee;
    public static final int photo_gridview_layout=0x7f0300ef;
    public static final int photo_preview_item_layout=0x7f0300f0;
    public static final int photo_thumb_layout=0x7f0300f1;
    public static final int photos_menu_item=0x7f0300f2;
    public static final int pic_song_topic_item=0x7f0300f3;
    public static final int pk_prop_layout=0x7f0300f4;
    public static final int pk_result_dialog=0x7f0300f5;
    public static final int pk_result_layout=0x7f0300f6;
    public static final int pk_result_view=0x7f0300f7;
    public static final int pk_song_item=0x7f0300f8;
    public static final int pk_song_prop_frg_layout=0x7f0300f9;
    public static final int pk_song_rank_headview=0x7f0300fa;
    public static final int play_control=0x7f0300fb;
    public static final int ps_comm_item_layout=0x7f0300fc;
    public static final int ps_hist_item_layout=0x7f0300fd;
    public static final int pull_refresh_activity=0x7f0300fe;
    public static final int pull_refresh_listview=0x7f0300ff;
    /**
     * Here the low half passes 0x00ff: pull_refresh_listview is 0x7f0300ff, and adding one gives
     * 0x7f030100 for this field. No other bits change, and the count continues without a gap.
     */
    public static final int pull_refresh_listview_layout=0x7f030100;
    public static final int pull_to_refresh_header_horizontal=0x7f030101;
    public static final int pull_to_refresh_header_vertical=0x7f030102;
    public static final int push_system=0x7f030103;
    public static final int push_system_item=0x7f030104;
    public static final int red_pack_getted_activity=0x7f030105;
    public static final int redpack_detail_activity=0x7f030106;
    public static final int redpack_item_layout=0x7f030107;
    public static final int refresh_listview=0x7f030108;
    public static final int register=0x7f030109;
    public static final int right_account_item=0x7f03010a;
    public static final int right_btn_layout=0x7f03010b;
    public static final int right_fragment_menu_layout=0x7f03010c;
    public static final int right_menu_container=0x7f03010d;
    public static final int room_video_view_layout=0x7f03010e;
    public static final int scan_twocode_tip_layout=0x7f03010f;
    public static final int search_city_item=0x7f030110;
    public static final int search_history_tip_layout=0x7f030111;
    public static final int search_item=0x7f030112;
    public static final int search_layout=0x7f030113;
    public static final int search_pk_song_item=0x7f030114;
    public static final int search_singer_text_item=0x7f030115;
    public static final int search_song_common_layout=0x7f030116;
    /**
     * The select_ fields run from 0x117 to 0x11f. selectedandsang_layout (0x120) follows the whole
     * run because '_' sorts below the 'e' in "selecte".
     */
    public static final int select_album_layout=0x7f030117;
    public static final int select_city_item=0x7f030118;
    public static final int select_city_layout=0x7f030119;
    public static final int select_photo_layout=0x7f03011a;
    public static final int select_photo_preview_layout=0x7f03011b;
    public static final int select_pk_song_layout=0x7f03011c;
    public static final int select_song=0x7f03011d;
    public static final int select_song_column_layout=0x7f03011e;
    public static final int select_song_fragment_layout=0x7f03011f;
    public static final int selectedandsang_layout=0x7f030120;
    public static final int send_phone_code=0x7f030121;
    public static final int set_item_apply=0x7f030122;
    public static final int set_title=0x7f030123;
    public static final int shared_dialog=0x7f030124;
    /**
     * The sing_ fields (0x125 to 0x128) are followed by the singer_ fields (0x129 to 0x131)
     * because '_' sorts below 'e'.
     */
    public static final int sing_container=0x7f030125;
    public static final int sing_history_header_layout=0x7f030126;
    public static final int sing_history_layout=0x7f030127;
    public static final int sing_performer_view=0x7f030128;
    public static final int singer_control_item=0x7f030129;
    public static final int singer_select_song=0x7f03012a;
    public static final int singer_select_song_fragment=0x7f03012b;
    public static final int singer_select_song_serach_song=0x7f03012c;
    public static final int singer_select_song_view=0x7f03012d;
    public static final int singer_select_song_viewpager_gridview=0x7f03012e;
    public static final int singer_select_song_viewpager_top=0x7f03012f;
    public static final int singer_text_history_item=0x7f030130;
    public static final int singer_text_item=0x7f030131;
    public static final int slidingmenumain=0x7f030132;
    public static final int song_history=0x7f030133;
    public static final int song_item=0x7f030134;
    public static final int song_list_singer=0x7f030135;
    public static final int song_score=0x7f030136;
    public static final int song_score_item=0x7f030137;
    public static final int song_search_edit=0x7f030138;
    public static final int song_sets_layout=0x7f030139;
    public static final int strategy_inputs=0x7f03013a;
    /**
     * tab_layout (0x13b) and tabpage_indicator_layout (0x13c) precede the ten tabs_ fields (0x13d
     * to 0x146), following the ASCII order '_' < 'p' < 's'.
     */
    public static final int tab_layout=0x7f03013b;
    public static final int tabpage_indicator_layout=0x7f03013c;
    public static final int tabs_diange=0x7f03013d;
    public static final int tabs_fight_song=0x7f03013e;
    public static final int tabs_hudong=0x7f03013f;
    public static final int tabs_onlinektv_bangdan=0x7f030140;
    public static final int tabs_onlinektv_diange=0x7f030141;
    public static final int tabs_onlinektv_gedan=0x7f030142;
    public static final int tabs_onlinektv_interaction=0x7f030143;
    public static final int tabs_onlinektv_xiaoxi=0x7f030144;
    public static final int tabs_yaokong=0x7f030145;
    public static final int tabs_yidian=0x7f030146;
    public static final int test_layout=0x7f030147;
    public static final int title_layout_fragment=0x7f030148;
    public static final int topic_detail_layout=0x7f030149;
    public static final int two_dimensional_code=0x7f03014a;
    /**
     * The umeng_socialize_ prefix covers 29 consecutive fields, from 0x14b (position 331) to 0x167
     * (position 359): 359 - 331 + 1 = 29.
     */
    public static final int umeng_socialize_actionbar=0x7f03014b;
    public static final int umeng_socialize_at_item=0x7f03014c;
    public static final int umeng_socialize_at_overlay=0x7f03014d;
    public static final int umeng_socialize_at_view=0x7f03014e;
    public static final int umeng_socialize_base_alert_dialog=0x7f03014f;
    public static final int umeng_socialize_base_alert_dialog_button=0x7f030150;
    public static final int umeng_socialize_bind_select_dialog=0x7f030151;
    public static final int umeng_socialize_comment_content=0x7f030152;
    public static final int umeng_socialize_comment_detail=0x7f030153;
    public static final int umeng_socialize_comment_detail_nomap=0x7f030154;
    public static final int umeng_socialize_comment_item=0x7f030155;
    public static final int umeng_socialize_comment_more=0x7f030156;
    public static final int umeng_socialize_comment_view=0x7f030157;
    public static final int umeng_socialize_composer_header=0x7f030158;
    public static final int umeng_socialize_failed_load_page=0x7f030159;
    public static final int umeng_socialize_full_alert_dialog=0x7f03015a;
    public static final int umeng_socialize_full_alert_dialog_item=0x7f03015b;
    public static final int umeng_socialize_full_curtain=0x7f03015c;
    public static final int umeng_socialize_oauth_dialog=0x7f03015d;
    public static final int umeng_socialize_post_comment=0x7f03015e;
    public static final int umeng_socialize_post_comment_platform=0x7f03015f;
    public static final int umeng_socialize_post_share=0x7f030160;
    public static final int umeng_socialize_pull_to_refresh_header=0x7f030161;
    public static final int umeng_socialize_shareboard_item=0x7f030162;
    public static final int umeng_socialize_simple_spinner_item=0x7f030163;
    public static final int umeng_socialize_titile_bar=0x7f030164;
    public static final int umeng_socialize_titile_bar_comment=0x7f030165;
    public static final int umeng_socialize_ucenter=0x7f030166;
    public static final int umeng_socialize_ucenter_platform_item=0x7f030167;
    /**
     * The four updata_ fields (0x168 to 0x16b) are distinct from update_apk_layout (0x16c). Each
     * name maps only to its own value.
     */
    public static final int updata_apk=0x7f030168;
    public static final int updata_password=0x7f030169;
    public static final int updata_sign=0x7f03016a;
    public static final int updata_username=0x7f03016b;
    public static final int update_apk_layout=0x7f03016c;
    public static final int upload_pic_layout=0x7f03016d;
    public static final int user_center_item_layout=0x7f03016e;
    public static final int user_item_layout=0x7f03016f;
    public static final int user_photo=0x7f030170;
    public static final int user_photo_item=0x7f030171;
    public static final int user_picture=0x7f030172;
    public static final int usr_pic_item=0x7f030173;
    /**
     * video_play_layout (0x174) and video_play_view_layout (0x175) are separate fields. The
     * shorter name does not sort first here, because the 'l' of "layout" is lower than the 'v' of
     * "view".
     */
    public static final int video_play_layout=0x7f030174;
    public static final int video_play_view_layout=0x7f030175;
    public static final int voice_song=0x7f030176;
    public static final int waichang_chat_fragment_layout=0x7f030177;
    public static final int waichang_chat_layout=0x7f030178;
    public static final int web_activity=0x7f030179;
    public static final int window_hint_view=0x7f03017a;
    public static final int wrap_video_layout=0x7f03017b;
    public static final int xlistview_layout=0x7f03017c;
    public static final int xm_room_invite_fri_activity=0x7f03017d;
    /**
     * Last field, position 382, which gives 383 fields in all. Its value 0x7f03017e is 2130903422
     * in decimal and still below Integer.MAX_VALUE (0x7fffffff). Every value here is therefore
     * positive, and signed int comparisons order them the same way as their hex forms.
     */
    public static final int yin_si_setting=0x7f03017e;
}
