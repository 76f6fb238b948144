/*
 * Gives integer identifiers for the app's string resources: one public static final int per entry,
 * named after the resource key and ordered by name in ASCII order. Android looks up such ids
 * through calls like Resources.getString(int) or TextView.setText(int). The class has no methods
 * and no mutable state, so no call order applies. Each field is a compile-time constant, so javac
 * copies its value into every class that reads it, and a value changed here only reaches callers
 * that are recompiled. The values run from 2131099648 (0x7F060000) to 2131100859 (0x7F0604BB), so
 * they share the top 16 bits and differ only in the low entry index.
 */
package com.torbevo.kalaok.activitys;

/**
 * Being final, the class cannot be subclassed. Since no constructor is written, Java supplies a
 * public no-argument one, but an instance carries nothing because every field is static. Each
 * field is a constant variable, so other code can use these names as case labels in a switch on an
 * int.
 */
public final class R$string {
  /**
   * Worked split of one value: 2131100020 − 2131099648 = 372 = 0x174, giving 0x7F060174. In
   * Android's packed id scheme the top byte 0x7F is the package byte given to an app's own
   * resources, and the low 16 bits 0x0174 are the entry index. This name comes first because 'Q'
   * (0x51) sorts below every lowercase letter in ASCII.
   */
  public static final int QQBindT = 2131100020;
  
  /**
   * ResetPwdError (2131100189) heads a run of four consecutive ids: editPwdS is 2131100190,
   * editPwdE is 2131100191 and editPwdEP is 2131100192. Those three sit far apart by name, so the
   * only way to see that they are adjacent is to compare the values.
   */
  public static final int ResetPwdError = 2131100189;
  
  /**
   * SMSCodeError is 2131100255. It sits between sendCodeErrorTip (2131100254) and getSMSF
   * (2131100256), and phoneNo follows at 2131100257. So SMS-related ids cluster by number even
   * though their names scatter across the file.
   */
  public static final int SMSCodeError = 2131100255;
  
  /**
   * 2131100021 is exactly one above QQBindT, even though ResetPwdError and SMSCodeError sit
   * between them by name. Neighbouring names therefore do not imply neighbouring values. 'W'
   * (0x57) is still below 'a' (0x61), which is why this entry comes before account.
   */
  public static final int WeiboBindT = 2131100021;
  
  /**
   * Offset 2131100164 − 2131099648 = 516 = 0x204, giving 0x7F060204. accountNoNull, next by name,
   * is 2131100132 (0x7F0601E4), 32 lower, so value order runs apart from name order even inside
   * one prefix.
   */
  public static final int account = 2131100164;
  
  public static final int accountNoNull = 2131100132;
  
  public static final int account_already_login_tips = 2131100042;
  
  /**
   * 2131099667 has offset 19 (0x13). It lies in the low run of ids that starts at vitamio_name:
   * left_menu_online_ktv is just below at 2131099666 and room_now_rank just above at 2131099668.
   */
  public static final int action_settings = 2131099667;
  
  public static final int actual_num = 2131099790;
  
  public static final int addBlack = 2131100049;
  
  public static final int addGroupMember = 2131100314;
  
  public static final int addMembers = 2131100348;
  
  public static final int address = 2131100105;
  
  public static final int again_input = 2131099805;
  
  public static final int again_input_new_password = 2131099808;
  
  public static final int again_input_password = 2131099807;
  
  public static final int agree = 2131100328;
  
  public static final int agreetxt = 2131099837;
  
  public static final int album = 2131099781;
  
  public static final int albumMenu = 2131099764;
  
  public static final int album_title = 2131099765;
  
  public static final int alipay_text = 2131100765;
  
  public static final int alipay_tip = 2131100766;
  
  public static final int all = 2131100273;
  
  public static final int alreadyAttention = 2131100462;
  
  public static final int alreadyFans = 2131100463;
  
  public static final int alreadySang = 2131100079;
  
  public static final int alreadySelect = 2131100078;
  
  public static final int already_mem = 2131100323;
  
  public static final int already_over = 2131100434;
  
  public static final int already_select_photo = 2131100676;
  
  public static final int already_select_song = 2131100677;
  
  public static final int already_uploaded = 2131100460;
  
  public static final int anonymity = 2131099885;
  
  public static final int app_id = 2131100511;
  
  /**
   * Offset 8, so the id is 0x7F060008. hello sits one below at 2131099655 and weixin_not_install
   * one above at 2131099657. Choosing a neighbour by mistake still compiles and just resolves to a
   * different string.
   */
  public static final int app_name = 2131099656;
  
  public static final int attention = 2131100420;
  
  public static final int attention_tip = 2131100421;
  
  public static final int back_to_pk_song_btn = 2131100771;
  
  public static final int banyin = 2131100383;
  
  public static final int banzou = 2131100385;
  
  public static final int being_broadcast = 2131100085;
  
  public static final int bind = 2131099766;
  
  public static final int bindAgain = 2131100029;
  
  public static final int bindBoxE = 2131100141;
  
  public static final int bindBoxS = 2131100140;
  
  public static final int bindE = 2131100037;
  
  public static final int bindEamil = 2131100030;
  
  public static final int bindOtherT = 2131100015;
  
  public static final int bindPhone = 2131100031;
  
  /**
   * The rule that places new names follows ASCII codes: bindPhone comes before bind_account, which
   * comes before binded, because 'P' (0x50) < '_' (0x5F) < 'e' (0x65). Uppercase letters sort
   * before the underscore, and the underscore sorts before lowercase letters.
   */
  public static final int bind_account = 2131100715;
  
  public static final int bind_account_dlg_tips = 2131100716;
  
  public static final int bind_mail_hint = 2131100014;
  
  public static final int bind_phone_tip = 2131100523;
  
  public static final int bind_room_dlg_tip = 2131100040;
  
  public static final int bind_room_positive_btn_text = 2131100041;
  
  public static final int bind_tip = 2131100039;
  
  public static final int bind_tips = 2131099769;
  
  public static final int bind_user_hint = 2131100026;
  
  public static final int bind_user_hint2 = 2131100027;
  
  public static final int bind_user_phone_hint = 2131100022;
  
  public static final int bind_user_phone_hint2 = 2131100023;
  
  public static final int bind_user_phone_hint3 = 2131100024;
  
  public static final int bind_user_phone_hint4 = 2131100025;
  
  public static final int bind_user_txt = 2131100028;
  
  public static final int binded = 2131100013;
  
  public static final int bindktv_success_tip = 2131100038;
  
  public static final int birthday = 2131099775;
  
  /**
   * The blacklist ids occupy 2131099960 to 2131099968: blacklist_add 960, blacklist_scan 961,
   * blacklist_refuse_msg 964, blacklist 965, blacklist_remove 966, blacklist_tip 967,
   * blacklist_add_confirm 968. delete_all_chat_info (962) and report (963) fall inside that run,
   * so the prefix does not mark a closed block.
   */
  public static final int blacklist = 2131099965;
  
  public static final int blacklist_add = 2131099960;
  
  public static final int blacklist_add_confirm = 2131099968;
  
  public static final int blacklist_refuse_msg = 2131099964;
  
  public static final int blacklist_remove = 2131099966;
  
  public static final int blacklist_scan = 2131099961;
  
  public static final int blacklist_tip = 2131099967;
  
  public static final int boo = 2131100390;
  
  public static final int boring_tip = 2131100429;
  
  public static final int boxNo = 2131100076;
  
  public static final int box_game = 2131100411;
  
  public static final int box_info_gameing = 2131100412;
  
  public static final int box_info_nogameing = 2131100413;
  
  public static final int box_topic = 2131100392;
  
  public static final int box_topic_no_null = 2131100399;
  
  public static final int box_topic_send_fail = 2131100398;
  
  public static final int box_topic_send_fail_tip = 2131100397;
  
  public static final int box_topic_send_success = 2131100396;
  
  public static final int box_topic_tip = 2131100393;
  
  public static final int branch = 2131100119;
  
  public static final int branchShop = 2131100118;
  
  public static final int breakErrorTip = 2131100233;
  
  public static final int breakOrder = 2131100391;
  
  public static final int breakSuccessTip = 2131100232;
  
  public static final int brithP = 2131100158;
  
  public static final int busInfo = 2131100123;
  
  public static final int businessInfo = 2131100117;
  
  public static final int cacelPay = 2131100213;
  
  public static final int call = 2131100113;
  
  public static final int camera_error_toast = 2131099878;
  
  public static final int camerabroadcast = 2131100498;
  
  public static final int canFindCutTool = 2131100205;
  
  public static final int canFindPhoto = 2131100210;
  
  public static final int cancel = 2131099779;
  
  public static final int cancelBindT = 2131100019;
  
  public static final int cancelDT = 2131100091;
  
  public static final int cancelUpdate = 2131100284;
  
  public static final int cancel_follow = 2131100468;
  
  public static final int cancelcollection = 2131100354;
  
  public static final int cannot_sing_msg = 2131100710;
  
  public static final int cant_open_album_error = 2131099771;
  
  public static final int cant_open_camera_error = 2131099773;
  
  public static final int change_mv_song = 2131100671;
  
  public static final int change_one = 2131099739;
  
  public static final int change_password_success = 2131099811;
  
  /**
   * The charge_ ids are four consecutive values: charge_failed 2131100755, charge_cancel 756,
   * charge_processing 757, charge_success 758. create_trade (759), confirm_trade (761) and
   * query_trade_result_failed (763) follow directly after.
   */
  public static final int charge_cancel = 2131100756;
  
  public static final int charge_failed = 2131100755;
  
  public static final int charge_processing = 2131100757;
  
  public static final int charge_success = 2131100758;
  
  public static final int chat = 2131100329;
  
  public static final int chat_view_send = 2131100043;
  
  public static final int chatting_contest_detail = 2131100534;
  
  public static final int checkNetTip = 2131100247;
  
  public static final int checking = 2131100283;
  
  public static final int cheer = 2131100388;
  
  public static final int clap = 2131100387;
  
  public static final int clearAll = 2131100225;
  
  public static final int clearAllS = 2131100224;
  
  public static final int clearAllSc = 2131100228;
  
  public static final int clearCacheTip = 2131100240;
  
  public static final int clearH = 2131100220;
  
  public static final int clear_fail = 2131100658;
  
  public static final int close = 2131100422;
  
  public static final int closeTip = 2131100335;
  
  public static final int closeTipFail = 2131100340;
  
  public static final int closeTipSuccess = 2131100339;
  
  public static final int codeTextHint = 2131100306;
  
  /**
   * coin itself is 2131099671. That is 1052 below coin_mission (2131100723), where the run of
   * coin_ task ids begins, and coin_num (2131099792) also lies outside that run. So a search by
   * value range will not find every coin_ field.
   */
  public static final int coin = 2131099671;
  
  public static final int coin_action_get_reward = 2131100727;
  
  public static final int coin_action_reward_getted = 2131100728;
  
  public static final int coin_action_to_do = 2131100726;
  
  public static final int coin_bigpic_not_support = 2131100744;
  
  public static final int coin_bigpic_sendagain_tip = 2131100751;
  
  public static final int coin_charge_activity_title = 2131100741;
  
  public static final int coin_connect_room = 2131100746;
  
  public static final int coin_consume_tip = 2131100734;
  
  public static final int coin_day_mission = 2131100724;
  
  public static final int coin_first_charge_item_tip = 2131100742;
  
  public static final int coin_getted_tip = 2131100733;
  
  public static final int coin_gift_not_support = 2131100743;
  
  public static final int coin_goto_charge = 2131100750;
  
  public static final int coin_goto_do_task = 2131100749;
  
  public static final int coin_insufficient_tip = 2131100748;
  
  /**
   * The coin_ task ids run from 2131100723 to 2131100751. They start with coin_mission 723,
   * coin_day_mission 724 and coin_new_user_mission 725, then coin_action_to_do 726,
   * coin_action_get_reward 727 and coin_action_reward_getted 728. Their order by value differs
   * from their order here by name.
   */
  public static final int coin_mission = 2131100723;
  
  public static final int coin_new_user_mission = 2131100725;
  
  public static final int coin_num = 2131099792;
  
  public static final int coin_pic_upload_tip_with_coinnum = 2131100736;
  
  public static final int coin_pic_upload_tip_without_coinnum = 2131100737;
  
  public static final int coin_send_charge_prop_tip = 2131100738;
  
  public static final int coin_task_complete_text = 2131100729;
  
  public static final int coin_task_connect_room_dlg_tip = 2131100745;
  
  public static final int coin_task_no_data_tip = 2131100747;
  
  public static final int coin_task_text = 2131100731;
  
  public static final int coin_task_text_exc_mark = 2131100732;
  
  public static final int coin_task_total_complete_tip = 2131100730;
  
  public static final int coin_text = 2131100735;
  
  public static final int coin_use_charge_mv_template_tip = 2131100739;
  
  public static final int coin_use_charge_room_theme_tip = 2131100740;
  
  public static final int collectSong = 2131099949;
  
  public static final int collectSongs = 2131100227;
  
  public static final int collection = 2131100353;
  
  /**
   * This is the largest value in the class: offset 1211 = 0x4BB, so 0x7F0604BB. It lies 16382788
   * below Integer.MAX_VALUE. Even the largest entry index, 0xFFFF, would give 0x7F06FFFF =
   * 2131165183, which is still a positive int.
   */
  public static final int com_facebook_loading = 2131100859;
  
  public static final int come_into = 2131099803;
  
  public static final int compCode = 2131100374;
  
  public static final int compTheme = 2131100375;
  
  public static final int competition = 2131100071;
  
  public static final int complete = 2131099839;
  
  public static final int confirm_del = 2131100563;
  
  public static final int confirm_dlg = 2131100752;
  
  public static final int confirm_trade = 2131100761;
  
  public static final int confirm_trade_failed = 2131100762;
  
  public static final int contacts = 2131099762;
  
  /**
   * The contest ids span 2131100517 (contest_rank) to 2131100538 (contest_state_ing). Other names
   * are interleaved among them: bind_phone_tip 523, join_contest_success 524, join_contest_fail
   * 525, ktv_data_error 526, vod_user 527 and i_know 535.
   */
  public static final int contest_go = 2131100519;
  
  public static final int contest_join = 2131100518;
  
  public static final int contest_no_song = 2131100533;
  
  public static final int contest_not_bind_tip = 2131100521;
  
  public static final int contest_not_in_current_ktv = 2131100522;
  
  public static final int contest_not_start_tip = 2131100536;
  
  public static final int contest_rank = 2131100517;
  
  public static final int contest_rank_no_person = 2131100532;
  
  public static final int contest_share_des = 2131100529;
  
  public static final int contest_song_title = 2131100520;
  
  public static final int contest_state_ing = 2131100538;
  
  public static final int contest_state_not_start = 2131100537;
  
  public static final int copy = 2131100052;
  
  public static final int copyS = 2131100054;
  
  /**
   * cotrol_fail (2131100394) and cotrol_success (2131100395) sit inside the box_topic run from
   * 2131100392 to 2131100399. The box_topic_ names themselves do not fill that run, so the range
   * also holds these two.
   */
  public static final int cotrol_fail = 2131100394;
  
  public static final int cotrol_success = 2131100395;
  
  public static final int cover = 2131099672;
  
  public static final int cover_from_ktv = 2131100722;
  
  public static final int create = 2131100309;
  
  public static final int createFail = 2131100317;
  
  public static final int createGroup = 2131100310;
  
  public static final int createSuccess = 2131100315;
  
  public static final int create_group_text = 2131100308;
  
  public static final int create_mv = 2131100673;
  
  public static final int create_mv_fail = 2131100678;
  
  public static final int create_mv_ing = 2131100668;
  
  public static final int create_trade = 2131100759;
  
  public static final int create_trade_failed = 2131100760;
  
  public static final int ctm_mv_select_song = 2131100663;
  
  public static final int currentV = 2131100287;
  
  public static final int darenbang = 2131100116;
  
  public static final int dataFromDazhong = 2131100120;
  
  public static final int day = 2131100489;
  
  public static final int daynightmode = 2131100494;
  
  public static final int dealPhotoError = 2131100206;
  
  public static final int def_login = 2131099829;
  
  public static final int del = 2131099752;
  
  public static final int delE = 2131100093;
  
  public static final int delFT = 2131100090;
  
  public static final int delPhoto = 2131100202;
  
  public static final int delPhotoError = 2131100204;
  
  public static final int delSuccessTip = 2131100230;
  
  public static final int delete_all_chat_info = 2131099962;
  
  public static final int delete_cover_failed = 2131100717;
  
  public static final int delete_cover_success = 2131100718;
  
  public static final int deling = 2131100203;
  
  public static final int deviationrecalculation = 2131100495;
  
  public static final int dialog_title = 2131099979;
  
  public static final int distance = 2131100274;
  
  public static final int dj = 2131099759;
  
  /**
   * dlall_ljwl (2131099851) and dlall_qqz (2131099848) are interleaved in the open_ run from
   * 2131099842 to 2131099852. That run ends just before pull_to_refresh_tap_label at 2131099853.
   */
  public static final int dlall_ljwl = 2131099851;
  
  public static final int dlall_qqz = 2131099848;
  
  public static final int dou_ge = 2131100775;
  
  public static final int download = 2131100089;
  
  public static final int downloadE = 2131100094;
  
  public static final int download_ing = 2131100585;
  
  public static final int downloading = 2131100291;
  
  public static final int duplicatedGroup = 2131100322;
  
  public static final int eamilFE = 2131100245;
  
  public static final int edit = 2131100178;
  
  public static final int editETC = 2131100267;
  
  public static final int editError = 2131100184;
  
  public static final int editErrorTip = 2131100186;
  
  public static final int editFailure = 2131100325;
  
  public static final int editGroup = 2131100334;
  
  public static final int editNick = 2131100179;
  
  public static final int editPwd = 2131100159;
  
  public static final int editPwdE = 2131100191;
  
  public static final int editPwdEP = 2131100192;
  
  public static final int editPwdET = 2131100262;
  
  public static final int editPwdS = 2131100190;
  
  public static final int editSexTryAgain = 2131100017;
  
  public static final int editSign = 2131100180;
  
  public static final int editSuccess = 2131100185;
  
  /**
   * editSucess (2131100324) and editSuccess (2131100185) are separate ids 139 apart, not aliases.
   * Picking one for the other compiles but fetches a different string.
   */
  public static final int editSucess = 2131100324;
  
  public static final int edit_birthday_try_again = 2131100018;
  
  public static final int edit_nickname_tip = 2131100059;
  
  public static final int edit_photos = 2131099830;
  
  public static final int editing = 2131100212;
  
  public static final int emailFP = 2131100137;
  
  public static final int emailP = 2131100165;
  
  public static final int error_network = 2131099872;
  
  public static final int exit = 2131099861;
  
  public static final int exitBox = 2131100070;
  
  public static final int exitGroup = 2131100341;
  
  public static final int exitGroupFail = 2131100344;
  
  public static final int exitGroupSuccess = 2131100343;
  
  public static final int exitGroupTips = 2131100347;
  
  public static final int exitRoom = 2131099787;
  
  public static final int exitingGroup = 2131100342;
  
  /**
   * exp is 2131099670, next to coin (2131099671). exp_num (2131099793) and exp_add (2131099794)
   * lie in another group, right after coin_num (2131099792), so exp_ ids are split across two
   * places.
   */
  public static final int exp = 2131099670;
  
  public static final int exp_add = 2131099794;
  
  public static final int exp_num = 2131099793;
  
  public static final int expired = 2131100647;
  
  public static final int faceDT = 2131100047;
  
  public static final int facePhoto = 2131100088;
  
  public static final int favorite_cancel = 2131099884;
  
  public static final int favorite_succeed = 2131099883;
  
  public static final int fens = 2131099869;
  
  public static final int fight = 2131100773;
  
  /**
   * fight_song is 2131099761, but fight (2131100773) and fight_song_title (2131100774) lie 1012
   * and 1013 higher. These names share a prefix, yet their ids belong to separate groups.
   */
  public static final int fight_song = 2131099761;
  
  public static final int fight_song_title = 2131100774;
  
  public static final int find = 2131100714;
  
  public static final int find_friend = 2131099763;
  
  public static final int find_psd_from_email = 2131099832;
  
  public static final int find_psd_from_phone = 2131099831;
  
  public static final int finish = 2131099806;
  
  public static final int foot_mark_hint_no_data = 2131100753;
  
  public static final int foot_mark_other_hint_no_data = 2131100754;
  
  public static final int footprink = 2131099795;
  
  public static final int forgetPwd = 2131100129;
  
  public static final int friend = 2131099867;
  
  public static final int friend_search_hit2 = 2131099947;
  
  public static final int gamAccount = 2131100168;
  
  public static final int game = 2131099760;
  
  public static final int game_msg = 2131100435;
  
  public static final int game_no_bind = 2131100441;
  
  public static final int game_no_person = 2131100439;
  
  public static final int game_over = 2131100426;
  
  public static final int game_person = 2131100438;
  
  public static final int gameing = 2131100437;
  
  public static final int getAddressError = 2131100294;
  
  public static final int getBoxListE = 2131100108;
  
  public static final int getCodeE = 2131100036;
  
  public static final int getGiftE = 2131100278;
  
  public static final int getGifting = 2131100275;
  
  public static final int getIdentifying = 2131099840;
  
  public static final int getPhotoError = 2131100196;
  
  public static final int getSMS = 2131099834;
  
  public static final int getSMSF = 2131100256;
  
  public static final int get_contest_detail_fail = 2131100528;
  
  public static final int get_cover_detail_failed = 2131100721;
  
  public static final int get_footmark_fail = 2131099709;
  
  public static final int get_game_list_info = 2131099731;
  
  public static final int get_game_status_info = 2131099728;
  
  public static final int get_gift = 2131099741;
  
  public static final int get_gift_fail = 2131099736;
  
  public static final int get_gift_number = 2131100549;
  
  public static final int get_room_info = 2131099727;
  
  public static final int get_share_reward_cannot_repeat = 2131100655;
  
  public static final int get_share_reward_failed = 2131100656;
  
  public static final int get_share_reward_success = 2131100654;
  
  public static final int get_song_info = 2131099745;
  
  public static final int get_user_info = 2131099732;
  
  public static final int getting = 2131099749;
  
  public static final int gift = 2131099684;
  
  public static final int give_up_sing = 2131100545;
  
  public static final int global_setting = 2131099819;
  
  public static final int goRoomE = 2131100087;
  
  public static final int gps_city_label = 2131099952;
  
  public static final int gps_city_notfound_tips = 2131099954;
  
  public static final int gps_city_tips = 2131099953;
  
  public static final int group = 2131100331;
  
  public static final int groupFrom = 2131100330;
  
  public static final int groupFromName = 2131100307;
  
  public static final int groupSet = 2131100162;
  
  public static final int group_exit_opt_error = 2131100369;
  
  public static final int group_exit_opt_succeed = 2131100368;
  
  public static final int group_mem_max = 2131100352;
  
  public static final int guess_gameing_des = 2131100416;
  
  public static final int guess_number_des = 2131100417;
  
  public static final int guess_score_tip = 2131100430;
  
  public static final int guess_shot_tip = 2131100431;
  
  public static final int guess_wrong = 2131100418;
  
  public static final int hello = 2131099655;
  
  /**
   * hint_backto_pk_tip (2131100777) closes a run from 2131100769 to 2131100777: pk_songs_num 769,
   * start_pk_song_btn 770, back_to_pk_song_btn 771, no_data_tip 772, fight 773, fight_song_title
   * 774, dou_ge 775, hint_start_pk_tip 776.
   */
  public static final int hint_backto_pk_tip = 2131100777;
  
  public static final int hint_branchktv_null = 2131099985;
  
  public static final int hint_city_encourage = 2131100006;
  
  public static final int hint_comp_no_people = 2131100012;
  
  public static final int hint_current_ktv_no_contest = 2131100530;
  
  public static final int hint_go_down = 2131100004;
  
  public static final int hint_groupmember_null = 2131099986;
  
  public static final int hint_ktv_action_null = 2131099984;
  
  public static final int hint_more_making_friends = 2131100003;
  
  public static final int hint_near_ktv_no_contest = 2131100531;
  
  public static final int hint_nearby_ktv_action_null = 2131099983;
  
  public static final int hint_nearby_ktv_detail_encourage = 2131099990;
  
  public static final int hint_nearby_ktv_null = 2131099982;
  
  public static final int hint_nearby_not_people = 2131099988;
  
  /**
   * hint_network_error (2131099980, 0x7F06014C) starts a hint_ run that goes up to
   * hint_comp_no_people (2131100012, 0x7F06016C). dialog_title (2131099979) sits just below it,
   * and searchSongTips (010) and searchMemberTips (011) fall inside. The decimal carry from
   * 2131099999 to 2131100000 is not a break in the run.
   */
  public static final int hint_network_error = 2131099980;
  
  public static final int hint_nobody = 2131099987;
  
  public static final int hint_not_add_fans = 2131100002;
  
  public static final int hint_not_add_follower = 2131100001;
  
  public static final int hint_not_add_friend = 2131100000;
  
  public static final int hint_not_data = 2131099981;
  
  public static final int hint_not_data_message = 2131100008;
  
  public static final int hint_not_favorite = 2131099995;
  
  public static final int hint_not_img = 2131099992;
  
  public static final int hint_not_local_photo = 2131099993;
  
  public static final int hint_not_message = 2131099999;
  
  public static final int hint_not_msg_group = 2131100009;
  
  public static final int hint_not_sang_song = 2131099997;
  
  public static final int hint_not_select_song = 2131099996;
  
  public static final int hint_not_service_song = 2131099998;
  
  public static final int hint_not_song = 2131099991;
  
  public static final int hint_not_song_encourage = 2131099994;
  
  public static final int hint_number_one = 2131099989;
  
  /**
   * The online hint ids form their own group near 2131100574: hint_online_no_audience 574,
   * hint_online_list_no_ktv 575, hint_online_rank_no_data 580, hint_online_point_song 583. Other
   * hint_ ids lie about 560 lower.
   */
  public static final int hint_online_list_no_ktv = 2131100575;
  
  public static final int hint_online_no_audience = 2131100574;
  
  public static final int hint_online_point_song = 2131100583;
  
  public static final int hint_online_rank_no_data = 2131100580;
  
  public static final int hint_sing_history = 2131100007;
  
  public static final int hint_start_pk_tip = 2131100776;
  
  public static final int hint_system_not_message = 2131100005;
  
  public static final int host_bar_box_action = 2131099882;
  
  public static final int host_bar_select_singer = 2131099881;
  
  public static final int host_bar_select_song = 2131099879;
  
  public static final int host_bar_voice_song = 2131099880;
  
  public static final int houMonkey = 2131100092;
  
  public static final int huatong = 2131100384;
  
  public static final int hudong_invite_text = 2131100792;
  
  public static final int huodong = 2131100074;
  
  public static final int huodongDetail = 2131100072;
  
  public static final int i_join = 2131100425;
  
  public static final int i_know = 2131100535;
  
  public static final int initData = 2131100046;
  
  public static final int initPwd = 2131100174;
  
  public static final int inputCode = 2131100033;
  
  public static final int inputConact = 2131100258;
  
  public static final int inputEmailTip = 2131100251;
  
  public static final int inputGroupName = 2131100311;
  
  public static final int inputLink = 2131100099;
  
  public static final int inputNick = 2131099836;
  
  public static final int inputPhoneTip = 2131100250;
  
  public static final int inputPwd = 2131099750;
  
  public static final int inputSMSTip = 2131100252;
  
  public static final int inputYourNick = 2131100182;
  
  public static final int input_city_tips = 2131099951;
  
  public static final int input_for_hand = 2131099689;
  
  /**
   * The password entry ids run from 2131099799 to 2131099811: input_new_password 799,
   * input_new_password2 800, input_now_password 801, input_password 802, password_error 804,
   * again_input_password 807, again_input_new_password 808, password_six 809, two_is_different
   * 810, change_password_success 811. input_new_psw (2131100454) is outside this run.
   */
  public static final int input_new_password = 2131099799;
  
  public static final int input_new_password2 = 2131099800;
  
  public static final int input_new_psw = 2131100454;
  
  public static final int input_now_password = 2131099801;
  
  public static final int input_password = 2131099802;
  
  public static final int input_re_new_psw = 2131100455;
  
  public static final int input_room_number = 2131099715;
  
  public static final int installAnavMap = 2131100296;
  
  public static final int installBaiduMap = 2131100297;
  
  public static final int interaction = 2131099758;
  
  public static final int invite_frineds = 2131099866;
  
  /**
   * The video ids 2131100784 to 2131100791 come in private/public pairs, each with the private id
   * even and the public one just above it. For example invite_video_btn_private 786 / public 787,
   * room_video_private 788 / public 789, live_status_change_tip_private 790 / public 791.
   */
  public static final int invite_video_btn_private = 2131100786;
  
  public static final int invite_video_btn_public = 2131100787;
  
  public static final int invite_video_tip_private = 2131100784;
  
  public static final int invite_video_tip_public = 2131100785;
  
  public static final int isError = 2131100289;
  
  public static final int jamrecalculation = 2131100496;
  
  public static final int join_contest_fail = 2131100525;
  
  public static final int join_contest_success = 2131100524;
  
  public static final int join_num = 2131100414;
  
  public static final int join_num_text = 2131100415;
  
  public static final int jubao = 2131100577;
  
  public static final int jump = 2131099777;
  
  public static final int k = 2131099693;
  
  public static final int k_friend = 2131099691;
  
  /**
   * The k_friends_ ids are six consecutive values: k_friends_msg 2131099970, contacts 971, history
   * 972, contact_friends 973, contact_follow 974, contact_fans 975. Their order here by name is
   * different.
   */
  public static final int k_friends_contact_fans = 2131099975;
  
  public static final int k_friends_contact_follow = 2131099974;
  
  public static final int k_friends_contact_friends = 2131099973;
  
  public static final int k_friends_contacts = 2131099971;
  
  public static final int k_friends_history = 2131099972;
  
  public static final int k_friends_msg = 2131099970;
  
  public static final int keep = 2131100198;
  
  public static final int keepSecret = 2131100214;
  
  public static final int keepSuccess = 2131100199;
  
  public static final int kfrineds_more_singer_friend = 2131099871;
  
  public static final int ktvDetailTitle = 2131100115;
  
  public static final int ktvProtocol = 2131099838;
  
  public static final int ktv_data_error = 2131100526;
  
  public static final int ktv_zoom = 2131100409;
  
  public static final int leaveKtvT = 2131100143;
  
  public static final int left_menu_offline_ktv = 2131099665;
  
  public static final int left_menu_online_ktv = 2131099666;
  
  public static final int lenDay = 2131100106;
  
  public static final int length = 2131100104;
  
  public static final int limit = 2131100194;
  
  public static final int limitChar = 2131100048;
  
  public static final int limitDesc = 2131100700;
  
  public static final int limitSign = 2131100183;
  
  public static final int limit_num = 2131100698;
  
  public static final int linkSing = 2131100045;
  
  public static final int linking = 2131100044;
  
  public static final int litterPlane = 2131100279;
  
  public static final int live_status_change_tip_private = 2131100790;
  
  public static final int live_status_change_tip_public = 2131100791;
  
  public static final int loadDataError = 2131100301;
  
  public static final int loadMoreDataError = 2131100302;
  
  public static final int loading = 2131099748;
  
  public static final int local_album = 2131100459;
  
  public static final int location_dialog_left = 2131099977;
  
  public static final int location_dialog_right = 2131099978;
  
  public static final int location_message = 2131099976;
  
  /**
   * login (2131100124) starts an eleven-value run up to loginE (2131100134). Inside it are
   * useAccount 125, or 126, telEamil 127, pwd 128, forgetPwd 129, regist 130, loging 131,
   * accountNoNull 132 and pwdNoNull 133.
   */
  public static final int login = 2131100124;
  
  public static final int loginE = 2131100134;
  
  public static final int login_other_where = 2131099772;
  
  public static final int loging = 2131100131;
  
  /**
   * The logout ids run from 2131100234 to 2131100239: noLoginUser 234, logoutTip 235, logout 236,
   * logouting 237, logouted 238, logoutErrorTip 239.
   */
  public static final int logout = 2131100236;
  
  public static final int logoutErrorTip = 2131100239;
  
  public static final int logoutTip = 2131100235;
  
  public static final int logouted = 2131100238;
  
  public static final int logouting = 2131100237;
  
  public static final int lookGroup = 2131100346;
  
  public static final int lookSeller = 2131100376;
  
  public static final int make_mv = 2131100408;
  
  public static final int man = 2131100157;
  
  public static final int manageAccount = 2131100172;
  
  public static final int mappoistion = 2131100513;
  
  public static final int meSet = 2131100161;
  
  /**
   * mediacontroller_play_pause is 2131099654, directly above the vitamio_ run from 2131099648 to
   * 2131099653. It is the first id after that run.
   */
  public static final int mediacontroller_play_pause = 2131099654;
  
  public static final int meet = 2131099694;
  
  public static final int members = 2131100332;
  
  public static final int membersLimit = 2131100333;
  
  public static final int messPush = 2131100148;
  
  public static final int message = 2131099692;
  
  public static final int message_encryption = 2131099798;
  
  public static final int microphone = 2131100382;
  
  public static final int mind_song = 2131099721;
  
  public static final int mine = 2131100713;
  
  public static final int mine_mv = 2131100664;
  
  public static final int moods_num = 2131099791;
  
  public static final int moreCompleteHint = 2131100304;
  
  public static final int moreLastLineHint = 2131100305;
  
  public static final int moreLoadingHint = 2131100303;
  
  public static final int more_cover = 2131100720;
  
  public static final int msg_group_source = 2131100367;
  
  /**
   * Most mv_ ids lie from 2131100680 (mv_use_tip) to 2131100709 (mv_requesting_song_toast_tip).
   * limit_num 698, limitDesc 700 and my_mv_hint_text 702 sit among them. mv_sign 679,
   * mv_requesting_song 669 and create_mv_ing 668 lie just below.
   */
  public static final int mv_activity_title = 2131100701;
  
  public static final int mv_already_deleted = 2131100693;
  
  public static final int mv_dialog_btn_tip = 2131100681;
  
  public static final int mv_load_fail_cannot_create_mv = 2131100684;
  
  public static final int mv_make_fail = 2131100692;
  
  public static final int mv_make_out_time = 2131100691;
  
  public static final int mv_make_title = 2131100708;
  
  public static final int mv_make_waiting = 2131100704;
  
  public static final int mv_need_sel_song = 2131100695;
  
  public static final int mv_network_mobile_tip = 2131100694;
  
  public static final int mv_not_exist_in_this_ktv = 2131100697;
  
  public static final int mv_not_support = 2131100706;
  
  public static final int mv_official_corner_tip = 2131100690;
  
  public static final int mv_photocnt_less = 2131100686;
  
  public static final int mv_photocnt_lessthan = 2131100699;
  
  public static final int mv_photocnt_over = 2131100685;
  
  public static final int mv_rendering = 2131100705;
  
  public static final int mv_request_song_over_time = 2131100696;
  
  public static final int mv_requesting_song = 2131100669;
  
  public static final int mv_requesting_song_toast_tip = 2131100709;
  
  public static final int mv_res_downloding = 2131100703;
  
  public static final int mv_sign = 2131100679;
  
  public static final int mv_start_create_tip = 2131100688;
  
  public static final int mv_template_request_fail = 2131100687;
  
  public static final int mv_upload_index_photos = 2131100683;
  
  public static final int mv_upload_photos = 2131100682;
  
  public static final int mv_use_tip = 2131100680;
  
  public static final int mv_wait_for_data_loading = 2131100707;
  
  public static final int myAddress = 2131100298;
  
  public static final int myCover = 2131100719;
  
  public static final int myFootMark = 2131100135;
  
  public static final int my_fans = 2131100466;
  
  public static final int my_follow = 2131100464;
  
  public static final int my_mv = 2131100457;
  
  public static final int my_mv_edit = 2131100456;
  
  public static final int my_mv_hint_text = 2131100702;
  
  public static final int my_mv_pic_limit = 2131100458;
  
  public static final int my_red_pack = 2131100648;
  
  public static final int my_sang_song = 2131100599;
  
  public static final int my_setting = 2131099813;
  
  public static final int mypoistion = 2131100512;
  
  public static final int name = 2131100075;
  
  public static final int nameLenLimit = 2131100318;
  
  public static final int nameNoEmpty = 2131100319;
  
  /**
   * The navi ids run from 2131100469 (navibar_title) to 2131100484 (navi_strategy_costnojam).
   * start_navi_navi (478) sits between navi_navi (477) and navi_strategy_speed (479), so a name
   * without the prefix still falls inside the run.
   */
  public static final int navi_car = 2131100470;
  
  public static final int navi_end = 2131100474;
  
  public static final int navi_foot = 2131100471;
  
  public static final int navi_middle = 2131100473;
  
  public static final int navi_navi = 2131100477;
  
  public static final int navi_route = 2131100476;
  
  public static final int navi_start = 2131100472;
  
  public static final int navi_strategy = 2131100475;
  
  public static final int navi_strategy_cost = 2131100480;
  
  public static final int navi_strategy_costnojam = 2131100484;
  
  public static final int navi_strategy_distance = 2131100481;
  
  public static final int navi_strategy_nohighway = 2131100482;
  
  public static final int navi_strategy_speed = 2131100479;
  
  public static final int navi_strategy_timenojam = 2131100483;
  
  public static final int navibar_title = 2131100469;
  
  public static final int nearDarenbang = 2131100084;
  
  public static final int nearKTV = 2131100069;
  
  public static final int nearPeople = 2131100083;
  
  public static final int near_action = 2131100516;
  
  public static final int need_bind_phone_to_get_red_pack = 2131100652;
  
  public static final int netError = 2131100193;
  
  public static final int newManRank = 2131100068;
  
  public static final int newPwd = 2131100175;
  
  public static final int new_msg_over_99 = 2131099754;
  
  public static final int new_mv_start_create_tip = 2131100689;
  
  public static final int next_step = 2131100410;
  
  public static final int nickLenTip = 2131100243;
  
  public static final int nickP = 2131100154;
  
  public static final int nickTip = 2131100242;
  
  public static final int nickname_search_hit1 = 2131099945;
  
  public static final int night = 2131100490;
  
  public static final int no = 2131100492;
  
  public static final int noAddressInfo = 2131100109;
  
  public static final int noBind = 2131100166;
  
  public static final int noInviteCode = 2131100107;
  
  public static final int noLoginUser = 2131100234;
  
  public static final int noMatchSong = 2131100290;
  
  public static final int noMember = 2131100321;
  
  public static final int noPayYourself = 2131100215;
  
  public static final int noPhone = 2131100110;
  
  public static final int noPhoto = 2131100114;
  
  public static final int noSendMessToYou = 2131100216;
  
  public static final int noSong = 2131100081;
  
  public static final int no_bind = 2131099767;
  
  public static final int no_business_info = 2131100122;
  
  public static final int no_data_tip = 2131100772;
  
  public static final int no_game_list = 2131100436;
  
  public static final int no_input_room = 2131099710;
  
  public static final int no_k_friend = 2131099860;
  
  public static final int no_num_selected = 2131100424;
  
  public static final int no_result = 2131099873;
  
  public static final int no_sign = 2131099700;
  
  public static final int no_song = 2131100440;
  
  public static final int no_song_toast = 2131099886;
  
  /**
   * The 23 node_ fields take each value from 2131100612 (node_inner_error) to 2131100634
   * (node_not_fetch_remote_smp_address) exactly once. No other field here has a value in that
   * range.
   */
  public static final int node_add_song_error = 2131100618;
  
  public static final int node_already_challenge = 2131100625;
  
  public static final int node_cancel_challenge_error = 2131100628;
  
  public static final int node_challenge_not_exist = 2131100627;
  
  public static final int node_challenge_song_outof = 2131100620;
  
  public static final int node_cur_user_already_in_room = 2131100615;
  
  public static final int node_del_error = 2131100623;
  
  public static final int node_del_singing = 2131100622;
  
  public static final int node_get_roominfo_error = 2131100616;
  
  public static final int node_inner_error = 2131100612;
  
  public static final int node_launch_challenge_error = 2131100626;
  
  public static final int node_not_allo_challenge = 2131100624;
  
  public static final int node_not_authority_entry = 2131100614;
  
  public static final int node_not_exist_the_song = 2131100629;
  
  public static final int node_not_fetch_remote_smp_address = 2131100634;
  
  public static final int node_room_count_outof = 2131100617;
  
  public static final int node_room_not_exist = 2131100613;
  
  public static final int node_song_count_outof = 2131100619;
  
  public static final int node_song_not_exist = 2131100621;
  
  public static final int node_start_sing_error = 2131100630;
  
  public static final int node_talk_msg_is_null = 2131100631;
  
  public static final int node_talk_to_user_not_in_the_room = 2131100632;
  
  public static final int node_user_not_in_room = 2131100633;
  
  public static final int none = 2131100195;
  
  public static final int not_found_qq = 2131100371;
  
  public static final int not_found_wx = 2131100370;
  
  public static final int not_media_toast = 2131099877;
  
  public static final int not_used = 2131100645;
  
  public static final int notbind_tips = 2131100452;
  
  public static final int nothing = 2131100080;
  
  public static final int notice = 2131100270;
  
  public static final int noticeSet = 2131100163;
  
  public static final int nowSing = 2131100077;
  
  public static final int now_song_is_null = 2131099713;
  
  public static final int numLimit = 2131100312;
  
  public static final int official_mv = 2131100665;
  
  public static final int oldSong = 2131099948;
  
  public static final int onClickRefresh = 2131100300;
  
  public static final int onilne_notend_give_up_sing = 2131100553;
  
  public static final int onlineNum = 2131100326;
  
  /**
   * The online challenge ids are consecutive from 2131100566 to 2131100573: allow 566, forbid 567,
   * ctrl_failed 568, first_confirm 569, confirm 570, start_sing 571, failed 572, info 573.
   */
  public static final int online_allow_cha_tips = 2131100566;
  
  public static final int online_cha_confirm_tips = 2131100570;
  
  public static final int online_cha_ctrl_failed_tips = 2131100568;
  
  public static final int online_cha_failed = 2131100572;
  
  public static final int online_cha_first_confirm_tips = 2131100569;
  
  public static final int online_cha_info_tips = 2131100573;
  
  public static final int online_cha_start_sing = 2131100571;
  
  public static final int online_day_score_rank = 2131100595;
  
  public static final int online_exit_room_tip = 2131100551;
  
  public static final int online_forbid_cha_tips = 2131100567;
  
  public static final int online_give_up_sing_tip = 2131100552;
  
  public static final int online_ktv_audience = 2131100550;
  
  /**
   * online_ktv_challenge is 2131100556, followed by online_ktv_challenge_on 557,
   * online_ktv_challenge_off 558 and online_ktv_challenge_cancel 559. So these four ids differ by
   * one each.
   */
  public static final int online_ktv_challenge = 2131100556;
  
  public static final int online_ktv_challenge_cancel = 2131100559;
  
  public static final int online_ktv_challenge_off = 2131100558;
  
  public static final int online_ktv_challenge_on = 2131100557;
  
  public static final int online_ktv_down_limit_tips = 2131100560;
  
  public static final int online_ktv_list_title = 2131100541;
  
  public static final int online_ktv_ranklist_tab = 2131100543;
  
  public static final int online_ktv_songlist_tab = 2131100542;
  
  public static final int online_ktv_songlist_title = 2131100555;
  
  public static final int online_month_rank = 2131100596;
  
  public static final int online_msg_input_max_tip = 2131100561;
  
  public static final int online_room_not_entered_yet = 2131100598;
  
  public static final int online_song_canot_del = 2131100564;
  
  public static final int online_songlist_empty = 2131100562;
  
  public static final int open = 2131100493;
  
  public static final int openTime = 2131100121;
  
  public static final int openTip = 2131100336;
  
  public static final int openTipFail = 2131100338;
  
  public static final int openTipSuccess = 2131100337;
  
  /**
   * The open_ ids run from 2131099842 (open_qqdl) to 2131099852 (open_sldl), with open_dlcw at
   * 843. updataapk_tost1 starts two values after the run ends.
   */
  public static final int open_dlcw = 2131099843;
  
  public static final int open_qqdl = 2131099842;
  
  public static final int open_qxsq = 2131099846;
  
  public static final int open_sldl = 2131099852;
  
  public static final int open_sqcg = 2131099844;
  
  public static final int open_sqcga = 2131099849;
  
  public static final int open_sqsb = 2131099850;
  
  public static final int open_sqyc = 2131099847;
  
  public static final int open_wlyc = 2131099845;
  
  public static final int optTip = 2131100053;
  
  public static final int or = 2131100126;
  
  public static final int otherSize = 2131100153;
  
  public static final int other_fans = 2131100467;
  
  public static final int other_follow = 2131100465;
  
  public static final int out_room_bottom_tips = 2131099958;
  
  public static final int out_room_error = 2131099959;
  
  public static final int out_room_title = 2131099956;
  
  public static final int out_room_top_tips = 2131099957;
  
  public static final int package_center_title = 2131099875;
  
  public static final int package_left_title = 2131099874;
  
  public static final int package_right_title = 2131099876;
  
  public static final int password_error = 2131099804;
  
  public static final int password_six = 2131099809;
  
  public static final int pay = 2131099868;
  
  public static final int payYou = 2131100272;
  
  public static final int pay_type_choose_tip = 2131100764;
  
  public static final int payattention = 2131100461;
  
  public static final int peak = 2131099688;
  
  public static final int peakErrorTip = 2131100231;
  
  public static final int peakSuccessTip = 2131100229;
  
  public static final int percentage = 2131100586;
  
  public static final int perfectInfo = 2131100277;
  
  public static final int personSign = 2131100177;
  
  public static final int personal_mv = 2131100666;
  
  public static final int phone = 2131100112;
  
  public static final int phoneBindTip = 2131100035;
  
  public static final int phoneFE = 2131100032;
  
  public static final int phoneFP = 2131100136;
  
  public static final int phoneNo = 2131100257;
  
  public static final int phoneP = 2131100167;
  
  public static final int phone_app_twocode = 2131099681;
  
  public static final int phone_register_send_tips = 2131099833;
  
  public static final int photo = 2131100160;
  
  public static final int photoNoEmpty = 2131100320;
  
  public static final int photoWall = 2131100197;
  
  public static final int photo_nums = 2131100660;
  
  public static final int photo_single_nums = 2131100661;
  
  public static final int photograph = 2131099780;
  
  public static final int pic_show_failed = 2131100540;
  
  public static final int pic_show_success = 2131100539;
  
  public static final int picture = 2131099686;
  
  public static final int pk_songs_num = 2131100769;
  
  public static final int planingRoad = 2131100295;
  
  public static final int play_stop = 2131100380;
  
  public static final int please_scan_lower = 2131099680;
  
  public static final int please_scan_song_set = 2131099679;
  
  public static final int please_wait = 2131099729;
  
  public static final int please_wait_for = 2131099730;
  
  public static final int population = 2131100064;
  
  public static final int populationRank = 2131100066;
  
  public static final int position_error = 2131100515;
  
  public static final int positioninfo = 2131100514;
  
  public static final int positioning = 2131100299;
  
  public static final int preference_default_tts_pitch = 2131100611;
  
  /**
   * The preference ids run from 2131100600 to 2131100611. preference_default_tts_role is 600. The
   * speed group follows with key 601, title 602, default 603 and dialog title 604. The volume
   * group repeats that order with key 605, title 606, default 607 and dialog title 608.
   */
  public static final int preference_default_tts_role = 2131100600;
  
  public static final int preference_default_tts_speed = 2131100603;
  
  public static final int preference_default_tts_volume = 2131100607;
  
  public static final int preference_dialog_title_tts_speed = 2131100604;
  
  public static final int preference_dialog_title_tts_volume = 2131100608;
  
  /**
   * The pitch group, from 2131100609 to 2131100611, ends the preference run with key 609, title
   * 610 and default 611.
   */
  public static final int preference_key_tts_pitch = 2131100609;
  
  public static final int preference_key_tts_speed = 2131100601;
  
  public static final int preference_key_tts_volume = 2131100605;
  
  public static final int preference_title_tts_pitch = 2131100610;
  
  public static final int preference_title_tts_speed = 2131100602;
  
  public static final int preference_title_tts_volume = 2131100606;
  
  public static final int privateLetter = 2131100269;
  
  public static final int prize_setting = 2131100419;
  
  public static final int progress = 2131100286;
  
  public static final int prop_chage_title = 2131100768;
  
  public static final int prop_free_title = 2131100767;
  
  public static final int prop_view_title = 2131100280;
  
  /**
   * Each from_bottom label id is the matching top label id plus 3. For example pull is 659 → 662,
   * release 660 → 663, and refreshing 661 → 664. pull_to_refresh_tap_label (2131099853) lies far
   * from both groups.
   */
  public static final int pull_to_refresh_from_bottom_pull_label = 2131099662;
  
  public static final int pull_to_refresh_from_bottom_refreshing_label = 2131099664;
  
  public static final int pull_to_refresh_from_bottom_release_label = 2131099663;
  
  public static final int pull_to_refresh_pull_label = 2131099659;
  
  public static final int pull_to_refresh_refreshing_label = 2131099661;
  
  public static final int pull_to_refresh_release_label = 2131099660;
  
  public static final int pull_to_refresh_tap_label = 2131099853;
  
  public static final int pwd = 2131100128;
  
  public static final int pwdFormatError = 2131100187;
  
  public static final int pwdLenTip = 2131100246;
  
  public static final int pwdMinLen = 2131100263;
  
  public static final int pwdNoNull = 2131100133;
  
  public static final int pwdTip = 2131100188;
  
  public static final int qq = 2131100171;
  
  public static final int query_trade_result_failed = 2131100763;
  
  public static final int quickLogin = 2131100057;
  
  public static final int quit = 2131099669;
  
  public static final int range_unknow = 2131100218;
  
  public static final int rank_title = 2131100594;
  
  public static final int rankingList = 2131100712;
  
  public static final int reSingTip = 2131100356;
  
  public static final int re_create_mv = 2131100670;
  
  public static final int re_login = 2131099862;
  
  public static final int re_sing = 2131100378;
  
  public static final int read = 2131099865;
  
  public static final int receiveAll = 2131100144;
  
  public static final int receiveAllInvite = 2131100149;
  
  public static final int receiveFri = 2131100145;
  
  public static final int receiveFriInvite = 2131100150;
  
  public static final int receiveTip = 2131100146;
  
  public static final int receiveVoice = 2131100147;
  
  public static final int recharge = 2131099796;
  
  public static final int red_pack_cannot_repeate_get = 2131100650;
  
  public static final int red_pack_get_failed = 2131100649;
  
  public static final int refreshing = 2131100055;
  
  public static final int refruseInvitedTip = 2131100316;
  
  public static final int refuse = 2131100327;
  
  public static final int refuseAll = 2131100151;
  
  public static final int regist = 2131100130;
  
  public static final int registError = 2131100248;
  
  public static final int remote_control = 2131099757;
  
  public static final int reply = 2131099864;
  
  public static final int report = 2131099963;
  
  public static final int reportS = 2131100050;
  
  public static final int report_confirm = 2131099969;
  
  public static final int req_failed = 2131100433;
  
  public static final int request = 2131099687;
  
  public static final int requestE = 2131100034;
  
  public static final int requestErrorTip = 2131100226;
  
  public static final int requestSongFlunk = 2131099738;
  
  public static final int requestSongSuccess = 2131099737;
  
  public static final int requesting = 2131099747;
  
  public static final int resetPwd = 2131100176;
  
  public static final int retry = 2131099673;
  
  public static final int retry_conn = 2131099674;
  
  public static final int road = 2131100103;
  
  public static final int roadNo = 2131100293;
  
  public static final int room_invalid = 2131099788;
  
  public static final int room_is_network_error = 2131099712;
  
  public static final int room_is_null = 2131099711;
  
  public static final int room_logout_fail = 2131100404;
  
  public static final int room_members = 2131100401;
  
  public static final int room_name_change_fail = 2131100403;
  
  public static final int room_name_lenth_tip = 2131100406;
  
  public static final int room_now_rank = 2131099668;
  
  public static final int room_rank = 2131099690;
  
  public static final int room_rank_count = 2131099695;
  
  public static final int room_setting_title = 2131100405;
  
  public static final int room_theme_change_fail = 2131100402;
  
  /**
   * The room_userinfo_ ids are 2131099696 to 2131099706 without a break. userinfo_strength 698,
   * userinfo_popular 699 and no_sign 700 sit inside that span.
   */
  public static final int room_userinfo_footmark = 2131099701;
  
  public static final int room_userinfo_popular = 2131099697;
  
  public static final int room_userinfo_popular_grade = 2131099706;
  
  public static final int room_userinfo_request_props = 2131099705;
  
  public static final int room_userinfo_send_props = 2131099704;
  
  public static final int room_userinfo_sing_count = 2131099702;
  
  public static final int room_userinfo_strength = 2131099696;
  
  public static final int room_userinfo_strength_grade = 2131099703;
  
  public static final int room_video_private = 2131100788;
  
  public static final int room_video_public = 2131100789;
  
  public static final int route_cost_des = 2131100510;
  
  public static final int route_minute = 2131100507;
  
  /**
   * The route ids run from 2131100500 (routeshow) to 2131100510 (route_cost_des): routeinfo 504,
   * routeinfo_1 505, routeinfo_2 506, route_minute 507, routeinfo_4 508, routeinfo_default 509.
   */
  public static final int routeinfo = 2131100504;
  
  public static final int routeinfo_1 = 2131100505;
  
  public static final int routeinfo_2 = 2131100506;
  
  public static final int routeinfo_4 = 2131100508;
  
  public static final int routeinfo_default = 2131100509;
  
  public static final int routeshow = 2131100500;
  
  public static final int sang = 2131100373;
  
  public static final int sayS = 2131100098;
  
  public static final int scanBox = 2131099768;
  
  public static final int scaning_right_now = 2131099677;
  
  public static final int scanning = 2131099676;
  
  public static final int score_song = 2131100592;
  
  public static final int score_str = 2131100597;
  
  public static final int screenon = 2131100499;
  
  public static final int sdCard = 2131100200;
  
  public static final int searchMemberTips = 2131100011;
  
  public static final int searchSongTips = 2131100010;
  
  public static final int search_history = 2131100221;
  
  public static final int select = 2131099753;
  
  public static final int selectB = 2131100201;
  
  public static final int selectSex = 2131100244;
  
  public static final int select_city_loading_tips = 2131099955;
  
  public static final int select_city_title = 2131099950;
  
  public static final int select_done = 2131100423;
  
  public static final int select_icon = 2131099716;
  
  public static final int select_photo = 2131100674;
  
  public static final int select_scored_song = 2131100427;
  
  public static final int select_song = 2131100675;
  
  public static final int select_song_bind_tips = 2131100449;
  
  public static final int select_song_notbind_tips = 2131100450;
  
  public static final int select_song_secnotbind_tips = 2131100451;
  
  public static final int select_template_tip = 2131100672;
  
  public static final int selected = 2131100372;
  
  public static final int selectedSong = 2131100223;
  
  public static final int selected_list_no_data = 2131100446;
  
  public static final int selected_list_scan_twocode = 2131100447;
  
  public static final int selected_song = 2131099755;
  
  public static final int send = 2131099863;
  
  public static final int sendAE = 2131100101;
  
  public static final int sendCodeError = 2131100253;
  
  public static final int sendCodeErrorTip = 2131100254;
  
  public static final int sendInvite = 2131100377;
  
  public static final int sendMessToYou = 2131100268;
  
  public static final int sendMessage = 2131100217;
  
  public static final int sendSmsE = 2131100051;
  
  public static final int send_gift_fail = 2131099735;
  
  public static final int send_gift_success = 2131099734;
  
  public static final int send_gift_to_one = 2131099707;
  
  public static final int sendedEmailE = 2131100261;
  
  public static final int sendedPwd = 2131100260;
  
  public static final int sending = 2131100097;
  
  public static final int sendingEmial = 2131100259;
  
  public static final int sending_gift = 2131099733;
  
  public static final int serach = 2131099722;
  
  public static final int set = 2131100152;
  
  public static final int setPwd = 2131100264;
  
  public static final int setPwdS = 2131100265;
  
  public static final int set_room_theme = 2131100448;
  
  public static final int set_sys = 2131099812;
  
  public static final int setting = 2131100488;
  
  public static final int sexP = 2131100156;
  
  /**
   * The share ids are consecutive from 2131100779 to 2131100783: shareMsg, shareQQ, shareWXCircle,
   * shareWX, shareWB. sina_weibo_share_fail (2131100778) sits just before them.
   */
  public static final int shareMsg = 2131100779;
  
  public static final int shareQQ = 2131100780;
  
  public static final int shareWB = 2131100783;
  
  public static final int shareWX = 2131100782;
  
  public static final int shareWXCircle = 2131100781;
  
  public static final int share_to_circle_fail = 2131100653;
  
  public static final int share_to_wx_circle = 2131100659;
  
  public static final int shared_content = 2131100364;
  
  public static final int shared_content_not_phone = 2131100365;
  
  public static final int shared_listener_content = 2131100363;
  
  public static final int shared_str = 2131100366;
  
  public static final int shoot_text = 2131099685;
  
  public static final int shouji_xiangce = 2131099718;
  
  public static final int sign = 2131099776;
  
  public static final int signP = 2131100155;
  
  public static final int signText = 2131100065;
  
  public static final int silence = 2131100379;
  
  public static final int sinaE = 2131100139;
  
  public static final int sinaW = 2131100169;
  
  public static final int sina_weibo_share_fail = 2131100778;
  
  public static final int sing_count = 2131100593;
  
  /**
   * The sing_history ids are consecutive: strength 2131100357, popular 358, title 359, ranktips
   * 360, bestscore 361, none 362.
   */
  public static final int sing_history_bestscore = 2131100361;
  
  public static final int sing_history_none = 2131100362;
  
  public static final int sing_history_popular = 2131100358;
  
  public static final int sing_history_ranktips = 2131100360;
  
  public static final int sing_history_strength = 2131100357;
  
  public static final int sing_history_title = 2131100359;
  
  public static final int sing_right_now = 2131099683;
  
  public static final int sing_select_song = 2131099723;
  
  /**
   * The singer_ ids split into three groups: singer_select_song 719 and singer_climax 720; the
   * region group 724 to 726; and singer_men 742, singer_women 743 and singer_group 744. Between
   * these groups lie get_song_info 745 and other entries.
   */
  public static final int singer_climax = 2131099720;
  
  public static final int singer_for_china = 2131099724;
  
  public static final int singer_for_esurope = 2131099725;
  
  public static final int singer_for_japan = 2131099726;
  
  public static final int singer_group = 2131099744;
  
  public static final int singer_men = 2131099742;
  
  public static final int singer_select_song = 2131099719;
  
  public static final int singer_women = 2131099743;
  
  public static final int soft_auto_make = 2131099682;
  
  public static final int song_list_no_data = 2131100444;
  
  public static final int song_mp3_download_fail = 2131100587;
  
  public static final int song_mp3_download_success = 2131100588;
  
  public static final int song_search_hit1 = 2131099944;
  
  public static final int song_search_hit2 = 2131099946;
  
  public static final int song_type_evaluate_cover = 2131100589;
  
  public static final int song_type_high_edition = 2131100591;
  
  public static final int song_type_ktv_res = 2131100590;
  
  public static final int sortMemberHint = 2131100351;
  
  public static final int sortMembers = 2131100345;
  
  public static final int sortSong = 2131100219;
  
  public static final int sorting = 2131100222;
  
  public static final int special = 2131100073;
  
  public static final int special_mv = 2131100407;
  
  public static final int star = 2131100062;
  
  public static final int start_create_MV = 2131100667;
  
  public static final int start_navi_navi = 2131100478;
  
  public static final int start_pk_song_btn = 2131100770;
  
  public static final int start_sing = 2131100546;
  
  public static final int start_sing_earphone = 2131100548;
  
  public static final int start_sing_tip = 2131100547;
  
  public static final int starttapmap = 2131100502;
  
  public static final int strength = 2131100063;
  
  public static final int strengthRank = 2131100067;
  
  public static final int submit_guess_score_failed = 2131100432;
  
  public static final int submiting = 2131100241;
  
  public static final int sung_song = 2131099756;
  
  public static final int sure = 2131099778;
  
  public static final int sureNum = 2131100349;
  
  public static final int surePwd = 2131099841;
  
  public static final int sure_to_clear_all = 2131100657;
  
  public static final int switchSongTip = 2131100355;
  
  public static final int switch_song = 2131100386;
  
  public static final int sysTip = 2131100058;
  
  public static final int system = 2131100060;
  
  public static final int system_notice = 2131100565;
  
  public static final int tapmap = 2131100501;
  
  public static final int tel = 2131100102;
  
  public static final int telEamil = 2131100127;
  
  public static final int template_use_nums = 2131100662;
  
  public static final int tencentW = 2131100170;
  
  /**
   * The text_apply ids run from 2131099818 to 2131099828. global_setting (819) is the second
   * value, between text_apply and text_apply_clear. def_login (829) and edit_photos (830) continue
   * straight after the run.
   */
  public static final int text_apply = 2131099818;
  
  public static final int text_apply_agree = 2131099823;
  
  public static final int text_apply_clear = 2131099820;
  
  public static final int text_apply_exit = 2131099827;
  
  public static final int text_apply_function = 2131099821;
  
  public static final int text_apply_our = 2131099824;
  
  public static final int text_apply_sug = 2131099822;
  
  public static final int text_apply_switch_ccount = 2131099828;
  
  public static final int text_apply_test = 2131099825;
  
  public static final int text_apply_version = 2131099826;
  
  public static final int text_birthday = 2131099786;
  
  public static final int text_expand_face = 2131099817;
  
  public static final int text_expand_tool = 2131099816;
  
  public static final int text_head = 2131099784;
  
  public static final int text_img_info = 2131099783;
  
  public static final int text_info = 2131099782;
  
  public static final int text_meg_pwd = 2131099814;
  
  public static final int text_meg_sys = 2131099815;
  
  public static final int text_nickname = 2131099785;
  
  public static final int thankA = 2131100100;
  
  /**
   * The theme ids 2131100485 to 2131100487 start a run of 15 consecutive values up to screenon
   * (2131100499). setting, day, night, yes, no, open and daynightmode come next in that run.
   */
  public static final int theme_blue = 2131100485;
  
  public static final int theme_pink = 2131100486;
  
  public static final int theme_white = 2131100487;
  
  public static final int tipBox = 2131100111;
  
  public static final int tip_online_edit_group_false = 2131100581;
  
  public static final int tip_online_out_room = 2131100582;
  
  public static final int tips = 2131099746;
  
  public static final int tips_have_been_chatting = 2131100584;
  
  /**
   * The picture upload tips run from 2131100635 to 2131100644: upload_pic_preview 635, uploading
   * 636, success1 637, success2 638, failed1 639, failed2 640, tips_load_pic_failed 641,
   * send_again 642, add_album 643, add_album_failed 644.
   */
  public static final int tips_load_pic_failed = 2131100641;
  
  public static final int tips_upload_pic_failed1 = 2131100639;
  
  public static final int tips_upload_pic_failed2 = 2131100640;
  
  public static final int tips_upload_pic_success1 = 2131100637;
  
  public static final int tips_upload_pic_success2 = 2131100638;
  
  public static final int tips_upload_pic_uploading = 2131100636;
  
  public static final int tiren = 2131100578;
  
  public static final int title = 2131099751;
  
  public static final int title_info = 2131099774;
  
  public static final int title_selected = 2131100400;
  
  public static final int todayRest = 2131100276;
  
  public static final int today_is_close = 2131099740;
  
  public static final int topic_detail = 2131100443;
  
  public static final int topic_list = 2131100442;
  
  public static final int topic_list_no_data = 2131100445;
  
  public static final int trafficbroadcast = 2131100497;
  
  /**
   * tryAgain (2131100249) and try_again (2131099675) are different ids, 574 apart. retry
   * (2131099673) and retry_conn (2131099674) sit next to try_again, not next to tryAgain.
   */
  public static final int tryAgain = 2131100249;
  
  public static final int try_again = 2131099675;
  
  public static final int two_dimensional_code_fail = 2131099714;
  
  public static final int two_dimensional_code_inside_rect = 2131099678;
  
  public static final int two_is_different = 2131099810;
  
  /**
   * Each um_key_n equals 2131099887 + 2(n − 1). For n = 15 that gives 2131099915, which matches
   * um_key_15 below. The odd step leaves a gap for the matching um_value_n between two keys.
   */
  public static final int um_key_1 = 2131099887;
  
  /**
   * Name order puts um_key_10 right after um_key_1 and before um_key_2, because the comparison is
   * character by character. Value order is 1, 2, 3 and so on, so um_key_10 (2131099905) is not the
   * second key by value.
   */
  public static final int um_key_10 = 2131099905;
  
  public static final int um_key_11 = 2131099907;
  
  public static final int um_key_12 = 2131099909;
  
  public static final int um_key_13 = 2131099911;
  
  public static final int um_key_14 = 2131099913;
  
  public static final int um_key_15 = 2131099915;
  
  public static final int um_key_16 = 2131099917;
  
  public static final int um_key_17 = 2131099919;
  
  public static final int um_key_18 = 2131099921;
  
  public static final int um_key_19 = 2131099923;
  
  public static final int um_key_2 = 2131099889;
  
  public static final int um_key_20 = 2131099925;
  
  public static final int um_key_21 = 2131099927;
  
  public static final int um_key_22 = 2131099929;
  
  public static final int um_key_23 = 2131099931;
  
  public static final int um_key_24 = 2131099933;
  
  public static final int um_key_25 = 2131099935;
  
  public static final int um_key_26 = 2131099937;
  
  public static final int um_key_27 = 2131099939;
  
  public static final int um_key_28 = 2131099941;
  
  public static final int um_key_3 = 2131099891;
  
  public static final int um_key_4 = 2131099893;
  
  public static final int um_key_5 = 2131099895;
  
  public static final int um_key_6 = 2131099897;
  
  public static final int um_key_7 = 2131099899;
  
  public static final int um_key_8 = 2131099901;
  
  public static final int um_key_9 = 2131099903;
  
  /**
   * Each um_value_n is um_key_n + 1. For example um_value_28 = 2131099942 = 2131099941 + 1. The 28
   * key/value pairs fill 2131099887 to 2131099942, which is 56 values.
   */
  public static final int um_value_1 = 2131099888;
  
  public static final int um_value_10 = 2131099906;
  
  public static final int um_value_11 = 2131099908;
  
  public static final int um_value_12 = 2131099910;
  
  public static final int um_value_13 = 2131099912;
  
  public static final int um_value_14 = 2131099914;
  
  public static final int um_value_15 = 2131099916;
  
  public static final int um_value_16 = 2131099918;
  
  public static final int um_value_17 = 2131099920;
  
  public static final int um_value_18 = 2131099922;
  
  public static final int um_value_19 = 2131099924;
  
  public static final int um_value_2 = 2131099890;
  
  public static final int um_value_20 = 2131099926;
  
  public static final int um_value_21 = 2131099928;
  
  public static final int um_value_22 = 2131099930;
  
  public static final int um_value_23 = 2131099932;
  
  public static final int um_value_24 = 2131099934;
  
  public static final int um_value_25 = 2131099936;
  
  public static final int um_value_26 = 2131099938;
  
  public static final int um_value_27 = 2131099940;
  
  public static final int um_value_28 = 2131099942;
  
  public static final int um_value_3 = 2131099892;
  
  public static final int um_value_4 = 2131099894;
  
  public static final int um_value_5 = 2131099896;
  
  public static final int um_value_6 = 2131099898;
  
  public static final int um_value_7 = 2131099900;
  
  public static final int um_value_8 = 2131099902;
  
  public static final int um_value_9 = 2131099904;
  
  /**
   * The 12 umeng_common_ fields take each value from 2131100793 (umeng_common_action_info_exist)
   * to 2131100804 (umeng_common_patch_finish) once.
   */
  public static final int umeng_common_action_cancel = 2131100797;
  
  public static final int umeng_common_action_continue = 2131100796;
  
  public static final int umeng_common_action_info_exist = 2131100793;
  
  public static final int umeng_common_action_pause = 2131100795;
  
  public static final int umeng_common_download_failed = 2131100802;
  
  public static final int umeng_common_download_finish = 2131100803;
  
  public static final int umeng_common_download_notification_prefix = 2131100798;
  
  public static final int umeng_common_info_interrupt = 2131100794;
  
  public static final int umeng_common_network_break_alert = 2131100801;
  
  public static final int umeng_common_patch_finish = 2131100804;
  
  public static final int umeng_common_start_download_notification = 2131100799;
  
  public static final int umeng_common_start_patch_notification = 2131100800;
  
  public static final int umeng_example_home_btn_plus = 2131100852;
  
  /**
   * The umeng_socialize_ ids run from 2131100805 (umeng_socialize_network_break_alert) to
   * 2131100858 (umeng_socialize_share). umeng_example_home_btn_plus (852) sits inside that run,
   * and com_facebook_loading (859) follows right after.
   */
  public static final int umeng_socialize_back = 2131100808;
  
  public static final int umeng_socialize_cancel_btn_str = 2131100855;
  
  public static final int umeng_socialize_comment = 2131100806;
  
  public static final int umeng_socialize_comment_detail = 2131100807;
  
  public static final int umeng_socialize_content_hint = 2131100854;
  
  public static final int umeng_socialize_friends = 2131100810;
  
  public static final int umeng_socialize_img_des = 2131100857;
  
  public static final int umeng_socialize_login = 2131100821;
  
  public static final int umeng_socialize_login_qq = 2131100820;
  
  public static final int umeng_socialize_msg_hor = 2131100816;
  
  public static final int umeng_socialize_msg_min = 2131100815;
  
  public static final int umeng_socialize_msg_sec = 2131100814;
  
  public static final int umeng_socialize_near_At = 2131100809;
  
  public static final int umeng_socialize_network_break_alert = 2131100805;
  
  public static final int umeng_socialize_send = 2131100811;
  
  public static final int umeng_socialize_send_btn_str = 2131100856;
  
  public static final int umeng_socialize_share = 2131100858;
  
  public static final int umeng_socialize_share_content = 2131100819;
  
  public static final int umeng_socialize_text_add_custom_platform = 2131100851;
  
  public static final int umeng_socialize_text_authorize = 2131100823;
  
  public static final int umeng_socialize_text_choose_account = 2131100822;
  
  public static final int umeng_socialize_text_comment_hint = 2131100827;
  
  public static final int umeng_socialize_text_douban_key = 2131100848;
  
  public static final int umeng_socialize_text_friend_list = 2131100828;
  
  public static final int umeng_socialize_text_loading_message = 2131100842;
  
  public static final int umeng_socialize_text_login_fail = 2131100826;
  
  public static final int umeng_socialize_text_qq_key = 2131100845;
  
  public static final int umeng_socialize_text_qq_zone_key = 2131100846;
  
  public static final int umeng_socialize_text_renren_key = 2131100847;
  
  public static final int umeng_socialize_text_sina_key = 2131100844;
  
  public static final int umeng_socialize_text_tencent_key = 2131100843;
  
  public static final int umeng_socialize_text_tencent_no_connection = 2131100830;
  
  public static final int umeng_socialize_text_tencent_no_install = 2131100833;
  
  public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131100831;
  
  public static final int umeng_socialize_text_tencent_version_no_match = 2131100832;
  
  public static final int umeng_socialize_text_ucenter = 2131100825;
  
  public static final int umeng_socialize_text_unauthorize = 2131100824;
  
  public static final int umeng_socialize_text_visitor = 2131100829;
  
  public static final int umeng_socialize_text_waitting = 2131100834;
  
  public static final int umeng_socialize_text_waitting_message = 2131100841;
  
  public static final int umeng_socialize_text_waitting_qq = 2131100839;
  
  public static final int umeng_socialize_text_waitting_redirect = 2131100840;
  
  public static final int umeng_socialize_text_waitting_share = 2131100853;
  
  public static final int umeng_socialize_text_waitting_weixin = 2131100835;
  
  public static final int umeng_socialize_text_waitting_weixin_circle = 2131100836;
  
  public static final int umeng_socialize_text_waitting_yixin = 2131100837;
  
  public static final int umeng_socialize_text_waitting_yixin_circle = 2131100838;
  
  public static final int umeng_socialize_text_weixin_circle_key = 2131100850;
  
  public static final int umeng_socialize_text_weixin_key = 2131100849;
  
  public static final int umeng_socialize_tip_blacklist = 2131100812;
  
  public static final int umeng_socialize_tip_loginfailed = 2131100813;
  
  public static final int umeng_socialize_ucenter_login_title_guide = 2131100817;
  
  public static final int umeng_socialize_ucenter_login_title_platform = 2131100818;
  
  public static final int unbind_fail = 2131099870;
  
  public static final int unknow_error = 2131099770;
  
  /**
   * unknown (2131100082), unknow_error (2131099770) and range_unknow (2131100218) are three
   * separate ids. Which name is used decides which string comes back.
   */
  public static final int unknown = 2131100082;
  
  public static final int unusualExit = 2131100142;
  
  /**
   * Each updataapk_tostN equals 2131099853 + N. So tost1 is 2131099854 and tost6 is 2131099859.
   */
  public static final int updataapk_tost1 = 2131099854;
  
  public static final int updataapk_tost2 = 2131099855;
  
  public static final int updataapk_tost3 = 2131099856;
  
  public static final int updataapk_tost4 = 2131099857;
  
  public static final int updataapk_tost5 = 2131099858;
  
  public static final int updataapk_tost6 = 2131099859;
  
  /**
   * The update ids run from 2131100281 (updateApk) to 2131100289 (isError): updateing 282,
   * checking 283, cancelUpdate 284, updateF 285, progress 286, currentV 287, update 288.
   */
  public static final int update = 2131100288;
  
  public static final int updateApk = 2131100281;
  
  public static final int updateF = 2131100285;
  
  public static final int updateing = 2131100282;
  
  public static final int upload = 2131100208;
  
  public static final int uploadE = 2131100138;
  
  public static final int uploadPhoto = 2131100207;
  
  public static final int uploadPhotoError = 2131100211;
  
  public static final int uploadTryAgain = 2131100016;
  
  public static final int upload_pic = 2131099797;
  
  public static final int upload_pic_add_album = 2131100643;
  
  public static final int upload_pic_add_album_failed = 2131100644;
  
  public static final int upload_pic_preview = 2131100635;
  
  public static final int upload_pic_send_again = 2131100642;
  
  public static final int uploading = 2131100209;
  
  public static final int useAccount = 2131100125;
  
  public static final int useEmail = 2131099835;
  
  public static final int used = 2131100646;
  
  public static final int userNick = 2131100350;
  
  public static final int user_info = 2131099708;
  
  public static final int usercard_no_photo = 2131100576;
  
  public static final int usercard_yourself_tip = 2131100579;
  
  public static final int userinfo_popular = 2131099699;
  
  public static final int userinfo_strength = 2131099698;
  
  public static final int username = 2131100061;
  
  public static final int usr_change_info = 2131099789;
  
  public static final int validatePwdF = 2131100266;
  
  public static final int version_update = 2131100292;
  
  public static final int vitamio_init_decoders = 2131099649;
  
  /**
   * vitamio_name equals 0x7F060000 exactly, so its entry index is 0 and it is the smallest value
   * in the class. The vitamio_ ids run from here up to vitamio_videoview_error_button at
   * 2131099653. None of these values is 0, the value that Android resource APIs treat as no
   * resource.
   */
  public static final int vitamio_name = 2131099648;
  
  public static final int vitamio_videoview_error_button = 2131099653;
  
  public static final int vitamio_videoview_error_text_invalid_progressive_playback = 2131099651;
  
  public static final int vitamio_videoview_error_text_unknown = 2131099652;
  
  public static final int vitamio_videoview_error_title = 2131099650;
  
  public static final int vod_user = 2131100527;
  
  public static final int voice_search_title = 2131099943;
  
  public static final int waitingChallenge = 2131100711;
  
  public static final int walkdescription = 2131100503;
  
  public static final int weixin_not_install = 2131099657;
  
  public static final int weixin_version_low = 2131099658;
  
  /**
   * Offset 2131100056 − 2131099648 = 408 = 0x198, so the id is 0x7F060198.
   */
  public static final int welcomeTips = 2131100056;
  
  public static final int whistle = 2131100389;
  
  public static final int woman = 2131100173;
  
  public static final int wordLen = 2131100313;
  
  public static final int xiamai = 2131100554;
  
  public static final int xiangji_paishe = 2131099717;
  
  public static final int yes = 2131100491;
  
  public static final int youHas = 2131100181;
  
  public static final int youNoInRoom = 2131100086;
  
  public static final int youReceiveMess = 2131100271;
  
  public static final int you_are_not_login = 2131100651;
  
  public static final int you_beted = 2131100428;
  
  public static final int yourAdvice = 2131100095;
  
  public static final int yourEmail = 2131100096;
  
  public static final int your_turn = 2131100544;
  
  /**
   * This is last by name but not largest by value: 2131100381 (0x7F0602DD). It sits in a run from
   * re_sing (378) to breakOrder (391), with silence 379, play_stop 380, microphone 382, banyin
   * 383, huatong 384, banzou 385 and switch_song 386.
   */
  public static final int yuan_ban_chang = 2131100381;
}
