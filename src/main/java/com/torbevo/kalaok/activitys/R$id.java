/*
 * Maps each view name used by the app's Java code to a fixed int, as public static final fields of
 * one final class that has no methods and no instance state. Callers pass these ints to Android
 * lookups such as findViewById, which searches the current view hierarchy for an element carrying
 * the same id and returns null when none does, so each value has to agree with the ids in the
 * app's packaged resources. Every field is a constant variable, so javac copies its value into
 * each class that reads it instead of reading this class at run time. Nothing here is computed:
 * data flows one way, from these literals into their callers.
 */
package com.torbevo.kalaok.activitys;

/**
 * The dollar sign is a legal identifier character, so R$id is an ordinary top-level class name and
 * is referred to by exactly that name. Being final, the class cannot be extended. It declares no
 * constructor, so Java gives it a public no-argument one, but an instance would hold nothing
 * because every field is static.
 */
public final class R$id
{
  /**
   * Field names are case-sensitive and values do not follow spelling. ItemText holds 2131230941
   * while itemTextView holds 2131231014, and ItemImage sits two below ItemText rather than next to
   * it. Passing the wrong one of two similar names makes a lookup find a different view or none at
   * all.
   */
  public static final int ItemImage = 2131230939;
  public static final int ItemText = 2131230941;
  /**
   * Names that start alike do not get nearby values. action is 2131231181, actionBtn is 2131231022
   * and actionTime is 2131231322, so no id here should be derived from another by adding an
   * offset; each must be read through its own field.
   */
  public static final int action = 2131231181;
  public static final int actionBtn = 2131231022;
  public static final int actionTime = 2131231322;
  /**
   * Each field is static, final and initialised with an int literal, which makes it a constant
   * expression under the Java rules. That lets a switch over a view's getId() result use these
   * names as case labels. It also means a class compiled against an older value keeps that older
   * number until it is recompiled itself.
   */
  public static final int addBg = 2131231113;
  public static final int addFaceLiner = 2131230952;
  public static final int addGroupButton = 2131230953;
  public static final int addGroupMember = 2131231114;
  public static final int addMv = 2131231471;
  public static final int addToBlackList = 2131230869;
  public static final int addblackDialogBg = 2131230868;
  public static final int add_album_tv = 2131230965;
  public static final int address = 2131231489;
  public static final int addressTextView = 2131231335;
  public static final int againSendMailButton = 2131231415;
  public static final int age = 2131231154;
  public static final int agreeProtocol = 2131231632;
  public static final int agreetxt = 2131231633;
  public static final int albumBrowser = 2131231738;
  public static final int albumTitle = 2131230983;
  public static final int alredyMemTv = 2131230877;
  public static final int anonymousView = 2131231494;
  public static final int attend = 2131231608;
  public static final int attentionBtn = 2131231620;
  public static final int attentionButton = 2131231365;
  public static final int attentionNum = 2131231097;
  public static final int authBg = 2131231208;
  public static final int authNumber = 2131231209;
  public static final int authNumberDel = 2131231210;
  public static final int autoScrollView = 2131231600;
  public static final int auto_focus = 2131230738;
  public static final int avatar = 2131231171;
  public static final int avatarBg = 2131231179;
  /**
   * back, backBtn and backButton are three separate constants, 2131230753, 2131231849 and
   * 2131230779, not aliases of one another. An element carrying one of these ids is found only
   * through that exact value.
   */
  public static final int back = 2131230753;
  public static final int backBtn = 2131231849;
  public static final int backButton = 2131230779;
  public static final int backPhoto = 2131230843;
  public static final int bad_name_list = 2131232050;
  public static final int banyin = 2131231694;
  public static final int banyinDown = 2131231697;
  public static final int banyinUp = 2131231698;
  public static final int banyinView = 2131231696;
  public static final int banyinViewBg = 2131231695;
  public static final int bar = 2131231681;
  public static final int barrageSingleItem = 2131230891;
  public static final int bg = 2131230884;
  public static final int bgView = 2131232008;
  public static final int bg_tag = 2131231164;
  public static final int bigPicBg = 2131232001;
  public static final int bigPicTextView = 2131232002;
  /**
   * The bind-related names differ only in case, underscores or a trailing letter, yet their values
   * are unrelated: bind_tip is 2131230777, bindTip is 2131231090, bind_tips is 2131231585 and
   * bind_tipview is 2131231088. Choosing among them by spelling alone is how a lookup ends up
   * returning another view or null.
   */
  public static final int bindBg = 2131230902;
  public static final int bindTip = 2131231090;
  public static final int bind_btn = 2131230928;
  public static final int bind_icon = 2131230778;
  public static final int bind_layout = 2131230924;
  public static final int bind_mail_icon = 2131231383;
  public static final int bind_phone_icon = 2131231382;
  public static final int bind_sina_icon = 2131231381;
  public static final int bind_tencent_icon = 2131231380;
  public static final int bind_tip = 2131230777;
  public static final int bind_tip1 = 2131231091;
  public static final int bind_tip2 = 2131231092;
  public static final int bind_tips = 2131231585;
  public static final int bind_tipview = 2131231088;
  public static final int bind_view = 2131231583;
  public static final int bindbtn = 2131231089;
  public static final int binded_layout = 2131231067;
  public static final int blacklist = 2131230915;
  public static final int blacklist_deal = 2131230919;
  public static final int blacklist_head = 2131230914;
  public static final int blacklist_tip = 2131230916;
  public static final int blacklist_user_name = 2131230918;
  public static final int blacklist_user_photo = 2131230917;
  public static final int blank = 2131231559;
  public static final int blankArea = 2131230885;
  public static final int blankBg = 2131231623;
  public static final int bnt_about_us = 2131231780;
  public static final int bnt_apply_clear = 2131231766;
  public static final int bnt_exit_apply = 2131231785;
  public static final int bnt_expand_face = 2131231778;
  public static final int bnt_feedback = 2131231774;
  public static final int bnt_function = 2131231770;
  public static final int bnt_verson = 2131231783;
  public static final int boo = 2131231705;
  /**
   * both lies in a contiguous run of nine values: disabled 2131230720, pullFromStart 2131230721,
   * pullFromEnd 2131230722, both 2131230723, manualOnly 2131230724, pullDownFromTop 2131230725,
   * pullUpFromBottom 2131230726, rotate 2131230727 and flip 2131230728. The order of declaration
   * here does not follow that numeric order. This has no effect, because each field is set
   * independently by its own literal.
   */
  public static final int both = 2131230723;
  public static final int bottom = 2131230750;
  public static final int bottomBar = 2131231619;
  public static final int bottomBg = 2131231270;
  public static final int bottomContainer = 2131231031;
  public static final int bottom_contain = 2131231438;
  public static final int bottom_layout = 2131231747;
  public static final int boxTopicEdit = 2131230930;
  public static final int branchList = 2131230933;
  public static final int branchTextView = 2131231345;
  public static final int branchView = 2131231344;
  public static final int breakOrder = 2131231509;
  public static final int brwoser_album_gridview = 2131230935;
  public static final int btmContainer = 2131231390;
  public static final int btnBar = 2131231027;
  public static final int btnBg = 2131231999;
  public static final int btn_layout = 2131231394;
  public static final int bubble = 2131231378;
  public static final int busLinesView = 2131231371;
  public static final int businessTextView = 2131231343;
  public static final int businessView = 2131231342;
  public static final int camera = 2131230847;
  public static final int cameraErrorView = 2131231861;
  public static final int camera_group = 2131230800;
  public static final int camera_layout = 2131231395;
  public static final int cameranoradio = 2131230802;
  public static final int camerayesradio = 2131230801;
  public static final int cancelBtn = 2131231352;
  public static final int cancelButton = 2131231127;
  public static final int cardBg = 2131231612;
  public static final int centerGreenWin = 2131231165;
  public static final int champainIcon = 2131231672;
  public static final int changeOtherList = 2131230936;
  public static final int chargeBtn = 2131230999;
  public static final int chat = 2131231085;
  public static final int chatBg = 2131231235;
  public static final int chatViewContainer = 2131232027;
  public static final int chatViewFrag = 2131232029;
  public static final int chat_container = 2131230958;
  public static final int chat_face_gridView = 2131230942;
  public static final int chat_foot = 2131231537;
  public static final int chat_listView = 2131230954;
  public static final int chat_pull_expand_view = 2131231535;
  public static final int chatting_contest_btn = 2131230963;
  public static final int chatting_contest_content = 2131230962;
  public static final int chatting_contest_content_layout = 2131230961;
  public static final int chatting_contest_name = 2131230960;
  public static final int chatting_contest_photo = 2131230959;
  /**
   * The text-message cells use one contiguous run, with the left side first.
   * chatting_msg_left_photo, left_name and left_content are 2131230966 to 2131230968. right_photo,
   * right_name, right_content_bg, right_err_tip and right_content follow at 2131230969 to
   * 2131230973. The right side has two extra fields, so a right id is not a left id plus a fixed
   * step: left_content plus 3 gives 2131230971, which is right_content_bg, not right_content.
   */
  public static final int chatting_msg_left_content = 2131230968;
  public static final int chatting_msg_left_name = 2131230967;
  public static final int chatting_msg_left_photo = 2131230966;
  public static final int chatting_msg_right_content = 2131230973;
  public static final int chatting_msg_right_content_bg = 2131230971;
  public static final int chatting_msg_right_err_tip = 2131230972;
  public static final int chatting_msg_right_name = 2131230970;
  public static final int chatting_msg_right_photo = 2131230969;
  /**
   * The picture-message ids continue straight after the text ones, from chatting_pic_left_photo
   * 2131230974 to chatting_pic_right_image 2131230981, and chatting_time follows at 2131230982.
   * left_image_content is 2131230976 and left_image is 2131230977, so reading two adjacent
   * declarations does not tell which of the two values is larger.
   */
  public static final int chatting_pic_left_image = 2131230977;
  public static final int chatting_pic_left_image_content = 2131230976;
  public static final int chatting_pic_left_name = 2131230975;
  public static final int chatting_pic_left_photo = 2131230974;
  public static final int chatting_pic_right_content_bg = 2131230980;
  public static final int chatting_pic_right_image = 2131230981;
  public static final int chatting_pic_right_name = 2131230979;
  public static final int chatting_pic_right_photo = 2131230978;
  public static final int chatting_time = 2131230982;
  public static final int chattv = 2131231236;
  public static final int cheer = 2131231703;
  public static final int chengjiBg = 2131231256;
  public static final int child_layout = 2131231266;
  public static final int city = 2131231375;
  public static final int cityBg = 2131231374;
  public static final int clap = 2131231702;
  public static final int clear_icon = 2131231121;
  public static final int climaxView = 2131231591;
  public static final int cline = 2131231484;
  public static final int close = 2131231036;
  public static final int closeBtn = 2131230886;
  public static final int closeButton = 2131231385;
  public static final int closeView = 2131230871;
  public static final int codeText = 2131231302;
  public static final int codeTextHint = 2131231301;
  public static final int codeView = 2131232039;
  public static final int coin = 2131231008;
  public static final int coinEachTime = 2131231021;
  public static final int coinGetLoseTip = 2131231006;
  public static final int coinIcon = 2131231005;
  public static final int coinNum = 2131231001;
  public static final int coinText = 2131231020;
  public static final int coinTotal = 2131231011;
  public static final int coinTotalBg = 2131231010;
  public static final int coinValue = 2131230940;
  public static final int collectView = 2131231593;
  public static final int comeIntoInputNumber = 2131231857;
  public static final int comeIntoScanning = 2131231295;
  public static final int commonGridView = 2131231032;
  /**
   * commonGridView 2131231032 and commonListView 2131231034 are two apart, with layoutBg
   * 2131231033 between them. A shared prefix says nothing about which other names fill the gaps in
   * a run.
   */
  public static final int commonListView = 2131231034;
  public static final int compRankTv = 2131231326;
  public static final int comp_chat_container = 2131231082;
  public static final int comp_chat_top = 2131231071;
  public static final int comp_chat_top_old = 2131231068;
  public static final int comp_detail = 2131231323;
  public static final int comp_user = 2131231084;
  public static final int completeButton = 2131231205;
  public static final int complete_tip = 2131231023;
  public static final int conTip = 2131232038;
  public static final int connect_select = 2131231860;
  public static final int constellation = 2131230863;
  public static final int contacts_menu_item = 2131231095;
  public static final int container = 2131230756;
  public static final int container_fragment_layout = 2131231102;
  public static final int content = 2131230751;
  public static final int contentBg = 2131231466;
  public static final int contenttv = 2131230892;
  public static final int contestState = 2131231319;
  public static final int controlBg = 2131231682;
  public static final int control_status = 2131231683;
  public static final int copy = 2131232047;
  public static final int copy_tv = 2131230955;
  public static final int cover = 2131231186;
  public static final int coverNum = 2131231363;
  public static final int coverView = 2131231362;
  public static final int cover_play_icon = 2131231199;
  public static final int create_group_tv = 2131231238;
  public static final int cropTip = 2131231751;
  public static final int custom_mv_search_song_layout = 2131231126;
  public static final int customnavimap = 2131230785;
  public static final int darenTextView = 2131231339;
  public static final int darenView = 2131231338;
  public static final int dataFromDazhong = 2131231333;
  public static final int date = 2131231143;
  /**
   * day_night_group 2131230787 is directly followed by dayratio 2131230788 and nightradio
   * 2131230789. deviation_group, jam_group, traffic_group, screen_group and camera_group repeat
   * the same shape, a group value followed by two option values: 2131230790 to 2131230792,
   * 2131230793 to 2131230795, 2131230797 to 2131230799, 2131230803 to 2131230805 and 2131230800 to
   * 2131230802. textView2 takes 2131230796, the one gap between the jam and traffic runs.
   */
  public static final int day_night_group = 2131230787;
  public static final int dayratio = 2131230788;
  /**
   * decode through search_book_contents_succeeded cover eleven consecutive values, 2131230739 to
   * 2131230749. Because these are plain ints, the type system does not stop one from being passed
   * where another kind of int is expected. A mix-up therefore compiles cleanly and shows up only
   * as a missed match at run time.
   */
  public static final int decode = 2131230739;
  public static final int decode_failed = 2131230740;
  public static final int decode_succeeded = 2131230741;
  public static final int defaultPhoto = 2131231596;
  public static final int defaultStatus = 2131232034;
  public static final int delBtn = 2131231464;
  public static final int delView = 2131231161;
  public static final int del_tv = 2131230956;
  public static final int deleteView = 2131231160;
  public static final int devNet = 2131230838;
  public static final int deviation_group = 2131230790;
  public static final int deviationnoradio = 2131230792;
  public static final int deviationyesradio = 2131230791;
  public static final int dialog_cancel = 2131231000;
  public static final int dialog_confirm = 2131230998;
  public static final int dialog_tips = 2131230997;
  public static final int dialog_tips_layout = 2131231130;
  public static final int dialog_title = 2131230996;
  public static final int disabled = 2131230720;
  public static final int discountView = 2131231340;
  public static final int distance = 2131231306;
  public static final int divider = 2131230901;
  public static final int dlgContentBg = 2131231663;
  public static final int downloadBg = 2131231830;
  public static final int downloadButton = 2131231158;
  public static final int downloadProgress = 2131231832;
  public static final int downloadTip = 2131231831;
  public static final int drag_camera = 2131231135;
  public static final int drag_grid = 2131232012;
  public static final int drag_grid_item_image = 2131231134;
  public static final int editBg = 2131230929;
  public static final int editBtn = 2131231461;
  public static final int editDel = 2131230931;
  public static final int editPasswordBg = 2131231207;
  public static final int editText = 2131230945;
  public static final int edit_nick = 2131231141;
  public static final int emailEdit = 2131230904;
  public static final int emailEditDel = 2131230905;
  public static final int emptyBottom = 2131231436;
  public static final int encode_failed = 2131230742;
  public static final int encode_succeeded = 2131230743;
  public static final int exp = 2131232006;
  public static final int expandable = 2131231573;
  public static final int expandable_toggle_button = 2131231554;
  public static final int expiredTime = 2131231722;
  public static final int extended = 2131231149;
  public static final int faceBg = 2131230948;
  public static final int faceIcon = 2131231156;
  public static final int faceView = 2131230946;
  public static final int faceViewpager2 = 2131230949;
  public static final int face_listView = 2131231159;
  public static final int faceiv = 2131230943;
  public static final int failTV = 2131231029;
  public static final int failed = 2131232035;
  public static final int failedTip = 2131232036;
  public static final int fansView = 2131231098;
  public static final int favoriteBtn = 2131231812;
  public static final int favoriteView = 2131231467;
  public static final int fengexian = 2131231234;
  public static final int fengexian01 = 2131231138;
  public static final int fengexian02 = 2131231115;
  public static final int fensiNum = 2131231099;
  public static final int find_cancelButton = 2131231191;
  public static final int find_custom_mv_search_song_layout = 2131231187;
  public static final int find_searchBgView = 2131231188;
  public static final int find_searchEdit = 2131231190;
  public static final int find_searchListView = 2131231192;
  public static final int find_select_city_sign_iv = 2131231189;
  public static final int find_toastView = 2131231193;
  public static final int finish = 2131231749;
  public static final int firstCharge = 2131231004;
  public static final int first_row = 2131231275;
  public static final int fl_inner = 2131231714;
  public static final int flag2 = 2131231629;
  public static final int flagContent = 2131231163;
  public static final int flagCursor = 2131231819;
  public static final int flip = 2131230728;
  public static final int followBtn = 2131231803;
  public static final int followView = 2131231096;
  public static final int foodBg = 2131231364;
  public static final int foodFaceView = 2131230950;
  public static final int footView = 2131230944;
  public static final int footViewContainer = 2131230890;
  /**
   * The foot_mark_ fields from foot_mark_layout 2131231214 through foot_mark_song_list 2131231223
   * fill ten consecutive values. foot_mark_fragment 2131230851, foot_mark_listView 2131231197,
   * foot_mark_work 2131231198 and foot_mark_work_name 2131231200 lie outside that run, and
   * cover_play_icon 2131231199 sits between the last two. A prefix does not tell where a value
   * falls.
   */
  public static final int foot_mark_exp = 2131231220;
  public static final int foot_mark_exp_layout = 2131231218;
  public static final int foot_mark_exp_tip = 2131231219;
  public static final int foot_mark_fragment = 2131230851;
  public static final int foot_mark_layout = 2131231214;
  public static final int foot_mark_listView = 2131231197;
  public static final int foot_mark_name = 2131231217;
  public static final int foot_mark_photo = 2131231216;
  public static final int foot_mark_photo_layout = 2131231215;
  public static final int foot_mark_pic = 2131231222;
  public static final int foot_mark_song_list = 2131231223;
  public static final int foot_mark_time = 2131231221;
  public static final int foot_mark_work = 2131231198;
  public static final int foot_mark_work_name = 2131231200;
  public static final int footerBar = 2131231324;
  public static final int fourthRow = 2131231701;
  public static final int fourth_row = 2131231287;
  public static final int friend = 2131231792;
  public static final int from = 2131231185;
  public static final int frontPhotoBg = 2131231836;
  public static final int fullWinCnt = 2131231175;
  public static final int fullscreen = 2131230735;
  public static final int galleryFlag = 2131230951;
  public static final int gameList = 2131230925;
  public static final int gameName = 2131230922;
  public static final int gameNumBottomBg = 2131231273;
  public static final int gameState = 2131230923;
  public static final int gameStateBg = 2131231263;
  public static final int game_state = 2131231379;
  public static final int gameingNumDes = 2131231274;
  public static final int giftBg = 2131231528;
  public static final int giftDialogBg = 2131231527;
  public static final int giftView = 2131231536;
  public static final int gift_gridview = 2131231142;
  public static final int gift_number = 2131231676;
  public static final int giftll = 2131231087;
  public static final int goGetBtn = 2131231720;
  public static final int goGuessBtn = 2131231249;
  public static final int goOnPk = 2131231671;
  public static final int gps_city_layout = 2131231739;
  public static final int gradeView = 2131231588;
  public static final int grag_grid_item_view = 2131231133;
  public static final int greenWinCount = 2131231166;
  /**
   * gridView 2131231450 and gridview 2131230729 differ only in the case of one letter and are 721
   * apart. The same holds for listView 2131231884 and listview 2131231373, scrollView 2131230758
   * and scrollview 2131230731, and webView 2131231064 and webview 2131230730.
   */
  public static final int gridView = 2131231450;
  public static final int gridview = 2131230729;
  public static final int groupFrom = 2131231233;
  public static final int groupFromBg = 2131231231;
  public static final int groupFromTip = 2131231232;
  public static final int groupMemberList = 2131231116;
  public static final int groupMemberTip = 2131231237;
  public static final int groupName = 2131231111;
  public static final int groupNameLength = 2131231110;
  public static final int groupNum = 2131231101;
  /**
   * Each groupSettingSwich Bg value is exactly one below its partner: AllBg 2131231239 and All
   * 2131231240, FriendsBg 2131231241 and Friends 2131231242, PeopleBg 2131231243 and People
   * 2131231244. The messageSettingSwich pairs follow the same one-apart pattern from 2131231432 to
   * 2131231435.
   */
  public static final int groupSettingSwichAll = 2131231240;
  public static final int groupSettingSwichAllBg = 2131231239;
  public static final int groupSettingSwichFriends = 2131231242;
  public static final int groupSettingSwichFriendsBg = 2131231241;
  public static final int groupSettingSwichPeople = 2131231244;
  public static final int groupSettingSwichPeopleBg = 2131231243;
  public static final int groupTip = 2131231112;
  public static final int groupView = 2131231100;
  public static final int group_right_textview = 2131230780;
  public static final int guessImgBg = 2131231246;
  public static final int guessResultTip = 2131231264;
  public static final int guessStateTip = 2131231265;
  public static final int guess_game_home_container = 2131231289;
  public static final int guideView = 2131231290;
  public static final int head = 2131230872;
  public static final int headBar = 2131230784;
  public static final int headBg = 2131230842;
  public static final int headPhotoBg = 2131231837;
  public static final int headProgressBar = 2131230782;
  public static final int headView = 2131231117;
  public static final int headViewBg = 2131232010;
  public static final int headbg = 2131230957;
  public static final int header = 2131231916;
  public static final int hintFlag = 2131231293;
  public static final int hintImage = 2131231291;
  public static final int hintText = 2131231292;
  public static final int hintView = 2131231066;
  public static final int hint_view = 2131230995;
  public static final int human = 2131231459;
  public static final int icon = 2131231607;
  public static final int iconBg = 2131231790;
  public static final int iconView = 2131231157;
  public static final int icon_indicators = 2131231093;
  public static final int icon_king = 2131231798;
  public static final int icon_layout = 2131230845;
  public static final int icon_pagers = 2131231094;
  public static final int iknow = 2131231840;
  public static final int imageBg = 2131230938;
  /**
   * img1 to img4 are consecutive, 2131230984 to 2131230987, but img5 is 2131231483. An id for imgN
   * cannot be reached as img1 plus N minus 1 once N reaches 5: for N equal to 5 that sum is
   * 2131230988, which is the value of order.
   */
  public static final int img1 = 2131230984;
  public static final int img2 = 2131230985;
  public static final int img3 = 2131230986;
  public static final int img4 = 2131230987;
  public static final int img5 = 2131231483;
  /**
   * The digits in img_sex01 to img_sex05 do not follow their values. 01 is 2131231765, 02 is
   * 2131231768, 03 is 2131231776, 04 is 2131231772 and 05 is 2131231782, so 03 is larger than 04,
   * and sorting these constants by value gives a different order from sorting them by name.
   */
  public static final int img_sex01 = 2131231765;
  public static final int img_sex02 = 2131231768;
  public static final int img_sex03 = 2131231776;
  public static final int img_sex04 = 2131231772;
  public static final int img_sex05 = 2131231782;
  public static final int indicator = 2131231761;
  public static final int indicators = 2131231009;
  public static final int info = 2131231247;
  public static final int infoView = 2131231195;
  public static final int info_bg = 2131231358;
  public static final int init_bg = 2131232016;
  public static final int inputLL = 2131231298;
  public static final int inputName = 2131231109;
  public static final int inviate_user_bg = 2131231299;
  public static final int inviteCode = 2131232041;
  public static final int item = 2131231553;
  public static final int itemBg = 2131230937;
  public static final int itemDrawerBg = 2131231465;
  public static final int itemTextView = 2131231014;
  public static final int itemsLayout = 2131231611;
  public static final int iv = 2131230874;
  public static final int jam_group = 2131230793;
  public static final int jam_no_radio = 2131230795;
  public static final int jam_yes_radio = 2131230794;
  public static final int jiantou = 2131231016;
  public static final int join = 2131230895;
  public static final int joinNum = 2131231255;
  public static final int joinNunTip = 2131231254;
  public static final int joinTv = 2131231327;
  public static final int join_person_gridview = 2131231250;
  public static final int jubao = 2131230870;
  public static final int jumpBtn = 2131231248;
  public static final int k_freiends_history_list = 2131231315;
  public static final int k_friends_message_listview = 2131231303;
  /**
   * The three login constants here are consecutive in both declaration and value: the username
   * entry is 2131231310, the password entry is 2131231311 and the confirm button is 2131231312.
   */
  public static final int kaixin_sdk_login_confirm_button = 2131231312;
  public static final int kaixin_sdk_login_entry_password = 2131231311;
  public static final int kaixin_sdk_login_entry_username = 2131231310;
  public static final int keyBg = 2131232040;
  public static final int kfriend_list_container = 2131231318;
  public static final int kfriends_contact_indicator = 2131231313;
  public static final int kfriends_contact_pager = 2131231314;
  public static final int kfriends_indicator = 2131231316;
  public static final int kfriends_pager = 2131231317;
  public static final int kickUserBtn = 2131231614;
  public static final int ktv = 2131231367;
  public static final int ktvLogo = 2131231721;
  public static final int ktvName = 2131230899;
  public static final int ktvNameBg = 2131231320;
  public static final int ktvPhoto = 2131231330;
  public static final int ktvPhoto1 = 2131231497;
  public static final int ktvPicView = 2131231329;
  public static final int ktvProtocol = 2131231634;
  public static final int ktv_busLine = 2131231370;
  public static final int ktv_name = 2131231586;
  public static final int ktv_openingTime = 2131231368;
  public static final int ktv_user_gridView = 2131231347;
  public static final int ktvname = 2131231346;
  public static final int launch_product_query = 2131230744;
  public static final int layoutBg = 2131231033;
  public static final int layout_title = 2131231786;
  public static final int left = 2131230732;
  public static final int leftBg = 2131231736;
  public static final int leftCityAndKtvName = 2131231177;
  public static final int leftContainer = 2131231480;
  /**
   * Twelve left fields, from leftUser 2131231038 to leftFinalScore 2131231049, each have a right
   * counterpart exactly 12 higher, from rightUser 2131231050 to rightFinalScore 2131231061. For
   * instance, leftSingScore 2131231047 plus 12 is rightSingScore 2131231059. Other left and right
   * names, such as leftBg and rightBg, fall outside this pairing, and rightLoseCount has no left
   * partner at all.
   */
  public static final int leftFinalScore = 2131231049;
  public static final int leftKing = 2131231039;
  public static final int leftKtvName = 2131231045;
  public static final int leftPart = 2131231017;
  public static final int leftPkResult = 2131231046;
  public static final int leftPking = 2131231043;
  public static final int leftRenQiScore = 2131231048;
  public static final int leftSex = 2131231041;
  public static final int leftSingScore = 2131231047;
  public static final int leftUser = 2131231038;
  public static final int leftUserName = 2131231042;
  public static final int leftUserPhoto = 2131231040;
  public static final int leftWinCount = 2131231044;
  /**
   * left_bg 2131231666 and right_bg 2131231667 are adjacent, unlike leftBg 2131231736 and rightBg
   * 2131231829. The underscore and camel-case spellings name different fields with unrelated
   * values.
   */
  public static final int left_bg = 2131231666;
  public static final int left_menu_container = 2131231377;
  /**
   * left_photo 2131231804, left_name 2131231805 and left_status 2131231806 each sit 4 below
   * right_photo 2131231808, right_name 2131231809 and right_status 2131231810. pk_right_bg
   * 2131231807 lies between the two groups, and pk_left_bg 2131231802 lies just before them.
   */
  public static final int left_name = 2131231805;
  public static final int left_photo = 2131231804;
  public static final int left_status = 2131231806;
  public static final int leftdivide = 2131231486;
  public static final int letter_view_gridView = 2131231386;
  public static final int like_bg = 2131231587;
  public static final int limitDes = 2131231397;
  public static final int limit_layout = 2131230934;
  public static final int limiteNum = 2131231442;
  public static final int line = 2131231122;
  public static final int line1 = 2131231137;
  public static final int listView = 2131231884;
  public static final int listViewBg = 2131230887;
  public static final int list_more_bg = 2131231387;
  public static final int listener = 2131231482;
  public static final int listview = 2131231373;
  public static final int loadPayeProgress = 2131231107;
  public static final int loadProgress = 2131231065;
  public static final int loadingContainer = 2131232033;
  public static final int loadingImg = 2131232037;
  public static final int loadingProgress = 2131231718;
  public static final int local_photo_item_image = 2131231388;
  public static final int loginBoxBg = 2131231405;
  public static final int loginButton = 2131231412;
  public static final int loginMail = 2131231406;
  public static final int loginMailDel = 2131231407;
  public static final int loginPassword = 2131231408;
  public static final int loginPasswordDel = 2131231409;
  public static final int login_head = 2131231201;
  public static final int login_or = 2131231404;
  public static final int login_top = 2131231400;
  public static final int loseCnt = 2131231174;
  public static final int loseCount = 2131231169;
  public static final int lyricView = 2131231602;
  public static final int madeContainer = 2131231753;
  public static final int madeMv = 2131231754;
  public static final int mailText = 2131231413;
  public static final int mail_suffix_listView = 2131231416;
  public static final int mainBar = 2131231504;
  public static final int mainBarClose = 2131231506;
  public static final int mainBarTitle = 2131231505;
  public static final int main_container = 2131231417;
  public static final int main_menu_btn = 2131231848;
  public static final int main_menu_layout = 2131231847;
  public static final int main_menu_right_btn = 2131231853;
  public static final int main_menu_title = 2131231850;
  public static final int makeBtn = 2131231424;
  public static final int makeContain = 2131231440;
  public static final int makeMv = 2131231441;
  public static final int makeMvBtn = 2131231437;
  public static final int mantxt = 2131231630;
  public static final int manualOnly = 2131230724;
  public static final int map = 2131230827;
  public static final int map_container = 2131230783;
  public static final int margin = 2131230734;
  /**
   * The mediacontroller_ ids take five consecutive values in an order unlike the order of their
   * declarations: play_pause 2131231425, time_current 2131231426, time_total 2131231427, seekbar
   * 2131231428 and file_name 2131231429.
   */
  public static final int mediacontroller_file_name = 2131231429;
  public static final int mediacontroller_play_pause = 2131231425;
  public static final int mediacontroller_seekbar = 2131231428;
  public static final int mediacontroller_time_current = 2131231426;
  public static final int mediacontroller_time_total = 2131231427;
  public static final int memberBg = 2131231076;
  public static final int memberImage = 2131231077;
  public static final int memberList = 2131231229;
  public static final int memberText = 2131231078;
  public static final int members = 2131231079;
  public static final int menView = 2131230860;
  public static final int menu = 2131231083;
  public static final int menuButton = 2131231759;
  public static final int menu_dialog_layout = 2131231430;
  public static final int menu_dialog_tablayout = 2131231431;
  public static final int menu_left_item_layout = 2131231013;
  public static final int menu_list = 2131231376;
  public static final int message = 2131231309;
  public static final int messageNotificationSwich = 2131231502;
  public static final int messageNotificationVoiceSwich = 2131231503;
  public static final int messageNumber = 2131231304;
  public static final int messageSettingSwichAll = 2131231433;
  public static final int messageSettingSwichAllBg = 2131231432;
  public static final int messageSettingSwichFriends = 2131231435;
  public static final int messageSettingSwichFriendsBg = 2131231434;
  public static final int messageText = 2131231131;
  /**
   * microphone 2131231144 is 546 below microphoneViewBg 2131231690. microphoneViewBg,
   * microphoneView, microphoneDown and microphoneUp form a run of four ending at 2131231693.
   * banyin 2131231694 starts the next run, with banyinViewBg, banyinView, banyinDown and banyinUp
   * following at 2131231695 to 2131231698.
   */
  public static final int microphone = 2131231144;
  public static final int microphoneDown = 2131231692;
  public static final int microphoneUp = 2131231693;
  public static final int microphoneView = 2131231691;
  public static final int microphoneViewBg = 2131231690;
  public static final int mineBg = 2131231852;
  public static final int missionName = 2131231018;
  public static final int missionTime = 2131231019;
  public static final int mn_button = 2131230835;
  public static final int money = 2131231003;
  public static final int moneyBg = 2131231002;
  public static final int moreView = 2131231444;
  public static final int more_bg = 2131231224;
  public static final int more_text = 2131231226;
  public static final int msg_text = 2131231534;
  public static final int multiColItem = 2131230883;
  public static final int musicName = 2131231519;
  public static final int musicNameBg = 2131231518;
  public static final int mutilDisplay = 2131231443;
  public static final int mvIcon = 2131231514;
  public static final int mvPalyBtn = 2131231472;
  public static final int mvPlayBg = 2131231420;
  public static final int mvStateBtn = 2131231473;
  public static final int mv_select_song_item = 2131231447;
  public static final int mv_singer_name = 2131231449;
  public static final int mv_song_name = 2131231448;
  public static final int mv_template_fragment = 2131231493;
  public static final int mvlist = 2131231469;
  public static final int myCamera = 2131231392;
  public static final int myPhoto = 2131231391;
  public static final int mySongIcon = 2131231180;
  public static final int mySongSign = 2131231520;
  public static final int my_info_setting_NotificationSwitch = 2131231474;
  public static final int my_setting_img_sex04 = 2131231475;
  public static final int my_setting_img_sex05 = 2131231479;
  public static final int mymv = 2131231592;
  public static final int name = 2131231196;
  public static final int nameBg = 2131231305;
  public static final int nametv = 2131231153;
  public static final int navi_driver_button = 2131230809;
  public static final int navi_end_edit = 2131230819;
  public static final int navi_end_image = 2131230820;
  public static final int navi_method_radiogroup = 2131230808;
  public static final int navi_navi_button = 2131230826;
  public static final int navi_route_button = 2131230825;
  public static final int navi_route_cost = 2131230833;
  public static final int navi_route_cost_after = 2131230834;
  public static final int navi_route_cost_before = 2131230830;
  public static final int navi_route_cost_des = 2131230832;
  public static final int navi_route_distance = 2131230831;
  public static final int navi_route_time = 2131230829;
  /**
   * The navi edit and image fields come in adjacent pairs, each with a text field one below it.
   * navistarttext 2131230811 precedes start_edit and start_image at 2131230812 and 2131230813.
   * navimiddletext 2131230815 precedes way_edit and way_image at 2131230816 and 2131230817.
   * naviendtext 2131230818 precedes end_edit and end_image at 2131230819 and 2131230820.
   * navistrategytext 2131230822 precedes strategy_edit and strategy_image at 2131230823 and
   * 2131230824.
   */
  public static final int navi_start_edit = 2131230812;
  public static final int navi_start_image = 2131230813;
  public static final int navi_strategy_edit = 2131230823;
  public static final int navi_strategy_image = 2131230824;
  public static final int navi_walk_button = 2131230810;
  public static final int navi_way_edit = 2131230816;
  public static final int navi_way_image = 2131230817;
  public static final int navibarcontainer = 2131230807;
  public static final int naviendtext = 2131230818;
  public static final int navimiddletext = 2131230815;
  public static final int navistarttext = 2131230811;
  public static final int navistrategytext = 2131230822;
  public static final int nearby_ktv_listView = 2131231491;
  public static final int netSwitch = 2131230837;
  public static final int newPassword = 2131231983;
  public static final int newPassword2 = 2131231984;
  public static final int newSign = 2131231015;
  public static final int nextStep = 2131231446;
  public static final int next_step = 2131231128;
  public static final int nickName = 2131231609;
  public static final int nicknameBg = 2131230852;
  public static final int nightradio = 2131230789;
  public static final int no_listener = 2131231481;
  public static final int no_mv_layout = 2131231470;
  public static final int none = 2131230736;
  public static final int normalPic = 2131232000;
  public static final int notRemember = 2131231410;
  public static final int notScoreContainer = 2131230989;
  public static final int not_bind_layout = 2131230927;
  public static final int not_bind_view = 2131231582;
  public static final int not_use_template = 2131231458;
  public static final int nowSongListBg = 2131231512;
  public static final int nowSongUserName = 2131231517;
  public static final int nowVerson = 2131231784;
  public static final int now_song_listView = 2131231511;
  /**
   * The digit ids are not an arithmetic run from num0. num1 to num3 are 2131231276 to 2131231278
   * and sec_row takes 2131231279. num4 to num6 are 2131231280 to 2131231282 and third_row takes
   * 2131231283. num7 to num9 are 2131231284 to 2131231286, fourth_row takes 2131231287 and num0 is
   * 2131231288, with first_row at 2131231275. Mapping a digit to an id must go through the named
   * fields: num1 plus 3, for example, is sec_row, not num4.
   */
  public static final int num = 2131231251;
  public static final int num0 = 2131231288;
  public static final int num1 = 2131231276;
  public static final int num2 = 2131231277;
  public static final int num3 = 2131231278;
  public static final int num4 = 2131231280;
  public static final int num5 = 2131231281;
  public static final int num6 = 2131231282;
  public static final int num7 = 2131231284;
  public static final int num8 = 2131231285;
  public static final int num9 = 2131231286;
  public static final int numberBg = 2131231272;
  public static final int numberDel = 2131231297;
  public static final int numberET = 2131231296;
  public static final int ok = 2131231062;
  public static final int oldPassword = 2131231982;
  public static final int oldSongBtn = 2131231811;
  public static final int oldView = 2131231594;
  public static final int onlineNet = 2131230840;
  public static final int onlineNum = 2131231140;
  public static final int online_ktv_audience = 2131231539;
  public static final int online_ktv_audience_size = 2131231540;
  public static final int online_ktv_chat = 2131231541;
  public static final int online_ktv_chat_header = 2131231543;
  public static final int online_ktv_chat_list = 2131231550;
  public static final int online_ktv_chat_list_fill = 2131231549;
  public static final int online_ktv_giftll = 2131231542;
  public static final int online_ktv_list_bg = 2131231544;
  public static final int online_ktv_list_image_logo = 2131231545;
  public static final int online_ktv_list_name = 2131231546;
  public static final int online_ktv_list_num = 2131231548;
  public static final int online_ktv_list_num_tips = 2131231547;
  public static final int online_ktv_menu = 2131231538;
  public static final int online_ktv_msg_tip = 2131231843;
  public static final int online_ktv_pull_btn = 2131231551;
  public static final int online_ktv_song_del = 2131231575;
  public static final int online_ktv_song_ever_sing = 2131231574;
  public static final int online_ktv_songlist = 2131231552;
  public static final int online_ktv_songlist_download = 2131231566;
  public static final int online_ktv_songlist_num_layout = 2131231555;
  public static final int online_ktv_songlist_number = 2131231557;
  public static final int online_ktv_songlist_other_name = 2131231572;
  public static final int online_ktv_songlist_other_photo = 2131231565;
  public static final int online_ktv_songlist_owner_name = 2131231564;
  public static final int online_ktv_songlist_owner_name_vs = 2131231571;
  public static final int online_ktv_songlist_owner_photo = 2131231558;
  public static final int online_ktv_songlist_right = 2131231561;
  public static final int online_ktv_songlist_scoresign = 2131231563;
  public static final int online_ktv_songlist_scoresign_vs = 2131231569;
  public static final int online_ktv_songlist_size = 2131231842;
  public static final int online_ktv_songlist_songname = 2131231562;
  public static final int online_ktv_songlist_songname_vs = 2131231568;
  public static final int online_ktv_songlist_start = 2131231556;
  public static final int online_ktv_songlist_usr_layout = 2131231560;
  public static final int online_ktv_songlist_usr_vs_layout = 2131231567;
  public static final int online_ktv_songlist_vs_icon = 2131231570;
  public static final int online_ktv_top_view = 2131231801;
  public static final int online_ktv_user_name = 2131231577;
  public static final int online_ktv_user_photo = 2131231576;
  public static final int online_ktv_user_sign = 2131231578;
  public static final int online_tab_layout = 2131231580;
  public static final int online_tips_bottom = 2131231606;
  public static final int online_tips_middle = 2131231605;
  public static final int online_tips_top = 2131231604;
  public static final int online_user_list_item_textview = 2131231841;
  public static final int openChatBtn = 2131231621;
  public static final int openingTimeView = 2131231369;
  public static final int order = 2131230988;
  public static final int orderView = 2131231824;
  public static final int otherFlag = 2131230768;
  public static final int otherLoginQQ = 2131231402;
  public static final int otherLoginSina = 2131231403;
  public static final int otherLoginTitle = 2131231401;
  public static final int out_room_btn = 2131231069;
  public static final int over_cover = 2131231452;
  public static final int overlayImage = 2131231451;
  public static final int pager = 2131231762;
  public static final int pagers = 2131231012;
  public static final int parant = 2131231105;
  public static final int passwordBg = 2131231211;
  public static final int passwordEdit = 2131231212;
  public static final int passwordEditDel = 2131231213;
  public static final int pay = 2131231194;
  public static final int payBtn = 2131231675;
  public static final int peakBtn = 2131231463;
  public static final int personAge = 2131230881;
  public static final int personInfoBg = 2131231616;
  public static final int phone = 2131231129;
  public static final int phoneCodeEdit = 2131230911;
  public static final int phoneCodeEditDel = 2131230910;
  public static final int phoneEdit = 2131230913;
  public static final int phoneEditDel = 2131230912;
  public static final int phoneNumber = 2131231490;
  public static final int phoneTextView = 2131231337;
  public static final int phoneView = 2131231336;
  public static final int photo = 2131230846;
  public static final int photoBg = 2131231108;
  public static final int photoHead = 2131230844;
  public static final int photoPreview = 2131231439;
  public static final int photoWallView = 2131231597;
  public static final int photo_layout = 2131231396;
  public static final int photo_preview_iv = 2131231636;
  public static final int photo_select_bg = 2131231393;
  public static final int photosNum = 2131231361;
  public static final int photosView = 2131231360;
  /**
   * The menu entries come in triples of layout, image and text with a stride of 3. layout1, image1
   * and text1 are 2131231647 to 2131231649, and the second, third and edit triples start at
   * 2131231650, 2131231653 and 2131231656. The camera entry has only layout_camera 2131231659 and
   * image_camera 2131231660, with no text field, so adding 2 to its layout id lands on topic_pic,
   * 2131231661.
   */
  public static final int photos_menu_image1 = 2131231648;
  public static final int photos_menu_image2 = 2131231651;
  public static final int photos_menu_image3 = 2131231654;
  public static final int photos_menu_image_camera = 2131231660;
  public static final int photos_menu_image_edit = 2131231657;
  public static final int photos_menu_layout1 = 2131231647;
  public static final int photos_menu_layout2 = 2131231650;
  public static final int photos_menu_layout3 = 2131231653;
  public static final int photos_menu_layout_camera = 2131231659;
  public static final int photos_menu_layout_edit = 2131231656;
  public static final int photos_menu_text1 = 2131231649;
  public static final int photos_menu_text2 = 2131231652;
  public static final int photos_menu_text3 = 2131231655;
  public static final int photos_menu_text_edit = 2131231658;
  /**
   * Thumbnail layouts and images alternate, from layout1 2131231637 and image1 2131231638 through
   * layout4 2131231643 and image4 2131231644, then layout_more 2131231645 and image_more
   * 2131231646. In each of these five pairs the image value is its layout value plus one.
   */
  public static final int photos_thumb_image1 = 2131231638;
  public static final int photos_thumb_image2 = 2131231640;
  public static final int photos_thumb_image3 = 2131231642;
  public static final int photos_thumb_image4 = 2131231644;
  public static final int photos_thumb_image_more = 2131231646;
  public static final int photos_thumb_layout1 = 2131231637;
  public static final int photos_thumb_layout2 = 2131231639;
  public static final int photos_thumb_layout3 = 2131231641;
  public static final int photos_thumb_layout4 = 2131231643;
  public static final int photos_thumb_layout_more = 2131231645;
  public static final int pic_show = 2131231086;
  public static final int pkBg = 2131231665;
  public static final int pkSong = 2131231679;
  public static final int pk_left_bg = 2131231802;
  public static final int pk_right_bg = 2131231807;
  public static final int pk_status = 2131231176;
  public static final int pk_top_view_container = 2131231599;
  public static final int play = 2131231454;
  public static final int playBtn = 2131232017;
  public static final int playStop = 2131231687;
  public static final int playViewFrag = 2131232028;
  public static final int playWebview = 2131231106;
  public static final int pointscore = 2131230993;
  public static final int popularBg = 2131231357;
  public static final int popularity = 2131231151;
  public static final int position = 2131232009;
  public static final int positionTextView = 2131231513;
  public static final int preview = 2131231752;
  public static final int preview_view = 2131231855;
  public static final int previous_step = 2131231748;
  public static final int prewViewContainer = 2131231635;
  public static final int prizeBg = 2131231267;
  public static final int prizeContent = 2131231269;
  public static final int prizeSetting = 2131231268;
  public static final int probar = 2131232018;
  public static final int progress = 2131231026;
  public static final int progressBar = 2131231225;
  public static final int progress_bar_parent = 2131231930;
  public static final int progress_text = 2131231990;
  public static final int propContainer = 2131231680;
  public static final int propViewContainer = 2131231418;
  public static final int props = 2131231147;
  public static final int ps_comm_menu_icon = 2131231706;
  public static final int ps_comm_menu_text = 2131231707;
  /**
   * ps_hist_menu_icon 2131231708, ps_hist_menu_text 2131231709 and ps_hist_menu_tips 2131231710
   * are followed by image1 to image3 at 2131231711 to 2131231713. The ps_comm_menu icon and text
   * pair sits just below, at 2131231706 and 2131231707.
   */
  public static final int ps_hist_menu_icon = 2131231708;
  public static final int ps_hist_menu_image1 = 2131231711;
  public static final int ps_hist_menu_image2 = 2131231712;
  public static final int ps_hist_menu_image3 = 2131231713;
  public static final int ps_hist_menu_text = 2131231709;
  public static final int ps_hist_menu_tips = 2131231710;
  public static final int psersonName = 2131230878;
  public static final int psersonNameNotScore = 2131230990;
  public static final int pullDownFromTop = 2131230725;
  public static final int pullFromEnd = 2131230722;
  public static final int pullFromStart = 2131230721;
  public static final int pullUpFromBottom = 2131230726;
  /**
   * pull_to_refresh_text 2131230865, pull_to_refresh_progress 2131230866 and pull_to_refresh_image
   * 2131230867 are adjacent. pull_to_refresh_sub_text 2131231715 and pull_to_refresh_updated_at
   * 2131231954 lie far from them, so the five share a prefix but not a block of values.
   */
  public static final int pull_to_refresh_image = 2131230867;
  public static final int pull_to_refresh_progress = 2131230866;
  public static final int pull_to_refresh_sub_text = 2131231715;
  public static final int pull_to_refresh_text = 2131230865;
  public static final int pull_to_refresh_updated_at = 2131231954;
  public static final int pullrefreshListView = 2131230888;
  public static final int push_system_listView = 2131231717;
  public static final int qq = 2131231793;
  public static final int qqAccount = 2131230775;
  public static final int qqAccountMode = 2131230776;
  public static final int qqFlag = 2131230774;
  public static final int qqItemBg = 2131230773;
  public static final int quickLogin = 2131231501;
  public static final int quit = 2131230745;
  public static final int qunchengyuan = 2131231139;
  public static final int range = 2131231332;
  public static final int ranktv = 2131231152;
  public static final int reSing = 2131231684;
  public static final int reSingPic = 2131231686;
  public static final int realtabcontent = 2131230920;
  public static final int recContainer = 2131231757;
  public static final int recharge = 2131232007;
  public static final int recomTip = 2131231756;
  public static final int refreshBtn = 2131231245;
  public static final int refreshButton = 2131231294;
  public static final int refreshGridView = 2131231132;
  public static final int regBoxBg = 2131231203;
  public static final int regButton = 2131231624;
  public static final int regMail = 2131231724;
  public static final int regMailDel = 2131231725;
  public static final int regName = 2131231726;
  public static final int regNameDel = 2131231204;
  public static final int regPassword = 2131230907;
  public static final int regPasswordBg = 2131230906;
  public static final int regPasswordDel = 2131230908;
  public static final int registerButton = 2131231411;
  public static final int registerEmail = 2131231625;
  public static final int register_bg = 2131231723;
  public static final int regnickname = 2131231628;
  public static final int regnicknameDel = 2131231627;
  public static final int reportBtn = 2131231615;
  public static final int requestprops = 2131231150;
  public static final int restart_preview = 2131230746;
  public static final int retainTip = 2131231670;
  public static final int retry = 2131231030;
  public static final int returnLast = 2131231028;
  public static final int return_scan_result = 2131230747;
  public static final int right = 2131230733;
  public static final int rightBg = 2131231829;
  public static final int rightBtn = 2131231851;
  public static final int rightBtnview = 2131231253;
  public static final int rightButton = 2131230781;
  public static final int rightCityAndKtvName = 2131231178;
  public static final int rightContainer = 2131230754;
  public static final int rightFinalScore = 2131231061;
  public static final int rightKing = 2131231051;
  public static final int rightKtvName = 2131231057;
  public static final int rightLoseCount = 2131231168;
  public static final int rightPkResult = 2131231058;
  public static final int rightPking = 2131231055;
  public static final int rightRenQiScore = 2131231060;
  public static final int rightSex = 2131231053;
  public static final int rightSingScore = 2131231059;
  public static final int rightUser = 2131231050;
  public static final int rightUserName = 2131231054;
  public static final int rightUserPhoto = 2131231052;
  public static final int rightWinCount = 2131231056;
  public static final int right_bg = 2131231667;
  public static final int right_btn = 2131230841;
  public static final int right_menu_container = 2131231728;
  public static final int right_name = 2131231809;
  public static final int right_photo = 2131231808;
  public static final int right_red_point = 2131231854;
  public static final int right_status = 2131231810;
  public static final int right_textview = 2131231727;
  public static final int rightdivide = 2131231487;
  public static final int roadView = 2131231334;
  public static final int roomThemeText = 2131231074;
  public static final int room_name = 2131231349;
  public static final int rotate = 2131230727;
  public static final int routemap = 2131230828;
  public static final int routestartnavi = 2131230836;
  public static final int scanning_tv = 2131231858;
  public static final int score = 2131231601;
  public static final int scoreBg = 2131231673;
  public static final int scoreContainer = 2131230992;
  public static final int scoreSign = 2131231737;
  public static final int scoreStr = 2131231674;
  public static final int score_bg = 2131231579;
  public static final int scoredSongView = 2131231590;
  public static final int screen_group = 2131230803;
  public static final int screenoffradio = 2131230805;
  public static final int screenonradio = 2131230804;
  public static final int scrollView = 2131230758;
  public static final int scrollview = 2131230731;
  public static final int searchBar = 2131231755;
  public static final int searchBgView = 2131231118;
  public static final int searchEdit = 2131231120;
  public static final int searchListView = 2131231124;
  public static final int searchListView_list = 2131231123;
  public static final int search_book_contents_failed = 2131230748;
  public static final int search_book_contents_succeeded = 2131230749;
  public static final int search_icon = 2131231734;
  public static final int search_text = 2131231883;
  public static final int secRow = 2131231689;
  public static final int sec_row = 2131231279;
  public static final int section = 2131231879;
  public static final int selImage = 2131231354;
  public static final int selectBox = 2131230876;
  public static final int selectBtn = 2131231462;
  public static final int selectSongAnim = 2131230921;
  public static final int select_city_current_layout = 2131231740;
  public static final int select_city_current_tips_tv = 2131231741;
  public static final int select_city_current_tv = 2131231742;
  public static final int select_city_lv = 2131231743;
  public static final int select_city_search_lv = 2131231744;
  public static final int select_city_sign_iv = 2131231119;
  public static final int select_des = 2131231746;
  public static final int select_guide = 2131231745;
  public static final int select_ok = 2131231271;
  public static final int select_ok_tip = 2131231399;
  public static final int select_ok_tip_container = 2131231398;
  public static final int select_photo = 2131231389;
  public static final int select_photo_show = 2131231750;
  public static final int select_song = 2131231252;
  public static final int select_song_container = 2131231760;
  public static final int selectedBg = 2131231445;
  /**
   * selected_tv1 to selected_tv3 are consecutive at 2131231816 to 2131231818, and flagCursor
   * follows at 2131231819. Any test that treats the span from selected_tv1 to selected_tv3 as a
   * range matches exactly these three values and no others.
   */
  public static final int selected_tv1 = 2131231816;
  public static final int selected_tv2 = 2131231817;
  public static final int selected_tv3 = 2131231818;
  public static final int selected_view = 2131230737;
  public static final int sendButton = 2131230947;
  public static final int sendGift = 2131231148;
  public static final int sendGiftGrid = 2131231530;
  public static final int sendGiftHintIcon = 2131231532;
  public static final int sendGiftToastView = 2131231531;
  public static final int sendMailButton = 2131231414;
  public static final int sendMessgButton = 2131231366;
  public static final int sendPhoneCodeBg = 2131231202;
  public static final int send_again_tv = 2131230964;
  public static final int serectChatBtn = 2131231622;
  public static final int set_room_theme_btn = 2131231070;
  public static final int setting_about = 2131231779;
  public static final int setting_agreement = 2131231771;
  public static final int setting_back_image = 2131230786;
  public static final int setting_clear = 2131231763;
  public static final int setting_extended = 2131231777;
  public static final int setting_feedback = 2131231775;
  public static final int setting_funcation = 2131231767;
  public static final int setting_version = 2131231781;
  /**
   * sex 2131231617, sexIcon 2131231183, sex_icon 2131230880 and sexicon 2131231610 are four
   * distinct constants. The one a caller must use depends only on the id set on the element it
   * wants to find, not on how the name reads.
   */
  public static final int sex = 2131231617;
  public static final int sexBg = 2131230879;
  public static final int sexForNotSongTypeBg = 2131230991;
  public static final int sexIcon = 2131231183;
  public static final int sex_icon = 2131230880;
  public static final int sexicon = 2131231610;
  public static final int shadowForDlgPlayVideo = 2131230757;
  public static final int shareBtn = 2131231719;
  public static final int shareMsg = 2131232042;
  public static final int shareQQ = 2131232043;
  public static final int shareTv = 2131231325;
  public static final int shareView = 2131231731;
  public static final int shareWB = 2131232045;
  public static final int shareWX = 2131232046;
  public static final int shareWXCircle = 2131232044;
  public static final int sharedBg = 2131231789;
  public static final int sign = 2131231618;
  public static final int signBg = 2131230855;
  public static final int signEdit = 2131231985;
  public static final int signEditDel = 2131231986;
  public static final int signText = 2131230882;
  public static final int signtv = 2131231155;
  public static final int silence = 2131231685;
  public static final int sinaAccount = 2131230771;
  public static final int sinaAccountMode = 2131230772;
  public static final int sinaFlag = 2131230770;
  public static final int sinaItemBg = 2131230769;
  public static final int singContainer = 2131231794;
  public static final int singSong = 2131231104;
  public static final int singViewBg = 2131231595;
  /**
   * The sing_history_ values are interleaved with an unrelated name: header_bg 2131231795,
   * showscore 2131231796, order 2131231797, then icon_king 2131231798, then scoreint 2131231799
   * and scorefloat 2131231800. A range check from header_bg to scorefloat would therefore also
   * match icon_king.
   */
  public static final int sing_history_header_bg = 2131231795;
  public static final int sing_history_order = 2131231797;
  public static final int sing_history_scorefloat = 2131231800;
  public static final int sing_history_scoreint = 2131231799;
  public static final int sing_history_showscore = 2131231796;
  public static final int singcount = 2131231145;
  /**
   * singer, singerName and singer_name are 2131231182, 2131230898 and 2131231678, far apart
   * despite their similar names. singer_men 2131231825, singer_women 2131231826 and singer_group
   * 2131231827 are consecutive.
   */
  public static final int singer = 2131231182;
  public static final int singerName = 2131230898;
  public static final int singer_group = 2131231827;
  public static final int singer_men = 2131231825;
  public static final int singer_name = 2131231678;
  public static final int singer_select_song_left_btn = 2131231814;
  public static final int singer_select_song_listview = 2131231821;
  public static final int singer_select_song_right_btn = 2131231815;
  public static final int singer_select_song_search_listview = 2131231823;
  public static final int singer_select_song_search_listview_bg = 2131231822;
  public static final int singer_select_song_title = 2131231813;
  public static final int singer_select_song_vp = 2131231820;
  public static final int singer_women = 2131231826;
  public static final int singers_gridview = 2131231828;
  public static final int slideBar = 2131231885;
  public static final int slideLine = 2131231485;
  public static final int slidingmenumain = 2131231833;
  public static final int soft_ll = 2131231859;
  public static final int songCount = 2131231508;
  public static final int songListHeadBg = 2131231835;
  public static final int songName = 2131230897;
  public static final int songSearchBg = 2131231758;
  public static final int songTitleContainer = 2131231035;
  public static final int song_history_listView = 2131231834;
  public static final int song_list_singer_listView = 2131231838;
  public static final int song_name = 2131231677;
  public static final int song_score_listView = 2131231839;
  public static final int sort = 2131230873;
  public static final int sortName = 2131230875;
  public static final int spanText = 2131231359;
  public static final int specialList = 2131231372;
  public static final int standernavimap = 2131230806;
  /**
   * star1 to star5 run from 2131231258 to 2131231262 in steps of one, so starN equals star1 plus N
   * minus 1 for N from 1 to 5. start1 to start5, one letter longer, form a separate run from
   * 2131231522 to 2131231526, 264 higher. Mixing the two spellings selects a different set of
   * views.
   */
  public static final int star1 = 2131231258;
  public static final int star2 = 2131231259;
  public static final int star3 = 2131231260;
  public static final int star4 = 2131231261;
  public static final int star5 = 2131231262;
  public static final int starBg = 2131231257;
  public static final int starLinear = 2131231521;
  public static final int start1 = 2131231522;
  public static final int start2 = 2131231523;
  public static final int start3 = 2131231524;
  public static final int start4 = 2131231525;
  public static final int start5 = 2131231526;
  public static final int startPk = 2131231170;
  public static final int status = 2131231308;
  public static final int strategy_container = 2131230821;
  public static final int strength = 2131231146;
  public static final int strenthBg = 2131231356;
  public static final int submitButton = 2131230909;
  public static final int summary = 2131231321;
  public static final int sureBtn = 2131231351;
  public static final int swichButton = 2131231716;
  public static final int switchManBtn = 2131231631;
  public static final int switchSong = 2131231700;
  public static final int symbol = 2131231007;
  public static final int sysName = 2131231495;
  public static final int sysName2 = 2131231498;
  public static final int sysTip = 2131231500;
  public static final int sysTips = 2131231499;
  public static final int tabBg = 2131231529;
  public static final int taskName = 2131231024;
  public static final int task_text = 2131231025;
  public static final int templateContainer = 2131231453;
  public static final int templateName = 2131231455;
  public static final int test = 2131231846;
  public static final int testNet = 2131230839;
  public static final int text = 2131231533;
  public static final int text1 = 2131230900;
  public static final int textNumber = 2131231987;
  /**
   * textView2 is 2131230796, while textView1 is 2131231764, textView22 is 2131231769 and
   * textView23 is 2131231773. The digits in these names do not order their values.
   */
  public static final int textView = 2131231384;
  public static final int textView1 = 2131231764;
  public static final int textView2 = 2131230796;
  public static final int textView22 = 2131231769;
  public static final int textView23 = 2131231773;
  public static final int themeBg = 2131231072;
  public static final int themeCoin = 2131231355;
  public static final int themeDividerLine = 2131231081;
  public static final int themeImage = 2131231073;
  public static final int themeName = 2131231075;
  public static final int themePic = 2131231353;
  public static final int thirdRow = 2131231699;
  public static final int third_row = 2131231283;
  public static final int tianxian = 2131231419;
  public static final int time = 2131230994;
  public static final int tip = 2131231350;
  public static final int tipView = 2131231662;
  public static final int tips = 2131231733;
  public static final int tiptv = 2131231468;
  public static final int tiptxt = 2131231626;
  public static final int title = 2131230755;
  public static final int titleBar = 2131231348;
  public static final int titleContainer = 2131230752;
  public static final int titleMessage = 2131231206;
  public static final int titleMsg = 2131230903;
  public static final int title_bnt_back = 2131231787;
  public static final int title_tv_name = 2131231788;
  public static final int toastView = 2131231125;
  public static final int top = 2131231488;
  public static final int topBg = 2131231664;
  public static final int topContainer = 2131230894;
  public static final int topPart = 2131231613;
  public static final int topView = 2131231328;
  public static final int topViewBg = 2131231598;
  public static final int top_line = 2131231510;
  public static final int top_view = 2131231507;
  public static final int topicView = 2131231589;
  public static final int topic_pic = 2131231661;
  public static final int traffic_group = 2131230797;
  public static final int trafficnoradio = 2131230799;
  public static final int trafficyesradio = 2131230798;
  public static final int trailBg = 2131230864;
  public static final int tt = 2131231603;
  public static final int two_code = 2131231300;
  public static final int twocode_img = 2131231584;
  public static final int type_icon = 2131231735;
  /**
   * Every field sharing this long prefix takes a value between 2131231862 and 2131231980, but that
   * span is not reserved for them. search_text 2131231883, listView 2131231884, slideBar
   * 2131231885 and header 2131231916 fall inside it too.
   */
  public static final int umeng_socialize_action_comment_im = 2131231864;
  public static final int umeng_socialize_action_comment_tv = 2131231865;
  public static final int umeng_socialize_action_like_tv = 2131231869;
  public static final int umeng_socialize_action_pv_im = 2131231877;
  public static final int umeng_socialize_action_pv_tv = 2131231878;
  public static final int umeng_socialize_action_share_im = 2131231872;
  public static final int umeng_socialize_action_share_tv = 2131231873;
  public static final int umeng_socialize_action_user_center_im = 2131231875;
  public static final int umeng_socialize_action_user_center_tv = 2131231876;
  public static final int umeng_socialize_alert_body = 2131231888;
  public static final int umeng_socialize_alert_button = 2131231890;
  public static final int umeng_socialize_alert_footer = 2131231889;
  public static final int umeng_socialize_avatar_imv = 2131231880;
  public static final int umeng_socialize_bind_cancel = 2131231897;
  public static final int umeng_socialize_bind_douban = 2131231895;
  public static final int umeng_socialize_bind_no_tip = 2131231896;
  public static final int umeng_socialize_bind_qzone = 2131231891;
  public static final int umeng_socialize_bind_renren = 2131231894;
  public static final int umeng_socialize_bind_sina = 2131231893;
  public static final int umeng_socialize_bind_tel = 2131231892;
  public static final int umeng_socialize_comment_avatar = 2131231900;
  public static final int umeng_socialize_comment_bt = 2131231863;
  public static final int umeng_socialize_comment_item = 2131231898;
  public static final int umeng_socialize_comment_item_content = 2131231902;
  public static final int umeng_socialize_comment_item_has_location = 2131231904;
  public static final int umeng_socialize_comment_item_name = 2131231901;
  public static final int umeng_socialize_comment_item_profile_gp = 2131231899;
  public static final int umeng_socialize_comment_item_time = 2131231903;
  public static final int umeng_socialize_comment_list = 2131231914;
  public static final int umeng_socialize_comment_list_progress = 2131231915;
  public static final int umeng_socialize_comment_more_root = 2131231908;
  public static final int umeng_socialize_comment_write = 2131231913;
  public static final int umeng_socialize_content = 2131231909;
  public static final int umeng_socialize_divider = 2131231980;
  public static final int umeng_socialize_first_area = 2131231920;
  public static final int umeng_socialize_first_area_title = 2131231919;
  public static final int umeng_socialize_follow = 2131231928;
  public static final int umeng_socialize_follow_check = 2131231929;
  public static final int umeng_socialize_follow_layout = 2131231946;
  public static final int umeng_socialize_full_alert_dialog_divider = 2131231926;
  public static final int umeng_socialize_full_alert_dialog_item_icon = 2131231923;
  public static final int umeng_socialize_full_alert_dialog_item_status = 2131231925;
  public static final int umeng_socialize_full_alert_dialog_item_text = 2131231924;
  public static final int umeng_socialize_funcation_area = 2131231862;
  public static final int umeng_socialize_ic = 2131231968;
  public static final int umeng_socialize_icon = 2131231977;
  public static final int umeng_socialize_info = 2131231907;
  public static final int umeng_socialize_like_bt = 2131231866;
  public static final int umeng_socialize_like_bt_progress = 2131231870;
  public static final int umeng_socialize_like_bt_show = 2131231867;
  public static final int umeng_socialize_like_icon = 2131231868;
  public static final int umeng_socialize_line_edit = 2131231912;
  public static final int umeng_socialize_line_serach = 2131231882;
  public static final int umeng_socialize_load_error = 2131231966;
  public static final int umeng_socialize_location_ic = 2131231936;
  public static final int umeng_socialize_location_progressbar = 2131231937;
  public static final int umeng_socialize_loginAddr = 2131231973;
  public static final int umeng_socialize_loginButton = 2131231972;
  public static final int umeng_socialize_loginNm = 2131231970;
  public static final int umeng_socialize_login_switch = 2131231971;
  public static final int umeng_socialize_map = 2131231905;
  public static final int umeng_socialize_map_invisable = 2131231906;
  public static final int umeng_socialize_msg = 2131231978;
  public static final int umeng_socialize_pb = 2131231911;
  public static final int umeng_socialize_post_comment_bottom_area = 2131231932;
  public static final int umeng_socialize_post_comment_edittext = 2131231939;
  public static final int umeng_socialize_post_comment_fetch_img = 2131231933;
  public static final int umeng_socialize_post_comment_location = 2131231934;
  public static final int umeng_socialize_post_comment_previewImg = 2131231935;
  public static final int umeng_socialize_post_comment_titlebar = 2131231931;
  public static final int umeng_socialize_post_cws_ic = 2131231940;
  public static final int umeng_socialize_post_cws_selected = 2131231941;
  public static final int umeng_socialize_post_fetch_image = 2131231945;
  public static final int umeng_socialize_post_ws_area = 2131231938;
  public static final int umeng_socialize_progress = 2131231886;
  public static final int umeng_socialize_second_area = 2131231922;
  public static final int umeng_socialize_second_area_title = 2131231921;
  public static final int umeng_socialize_share_area = 2131231974;
  public static final int umeng_socialize_share_at = 2131231948;
  public static final int umeng_socialize_share_bottom_area = 2131231944;
  public static final int umeng_socialize_share_bt = 2131231871;
  public static final int umeng_socialize_share_config_area = 2131231976;
  public static final int umeng_socialize_share_edittext = 2131231952;
  public static final int umeng_socialize_share_location = 2131231947;
  public static final int umeng_socialize_share_previewImg = 2131231949;
  public static final int umeng_socialize_share_previewImg_progressbar = 2131231951;
  public static final int umeng_socialize_share_previewImg_remove = 2131231950;
  public static final int umeng_socialize_share_root = 2131231942;
  public static final int umeng_socialize_share_titlebar = 2131231943;
  public static final int umeng_socialize_share_tv = 2131231975;
  public static final int umeng_socialize_share_word_num = 2131231953;
  public static final int umeng_socialize_shareboard_image = 2131231955;
  public static final int umeng_socialize_shareboard_pltform_name = 2131231956;
  public static final int umeng_socialize_spinner_img = 2131231957;
  public static final int umeng_socialize_spinner_txt = 2131231958;
  public static final int umeng_socialize_text = 2131231910;
  public static final int umeng_socialize_text_view = 2131231881;
  public static final int umeng_socialize_tipinfo = 2131231887;
  public static final int umeng_socialize_title = 2131231917;
  public static final int umeng_socialize_title_bar_leftBt = 2131231959;
  public static final int umeng_socialize_title_bar_middleTv = 2131231960;
  public static final int umeng_socialize_title_bar_middle_tab = 2131231961;
  public static final int umeng_socialize_title_bar_rightBt = 2131231964;
  public static final int umeng_socialize_title_bar_rightBt_progress = 2131231965;
  public static final int umeng_socialize_title_middle_left = 2131231962;
  public static final int umeng_socialize_title_middle_right = 2131231963;
  public static final int umeng_socialize_title_tv = 2131231969;
  public static final int umeng_socialize_titlebar = 2131231927;
  public static final int umeng_socialize_toggle = 2131231979;
  public static final int umeng_socialize_ucenter_info = 2131231967;
  public static final int umeng_socialize_user_center_bt = 2131231874;
  public static final int umeng_xp_ScrollView = 2131231918;
  public static final int updataPasswordBg = 2131231478;
  public static final int updata_apk_progress = 2131231981;
  public static final int updateTime = 2131231307;
  /**
   * upload_pic_arrow 2131231991 and upload_pic_image 2131231992 start a span that runs to
   * upload_pic_know_btn 2131232005. btnBg 2131231999, normalPic 2131232000, bigPicBg 2131232001
   * and bigPicTextView 2131232002 sit inside that span, between upload_pic_icon 2131231998 and
   * upload_pic_hint_layout 2131232003.
   */
  public static final int upload_pic_arrow = 2131231991;
  public static final int upload_pic_finger = 2131232004;
  public static final int upload_pic_hint_layout = 2131232003;
  public static final int upload_pic_icon = 2131231998;
  public static final int upload_pic_image = 2131231992;
  public static final int upload_pic_know_btn = 2131232005;
  public static final int upload_pic_progress = 2131231997;
  public static final int upload_pic_result_layout = 2131231993;
  public static final int upload_pic_tips1 = 2131231994;
  public static final int upload_pic_tips2 = 2131231995;
  public static final int upload_pic_uploading_layout = 2131231996;
  public static final int upload_status = 2131231136;
  public static final int useCoinsNum = 2131231457;
  public static final int usePhotoNums = 2131231456;
  public static final int user = 2131231172;
  public static final int userBirthday = 2131230862;
  public static final int userBirthdayBg = 2131230861;
  public static final int userBirthdayFlag = 2131230759;
  public static final int userEmail = 2131230763;
  public static final int userEmailFlag = 2131230761;
  public static final int userEmialBg = 2131230760;
  public static final int userExpBg = 2131230849;
  public static final int userIcon = 2131230896;
  public static final int userMailMode = 2131230762;
  /**
   * userName 2131230854 and username 2131231989 differ only in case. usernameDel 2131231988 sits
   * one below username, while userNameFlag 2131230853 sits one below userName.
   */
  public static final int userName = 2131230854;
  public static final int userNameFlag = 2131230853;
  public static final int userPhone = 2131230766;
  public static final int userPhoneBg = 2131230764;
  public static final int userPhoneFlag = 2131230765;
  public static final int userPhoneMode = 2131230767;
  /**
   * userPhoto 2131231516 and user_photo 2131231515 are adjacent values under different spellings,
   * and user_photo_gallery 2131232011 is unrelated to either.
   */
  public static final int userPhoto = 2131231516;
  public static final int userSex = 2131230859;
  public static final int userSexFlag = 2131230858;
  public static final int userSign = 2131230857;
  public static final int userSignFlag = 2131230856;
  public static final int user_coin = 2131230848;
  public static final int user_exp = 2131230850;
  public static final int user_photo = 2131231515;
  public static final int user_photo_gallery = 2131232011;
  public static final int username = 2131231989;
  public static final int usernameDel = 2131231988;
  public static final int usr_pic_item_image = 2131232013;
  public static final int vIcon = 2131231331;
  public static final int vedioContainer = 2131232014;
  public static final int video = 2131232032;
  public static final int videoBottom = 2131231422;
  public static final int videoContainer = 2131231080;
  public static final int videoCover = 2131231730;
  public static final int videoCtn = 2131231729;
  public static final int videoFooter = 2131231423;
  public static final int videoPart = 2131232048;
  public static final int videoPlayView = 2131231421;
  public static final int videoStatusBtn = 2131231732;
  public static final int videoTip = 2131232049;
  public static final int video_view = 2131232015;
  public static final int viewBg = 2131231162;
  public static final int viewContainer = 2131230893;
  public static final int viewPagerBg = 2131231227;
  public static final int viewfinder_view = 2131231856;
  public static final int viewpager = 2131231228;
  public static final int vodUserTv = 2131231103;
  public static final int voiceButton = 2131232026;
  public static final int voiceSearchICon = 2131231581;
  /**
   * The voice_ fields occupy 2131232019 to 2131232025, from voice_song_listView to voice_ring, and
   * voiceButton follows at 2131232026. voiceSearchICon 2131231581 lies elsewhere despite its
   * similar name.
   */
  public static final int voice_close_iv = 2131232023;
  public static final int voice_layer = 2131232020;
  public static final int voice_result_tv = 2131232022;
  public static final int voice_ring = 2131232025;
  public static final int voice_song_listView = 2131232019;
  public static final int voice_title_tv = 2131232021;
  public static final int voice_vol_ring = 2131232024;
  public static final int vs = 2131231037;
  public static final int vsIcon = 2131231668;
  public static final int way_point_container = 2131230814;
  /**
   * webView 2131231064 sits one above webViewParant 2131231063. The lowercase webview 2131230730
   * is a separate constant and does not find the same element.
   */
  public static final int webView = 2131231064;
  public static final int webViewParant = 2131231063;
  public static final int webview = 2131230730;
  public static final int weixin = 2131231791;
  public static final int welcomeContent = 2131231496;
  public static final int whistle = 2131231704;
  public static final int winCnt = 2131231173;
  /**
   * winCount 2131231167 sits between greenWinCount 2131231166 and rightLoseCount 2131231168, with
   * loseCount at 2131231169. winCnt 2131231173, loseCnt 2131231174 and fullWinCnt 2131231175 form
   * a separate run, so the Count and Cnt spellings do not refer to the same ids.
   */
  public static final int winCount = 2131231167;
  public static final int winOrLoseTip = 2131231669;
  public static final int winTip = 2131231184;
  public static final int windowHintBg = 2131232030;
  public static final int windowHintBgColor = 2131232031;
  public static final int windowHintView = 2131230926;
  public static final int windowHintViewAction = 2131231230;
  public static final int windowHintViewKTV = 2131231492;
  public static final int window_hint_view = 2131230889;
  public static final int wordLen = 2131230932;
  public static final int yaokongTab = 2131231844;
  public static final int yidianTab = 2131231845;
  public static final int yin_si_img_sex04 = 2131231477;
  public static final int yin_si_setting = 2131231476;
  public static final int youhuiTextView = 2131231341;
  public static final int yuanBan = 2131231688;
  /**
   * Like every other declaration, the last one stands alone. Adding or removing a field changes no
   * other value, because each int is written out as a literal rather than counted from the one
   * before it.
   */
  public static final int zhishi = 2131231460;
}
