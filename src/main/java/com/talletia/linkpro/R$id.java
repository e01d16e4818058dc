/*
 * Declares a fixed table of 1829 named int constants and nothing else: no methods, no instance
 * state and no logic. The values start at 0x7f090000 and rise by one per constant in listing
 * order, ending at 0x7f090724. The listing is sorted by name in character-code order, so uppercase
 * names come before lowercase ones, and a name comes before any longer name that begins with it.
 * Each field is a static final int set from a literal, which makes it a Java constant variable:
 * other classes copy the number into their own bytecode when they compile, and any of these names
 * can be a switch case label.
 */
package com.talletia.linkpro;

/** Resource IDs. For use via Java code, rather than the XML layout files. */
public final class R$id {
  /**
   * With the constructor private and the class final, no instance or subclass can be made from
   * outside. The constants are therefore reached only through the class name, as in R$id.ALT, and
   * there is no object state for them to depend on.
   */
  private R$id() {}

  /**
   * Lowest value in the table. The low four hex digits of each constant give its zero-based
   * position in this listing, here 0x0000. In decimal 0x7f090000 is 2131296256, the form a log or
   * debugger shows when it prints the value as a plain int.
   */
  public static final int ALT = 0x7f090000;

  /**
   * All-caps names share the opening run with capitalised ones because ordering is by character
   * code. 'A' to 'Z' (0x41 to 0x5A) come before '_' (0x5F) and before 'a' to 'z' (0x61 to 0x7A),
   * so names such as ALT, BOTTOM_END and CTRL all sort ahead of every lowercase name.
   */
  public static final int BOTTOM_END = 0x7f090001;

  public static final int BOTTOM_START = 0x7f090002;

  public static final int CTRL = 0x7f090003;

  /**
   * Eight_day sorts before Eighteen_day because the characters after the shared "Eight" are '_'
   * (0x5F) and 't' (0x74). By the same rule a short word followed by an underscore comes before a
   * longer word it begins: Four_day is 0x7f09000a and Fourteen_day is 0x7f09000b.
   */
  public static final int Eight_day = 0x7f090004;

  public static final int Eighteen_day = 0x7f090005;

  public static final int Eleven_day = 0x7f090006;

  public static final int FUNCTION = 0x7f090007;

  public static final int Fifteen_day = 0x7f090008;

  public static final int Five_day = 0x7f090009;

  public static final int Four_day = 0x7f09000a;

  public static final int Fourteen_day = 0x7f09000b;

  /**
   * Weekday names are placed by spelling, not by calendar order: Friday_day is 0x7f09000c,
   * Monday_day 0x7f09000f, Saturday_day 0x7f09001a and Wednesday_day 0x7f090034. Subtracting two
   * weekday constants does not give the number of days between them, and adding one to a weekday's
   * value does not reach the next day.
   */
  public static final int Friday_day = 0x7f09000c;

  /**
   * META sits between Friday_day and Message_RelativeLayout_root because 'E' (0x45) in META is
   * lower than 'e' (0x65) in Message. The comparison is case-sensitive, so an all-caps name and a
   * capitalised name with the same letters do not sort together.
   */
  public static final int META = 0x7f09000d;

  /**
   * Mixed case inside a name affects its place only through character codes.
   * Message_RelativeLayout_root (0x7f09000e) follows META and comes before Monday_day, since "Mes"
   * and "Mon" differ at 'e' (0x65) against 'o' (0x6F).
   */
  public static final int Message_RelativeLayout_root = 0x7f09000e;

  /**
   * From Monday_day at 0x7f09000f to NO_DEBUG at 0x7f090010 the low byte rolls over from 0x0f to
   * 0x10. The numbering is a plain count over the whole listing, so a range test on these values
   * must compare the full int.
   */
  public static final int Monday_day = 0x7f09000f;

  public static final int NO_DEBUG = 0x7f090010;

  public static final int Nine_day = 0x7f090011;

  public static final int Nineteen_day = 0x7f090012;

  /**
   * The thirty numbered day names, One_day through Thirty_day, are spread out by spelling. One_day
   * is 0x7f090013, Three_day is 0x7f090025 and Two_day is 0x7f090033, so Two_day lies 32 above
   * One_day, not 1. Mapping a day number to its constant needs an explicit table or switch;
   * because these are constant expressions, they can be used directly as case labels.
   */
  public static final int One_day = 0x7f090013;

  public static final int Panel = 0x7f090014;

  public static final int SHIFT = 0x7f090015;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS have the consecutive values 0x7f090016 to 0x7f090018
   * only because their names are neighbours in sorted order. Adding a constant while keeping both
   * the sort and the one-step rule would change every later value. Classes compiled earlier keep
   * the old numbers inlined, so they would then refer to different names.
   */
  public static final int SHOW_ALL = 0x7f090016;

  public static final int SHOW_PATH = 0x7f090017;

  public static final int SHOW_PROGRESS = 0x7f090018;

  public static final int SYM = 0x7f090019;

  public static final int Saturday_day = 0x7f09001a;

  public static final int Seven_day = 0x7f09001b;

  public static final int Seventeen_day = 0x7f09001c;

  public static final int Six_day = 0x7f09001d;

  public static final int Sixteen_day = 0x7f09001e;

  public static final int Sunday_day = 0x7f09001f;

  /**
   * TOP_END and TOP_START (0x7f090020 and 0x7f090021) fall between Sunday_day and Ten_day because,
   * after the shared 'T', 'O' (0x4F) is below 'e' (0x65). The lowercase top, at 0x7f090654, is a
   * separate constant: names that differ only in case have unrelated values.
   */
  public static final int TOP_END = 0x7f090020;

  public static final int TOP_START = 0x7f090021;

  public static final int Ten_day = 0x7f090022;

  public static final int Thirteen_day = 0x7f090023;

  /**
   * Thirteen_day (0x7f090023), Thirty_day (0x7f090024) and Three_day (0x7f090025) appear in that
   * order. "Thirte" sorts before "Thirty" because 'e' is below 'y', and both sort before "Thr"
   * because 'i' (0x69) is below 'r' (0x72).
   */
  public static final int Thirty_day = 0x7f090024;

  public static final int Three_day = 0x7f090025;

  public static final int Thursday_day = 0x7f090026;

  public static final int Tuesday_day = 0x7f090027;

  public static final int Twelve_day = 0x7f090028;

  public static final int Twenty_day = 0x7f090029;

  /**
   * The Twenty names sort by their spelled-out tail, so Twentyeight_day (0x7f09002a) comes first
   * and Twentytwo_day (0x7f090032) last. Twenty_day itself, at 0x7f090029, comes before all of
   * them because '_' (0x5F) is lower than any lowercase letter.
   */
  public static final int Twentyeight_day = 0x7f09002a;

  public static final int Twentyfive_day = 0x7f09002b;

  public static final int Twentyfour_day = 0x7f09002c;

  public static final int Twentynine_day = 0x7f09002d;

  public static final int Twentyone_day = 0x7f09002e;

  public static final int Twentyseven_day = 0x7f09002f;

  public static final int Twentysix_day = 0x7f090030;

  public static final int Twentythree_day = 0x7f090031;

  public static final int Twentytwo_day = 0x7f090032;

  /**
   * Two_day comes after every Twenty name because "Two" and "Twe" differ at the third letter,
   * where 'o' (0x6F) is higher than 'e' (0x65).
   */
  public static final int Two_day = 0x7f090033;

  /**
   * Last name that starts with an uppercase letter, at 0x7f090034. Every constant below this point
   * starts with a lowercase letter, so the uppercase block takes exactly the first 0x35, or 53,
   * values.
   */
  public static final int Wednesday_day = 0x7f090034;

  /**
   * First lowercase name: 0x7f090035, which is 2131296309 in decimal and 53 above the first
   * constant.
   */
  public static final int accelerate = 0x7f090035;

  public static final int accessibility_action_clickable_span = 0x7f090036;

  /**
   * The 32 names accessibility_custom_action_0 to _31 follow string order, not numeric order. _0
   * is 0x7f090037 and _1 is 0x7f090038, then _10 to _19 take 0x7f090039 to 0x7f090042, and _2 only
   * arrives at 0x7f090043. The value for index n cannot be found by adding n to the value of _0:
   * for n = 2 that sum is 0x7f090039, which is _10.
   */
  public static final int accessibility_custom_action_0 = 0x7f090037;

  public static final int accessibility_custom_action_1 = 0x7f090038;

  public static final int accessibility_custom_action_10 = 0x7f090039;

  public static final int accessibility_custom_action_11 = 0x7f09003a;

  public static final int accessibility_custom_action_12 = 0x7f09003b;

  public static final int accessibility_custom_action_13 = 0x7f09003c;

  public static final int accessibility_custom_action_14 = 0x7f09003d;

  public static final int accessibility_custom_action_15 = 0x7f09003e;

  public static final int accessibility_custom_action_16 = 0x7f09003f;

  public static final int accessibility_custom_action_17 = 0x7f090040;

  public static final int accessibility_custom_action_18 = 0x7f090041;

  public static final int accessibility_custom_action_19 = 0x7f090042;

  /**
   * _2 follows _19 and comes before _20 to _29. Likewise _3 at 0x7f09004e is followed by _30 and
   * _31 before _4 at 0x7f090051. Looking up a constant from an index therefore needs one explicit
   * entry per index, 32 in all.
   */
  public static final int accessibility_custom_action_2 = 0x7f090043;

  public static final int accessibility_custom_action_20 = 0x7f090044;

  public static final int accessibility_custom_action_21 = 0x7f090045;

  public static final int accessibility_custom_action_22 = 0x7f090046;

  public static final int accessibility_custom_action_23 = 0x7f090047;

  public static final int accessibility_custom_action_24 = 0x7f090048;

  public static final int accessibility_custom_action_25 = 0x7f090049;

  public static final int accessibility_custom_action_26 = 0x7f09004a;

  public static final int accessibility_custom_action_27 = 0x7f09004b;

  public static final int accessibility_custom_action_28 = 0x7f09004c;

  public static final int accessibility_custom_action_29 = 0x7f09004d;

  public static final int accessibility_custom_action_3 = 0x7f09004e;

  public static final int accessibility_custom_action_30 = 0x7f09004f;

  public static final int accessibility_custom_action_31 = 0x7f090050;

  public static final int accessibility_custom_action_4 = 0x7f090051;

  public static final int accessibility_custom_action_5 = 0x7f090052;

  public static final int accessibility_custom_action_6 = 0x7f090053;

  public static final int accessibility_custom_action_7 = 0x7f090054;

  public static final int accessibility_custom_action_8 = 0x7f090055;

  /**
   * _9 holds the largest value of the run, 0x7f090056, even though 31 is the highest suffix.
   * Ordering these constants by value gives a different order from ordering them by suffix.
   */
  public static final int accessibility_custom_action_9 = 0x7f090056;

  public static final int account_email_img = 0x7f090057;

  public static final int account_email_tv = 0x7f090058;

  public static final int account_icon = 0x7f090059;

  public static final int account_phone_tv = 0x7f09005a;

  public static final int aciont_bar_title = 0x7f09005b;

  /**
   * action_bar comes before the other action_bar_ names because a name that begins a longer one
   * sorts first. This stem sits at 0x7f09005c, and its eleven extensions follow from 0x7f09005d to
   * 0x7f090067.
   */
  public static final int action_bar = 0x7f09005c;

  public static final int action_bar_activity_content = 0x7f09005d;

  public static final int action_bar_container = 0x7f09005e;

  public static final int action_bar_icon_description = 0x7f09005f;

  public static final int action_bar_icon_iv = 0x7f090060;

  public static final int action_bar_icon_rl = 0x7f090061;

  public static final int action_bar_right_rl1 = 0x7f090062;

  public static final int action_bar_right_rl2 = 0x7f090063;

  public static final int action_bar_root = 0x7f090064;

  public static final int action_bar_spinner = 0x7f090065;

  public static final int action_bar_subtitle = 0x7f090066;

  public static final int action_bar_title = 0x7f090067;

  public static final int action_container = 0x7f090068;

  public static final int action_context_bar = 0x7f090069;

  public static final int action_divider = 0x7f09006a;

  public static final int action_image = 0x7f09006b;

  public static final int action_menu_divider = 0x7f09006c;

  public static final int action_menu_presenter = 0x7f09006d;

  public static final int action_mode_bar = 0x7f09006e;

  public static final int action_mode_bar_stub = 0x7f09006f;

  public static final int action_mode_close_button = 0x7f090070;

  public static final int action_text = 0x7f090071;

  /**
   * actionbar_rl comes after action_text and every other action_ name because 'b' (0x62) in
   * "actionb" is higher than '_' (0x5F) in "action_".
   */
  public static final int actionbar_rl = 0x7f090072;

  public static final int actions = 0x7f090073;

  public static final int activity_chooser_view_content = 0x7f090074;

  /**
   * add, add_30min and add_device_btn show how digits sort: after "add_", '3' (0x33) comes before
   * 'd' (0x64), so digits lead letters under the same prefix.
   */
  public static final int add = 0x7f090075;

  public static final int add_30min = 0x7f090076;

  public static final int add_device_btn = 0x7f090077;

  public static final int add_device_location = 0x7f090078;

  public static final int address_type_summary = 0x7f090079;

  public static final int admin_password_container = 0x7f09007a;

  public static final int admin_password_divider = 0x7f09007b;

  public static final int album_ImageView = 0x7f09007c;

  public static final int album_gridview = 0x7f09007d;

  public static final int alertTitle = 0x7f09007e;

  public static final int alg_sip_enable_switch = 0x7f09007f;

  public static final int aligned = 0x7f090080;

  public static final int all = 0x7f090081;

  public static final int already_latest_title = 0x7f090082;

  public static final int always = 0x7f090083;

  public static final int amPm = 0x7f090084;

  public static final int animateToEnd = 0x7f090085;

  public static final int animateToStart = 0x7f090086;

  public static final int app_icon = 0x7f090087;

  public static final int app_introduct = 0x7f090088;

  public static final int app_name = 0x7f090089;

  public static final int application_buttons = 0x7f09008a;

  public static final int application_gridview = 0x7f09008b;

  public static final int application_icon = 0x7f09008c;

  public static final int application_label = 0x7f09008d;

  public static final int asConfigured = 0x7f09008e;

  public static final int async = 0x7f09008f;

  /**
   * auto (0x7f090090) comes before autoComplete (0x7f090091), and both come before auto_focus
   * (0x7f090094), because 'C' (0x43) is lower than '_' (0x5F). Camel-case and underscore forms of
   * the same stem therefore interleave by character code, not by word boundary.
   */
  public static final int auto = 0x7f090090;

  public static final int autoComplete = 0x7f090091;

  public static final int autoCompleteToEnd = 0x7f090092;

  public static final int autoCompleteToStart = 0x7f090093;

  public static final int auto_focus = 0x7f090094;

  public static final int auto_mode_hs_layout = 0x7f090095;

  public static final int auto_mode_hs_plus_layout = 0x7f090096;

  public static final int auto_mode_set_layout = 0x7f090097;

  public static final int auto_mode_settings = 0x7f090098;

  public static final int auto_mode_switch = 0x7f090099;

  public static final int auto_mode_tips_show = 0x7f09009a;

  public static final int auto_restart_message = 0x7f09009b;

  public static final int auto_type_layout = 0x7f09009c;

  public static final int auto_type_radio = 0x7f09009d;

  public static final int auto_type_title = 0x7f09009e;

  public static final int back = 0x7f09009f;

  public static final int barrier = 0x7f0900a0;

  public static final int baseline = 0x7f0900a1;

  public static final int battery_container = 0x7f0900a2;

  public static final int battery_icon = 0x7f0900a3;

  public static final int beginning = 0x7f0900a4;

  public static final int blocking = 0x7f0900a5;

  /**
   * bottom, at 0x7f0900a6, shares letters with BOTTOM_END and BOTTOM_START but differs in case, so
   * it sorts far from them and its value is unrelated to theirs.
   */
  public static final int bottom = 0x7f0900a6;

  public static final int bottom_navigation = 0x7f0900a7;

  public static final int bottom_padding = 0x7f0900a8;

  public static final int bounce = 0x7f0900a9;

  public static final int brand_name_tv = 0x7f0900aa;

  /**
   * Names starting with bt_ run from 0x7f0900ab to 0x7f0900bd. They all come before btn_more at
   * 0x7f0900be because '_' (0x5F) is lower than 'n' (0x6E).
   */
  public static final int bt_apply = 0x7f0900ab;

  public static final int bt_confirm = 0x7f0900ac;

  public static final int bt_connect = 0x7f0900ad;

  public static final int bt_connect_router = 0x7f0900ae;

  public static final int bt_delete_limite = 0x7f0900af;

  public static final int bt_finish = 0x7f0900b0;

  public static final int bt_go = 0x7f0900b1;

  public static final int bt_jump = 0x7f0900b2;

  public static final int bt_local_login = 0x7f0900b3;

  public static final int bt_local_login_idu = 0x7f0900b4;

  public static final int bt_local_login_odu = 0x7f0900b5;

  public static final int bt_my_data_plan = 0x7f0900b6;

  public static final int bt_next = 0x7f0900b7;

  public static final int bt_ok = 0x7f0900b8;

  public static final int bt_sim_unlock = 0x7f0900b9;

  public static final int bt_sim_unlock_skip = 0x7f0900ba;

  public static final int bt_skip = 0x7f0900bb;

  public static final int bt_switch = 0x7f0900bc;

  public static final int bt_zte_login = 0x7f0900bd;

  public static final int btn_more = 0x7f0900be;

  public static final int buffer_time = 0x7f0900bf;

  public static final int buttonPanel = 0x7f0900c0;

  public static final int button_add = 0x7f0900c1;

  public static final int button_add_limit = 0x7f0900c2;

  public static final int button_add_to_mac_filter = 0x7f0900c3;

  public static final int button_bind = 0x7f0900c4;

  public static final int button_bottom = 0x7f0900c5;

  public static final int button_cancel = 0x7f0900c6;

  public static final int button_copy_email_address = 0x7f0900c7;

  public static final int button_delete_apn = 0x7f0900c8;

  public static final int button_exit_account = 0x7f0900c9;

  public static final int button_get_more_info = 0x7f0900ca;

  public static final int button_log_off = 0x7f0900cb;

  public static final int button_next = 0x7f0900cc;

  public static final int button_rename = 0x7f0900cd;

  public static final int button_switch = 0x7f0900ce;

  public static final int button_type_auto = 0x7f0900cf;

  public static final int button_unbind = 0x7f0900d0;

  /**
   * cancelButton (0x7f0900d1) and cancel_button (0x7f0900d2) are two constants with two values.
   * Code that uses one does not match the other, so each caller must name exactly the constant it
   * means.
   */
  public static final int cancelButton = 0x7f0900d1;

  public static final int cancel_button = 0x7f0900d2;

  public static final int center = 0x7f0900d3;

  public static final int center_horizontal = 0x7f0900d4;

  public static final int center_vertical = 0x7f0900d5;

  public static final int chain = 0x7f0900d6;

  public static final int chains = 0x7f0900d7;

  public static final int change_area_code = 0x7f0900d8;

  public static final int change_btn = 0x7f0900d9;

  public static final int change_ip_tv = 0x7f0900da;

  public static final int change_pwd_items = 0x7f0900db;

  public static final int chat_deletemessage = 0x7f0900dc;

  public static final int chat_dividertime = 0x7f0900dd;

  public static final int chat_relativelayout_dividertime = 0x7f0900de;

  public static final int chat_sendmessagestate = 0x7f0900df;

  public static final int chat_sendresent = 0x7f0900e0;

  public static final int chat_showmessage = 0x7f0900e1;

  public static final int chat_state = 0x7f0900e2;

  public static final int chat_time = 0x7f0900e3;

  public static final int check_box_hide_ssid = 0x7f0900e4;

  public static final int check_box_hide_ssid_2_4g = 0x7f0900e5;

  public static final int check_box_hide_ssid_5g = 0x7f0900e6;

  public static final int check_box_mesh = 0x7f0900e7;

  public static final int check_box_nfc = 0x7f0900e8;

  public static final int check_box_parent_control = 0x7f0900e9;

  public static final int check_box_password_sync_to_5g = 0x7f0900ea;

  public static final int check_box_wifi_password = 0x7f0900eb;

  public static final int check_deletefile = 0x7f0900ec;

  public static final int checkbox = 0x7f0900ed;

  public static final int checkbox_linearlayout = 0x7f0900ee;

  public static final int checked = 0x7f0900ef;

  public static final int checking_status_text = 0x7f0900f0;

  public static final int chevron = 0x7f0900f1;

  public static final int chevron_icon = 0x7f0900f2;

  /**
   * chevron, chevron_icon and chevron_icon1 to chevron_icon3 take 0x7f0900f1 to 0x7f0900f5 in that
   * order. With one-digit suffixes, string order and numeric order agree, so here the n-th
   * numbered name is chevron_icon1's value plus n − 1, unlike the two-digit runs elsewhere.
   */
  public static final int chevron_icon1 = 0x7f0900f3;

  public static final int chevron_icon2 = 0x7f0900f4;

  public static final int chevron_icon3 = 0x7f0900f5;

  public static final int child_fragment_container = 0x7f0900f6;

  public static final int chip = 0x7f0900f7;

  public static final int chip1 = 0x7f0900f8;

  public static final int chip2 = 0x7f0900f9;

  public static final int chip3 = 0x7f0900fa;

  public static final int chip_group = 0x7f0900fb;

  public static final int chronometer = 0x7f0900fc;

  public static final int ciecle_img = 0x7f0900fd;

  public static final int city_box = 0x7f0900fe;

  public static final int clear_text = 0x7f0900ff;

  /**
   * clip_horizontal is the first value whose low 16 bits need three hex digits, 0x0100, making it
   * the 257th constant. The clear_text before it is 0x7f0900ff.
   */
  public static final int clip_horizontal = 0x7f090100;

  public static final int clip_vertical = 0x7f090101;

  public static final int collapseActionView = 0x7f090102;

  public static final int combine_info = 0x7f090103;

  public static final int combine_mode = 0x7f090104;

  public static final int combine_mode_wired = 0x7f090105;

  public static final int confirm_button = 0x7f090106;

  public static final int confirm_new_pin_container = 0x7f090107;

  public static final int confirm_pwd_et = 0x7f090108;

  public static final int confirm_pwd_lyt = 0x7f090109;

  public static final int confirm_pwd_status_img = 0x7f09010a;

  public static final int connectType = 0x7f09010b;

  public static final int connect_by_qr_code = 0x7f09010c;

  public static final int connect_manual = 0x7f09010d;

  public static final int connect_router_by_qr_code = 0x7f09010e;

  public static final int connect_router_manual = 0x7f09010f;

  public static final int connection_mode_summary = 0x7f090110;

  public static final int contact_us_item = 0x7f090111;

  public static final int container = 0x7f090112;

  public static final int content = 0x7f090113;

  public static final int contentLayout = 0x7f090114;

  public static final int contentPanel = 0x7f090115;

  /**
   * content_text1 to content_text9 run from 0x7f090116 to 0x7f09011e in numeric order because each
   * suffix is one digit. A content_text10 placed in sorted position would fall between
   * content_text1 and content_text2, not after content_text9.
   */
  public static final int content_text1 = 0x7f090116;

  public static final int content_text2 = 0x7f090117;

  public static final int content_text3 = 0x7f090118;

  public static final int content_text4 = 0x7f090119;

  public static final int content_text5 = 0x7f09011a;

  public static final int content_text6 = 0x7f09011b;

  public static final int content_text7 = 0x7f09011c;

  public static final int content_text8 = 0x7f09011d;

  public static final int content_text9 = 0x7f09011e;

  public static final int content_view_pager = 0x7f09011f;

  public static final int coordinator = 0x7f090120;

  public static final int cos = 0x7f090121;

  public static final int country_name_summary = 0x7f090122;

  public static final int create_layout = 0x7f090123;

  public static final int custom = 0x7f090124;

  public static final int customPanel = 0x7f090125;

  public static final int cut = 0x7f090126;

  public static final int data_free = 0x7f090127;

  public static final int data_info_free_or_used = 0x7f090128;

  public static final int data_info_releate = 0x7f090129;

  public static final int data_mode_settings = 0x7f09012a;

  public static final int data_plan_settings = 0x7f09012b;

  public static final int data_used = 0x7f09012c;

  public static final int date_picker_actions = 0x7f09012d;

  public static final int date_picker_view = 0x7f09012e;

  public static final int ddns_mode_select = 0x7f09012f;

  public static final int ddns_set_layout = 0x7f090130;

  public static final int ddns_setting_switch = 0x7f090131;

  public static final int ddns_settings = 0x7f090132;

  public static final int ddns_static_ip = 0x7f090133;

  public static final int ddns_status = 0x7f090134;

  public static final int ddns_status_layout = 0x7f090135;

  public static final int ddns_status_tips = 0x7f090136;

  public static final int decelerate = 0x7f090137;

  public static final int decelerateAndComplete = 0x7f090138;

  public static final int decode = 0x7f090139;

  public static final int decode_failed = 0x7f09013a;

  public static final int decode_succeeded = 0x7f09013b;

  public static final int decor_content_parent = 0x7f09013c;

  public static final int default_activity_button = 0x7f09013d;

  public static final int deleteButton = 0x7f09013e;

  public static final int deleteItem = 0x7f09013f;

  public static final int delete_cancel = 0x7f090140;

  public static final int delete_checkbox = 0x7f090141;

  public static final int delete_history_record = 0x7f090142;

  public static final int delete_ok = 0x7f090143;

  public static final int delete_this_device = 0x7f090144;

  public static final int deltaRelative = 0x7f090145;

  public static final int design_bottom_sheet = 0x7f090146;

  public static final int design_menu_item_action_area = 0x7f090147;

  public static final int design_menu_item_action_area_stub = 0x7f090148;

  public static final int design_menu_item_text = 0x7f090149;

  public static final int design_navigation_view = 0x7f09014a;

  public static final int detail_layout = 0x7f09014b;

  public static final int deviceInfoLinearLayout = 0x7f09014c;

  public static final int device_icon = 0x7f09014d;

  public static final int device_label = 0x7f09014e;

  public static final int device_label_text = 0x7f09014f;

  public static final int device_name = 0x7f090150;

  public static final int device_name_summary = 0x7f090151;

  public static final int device_num_connected = 0x7f090152;

  public static final int device_num_connected_wired_mode = 0x7f090153;

  public static final int devicelist_scrollview = 0x7f090154;

  public static final int dialog_button = 0x7f090155;

  public static final int dimensions = 0x7f090156;

  public static final int direct = 0x7f090157;

  public static final int disableHome = 0x7f090158;

  public static final int disconnect_text = 0x7f090159;

  public static final int distance_layout = 0x7f09015a;

  /**
   * Digits sort before underscores: '2' (0x32) is below '_' (0x5F). So divider2 at 0x7f09015c
   * comes before divider_2_4g at 0x7f09015d, and divider itself comes before both.
   */
  public static final int divider = 0x7f09015b;

  public static final int divider2 = 0x7f09015c;

  public static final int divider_2_4g = 0x7f09015d;

  public static final int divider_5g = 0x7f09015e;

  public static final int divider_5g_separate = 0x7f09015f;

  public static final int divider_below_wifi_switch = 0x7f090160;

  public static final int divider_bottom = 0x7f090161;

  public static final int divider_end = 0x7f090162;

  public static final int divider_for_time = 0x7f090163;

  public static final int divider_line = 0x7f090164;

  public static final int divider_start = 0x7f090165;

  public static final int divider_top = 0x7f090166;

  public static final int dns_service_select = 0x7f090167;

  public static final int donut_view_data_usage = 0x7f090168;

  public static final int dotView = 0x7f090169;

  public static final int dotted_view = 0x7f09016a;

  public static final int down_label_wire = 0x7f09016b;

  public static final int down_label_wire2 = 0x7f09016c;

  public static final int down_wire_indicator = 0x7f09016d;

  public static final int down_wire_indicator2 = 0x7f09016e;

  public static final int down_wired_speed = 0x7f09016f;

  public static final int down_wired_speed2 = 0x7f090170;

  public static final int down_wireless_indicator = 0x7f090171;

  public static final int down_wireless_speed = 0x7f090172;

  public static final int download_down_rate = 0x7f090173;

  public static final int download_indicator = 0x7f090174;

  public static final int download_label_container = 0x7f090175;

  public static final int download_label_container2 = 0x7f090176;

  public static final int download_label_wireless = 0x7f090177;

  public static final int download_speed_label = 0x7f090178;

  public static final int download_wired_speed_unit = 0x7f090179;

  public static final int download_wired_speed_unit2 = 0x7f09017a;

  public static final int download_wireless_speed_unit = 0x7f09017b;

  public static final int dragDown = 0x7f09017c;

  public static final int dragLeft = 0x7f09017d;

  public static final int dragRight = 0x7f09017e;

  public static final int dragUp = 0x7f09017f;

  public static final int dropdown_menu = 0x7f090180;

  public static final int dual_wlan1_lable = 0x7f090181;

  public static final int dual_wlan1_summary = 0x7f090182;

  public static final int dual_wlan2_lable = 0x7f090183;

  public static final int dual_wlan2_summary = 0x7f090184;

  public static final int dual_wlan_connection = 0x7f090185;

  public static final int easeIn = 0x7f090186;

  public static final int easeInOut = 0x7f090187;

  public static final int easeOut = 0x7f090188;

  public static final int ecit_username = 0x7f090189;

  public static final int ed_limit_value = 0x7f09018a;

  public static final int editText_country = 0x7f09018b;

  public static final int editText_location = 0x7f09018c;

  public static final int editText_new_name = 0x7f09018d;

  public static final int editText_new_pwd = 0x7f09018e;

  public static final int editText_new_pwd_confirm = 0x7f09018f;

  public static final int editText_old_pwd = 0x7f090190;

  public static final int editText_password = 0x7f090191;

  public static final int editText_wps_pin = 0x7f090192;

  public static final int edit_feedback = 0x7f090193;

  public static final int edit_query = 0x7f090194;

  public static final int edit_text1 = 0x7f090195;

  public static final int edit_text2 = 0x7f090196;

  public static final int edit_text3 = 0x7f090197;

  public static final int edit_text4 = 0x7f090198;

  /**
   * The *_phase_radio names are scattered by their leading word: eight_phase_radio is 0x7f090199,
   * four_phase_radio 0x7f0901e8, one_phase_radio 0x7f0903e3 and two_phase_radio 0x7f0906d2. No
   * arithmetic on one of them gives another, so a mapping from number to constant must list each
   * one.
   */
  public static final int eight_phase_radio = 0x7f090199;

  public static final int eleven_phase_radio = 0x7f09019a;

  public static final int email_error_tv = 0x7f09019b;

  public static final int empty_img = 0x7f09019c;

  public static final int end = 0x7f09019d;

  public static final int end_to_start_container = 0x7f09019e;

  public static final int ensure = 0x7f09019f;

  public static final int enterAlways = 0x7f0901a0;

  public static final int enterAlwaysCollapsed = 0x7f0901a1;

  public static final int et_admin_divider = 0x7f0901a2;

  public static final int et_admin_password = 0x7f0901a3;

  public static final int et_cable_pppoe_password = 0x7f0901a4;

  public static final int et_cable_pppoe_username = 0x7f0901a5;

  public static final int et_cable_static_backup_dns = 0x7f0901a6;

  public static final int et_cable_static_default_gateway = 0x7f0901a7;

  public static final int et_cable_static_dns = 0x7f0901a8;

  public static final int et_cable_static_ip = 0x7f0901a9;

  public static final int et_cable_static_ip_mask = 0x7f0901aa;

  public static final int et_cable_static_preferred_dns = 0x7f0901ab;

  public static final int et_confirm_new_pin = 0x7f0901ac;

  public static final int et_hash_code = 0x7f0901ad;

  public static final int et_input_account_name = 0x7f0901ae;

  public static final int et_input_device_name = 0x7f0901af;

  public static final int et_name = 0x7f0901b0;

  public static final int et_new_pin = 0x7f0901b1;

  public static final int et_old_pin = 0x7f0901b2;

  public static final int et_password = 0x7f0901b3;

  public static final int et_password_2_4g = 0x7f0901b4;

  public static final int et_password_5g = 0x7f0901b5;

  public static final int et_password_divider = 0x7f0901b6;

  public static final int et_password_divider_2_4g = 0x7f0901b7;

  public static final int et_password_divider_5g = 0x7f0901b8;

  public static final int et_password_divider_dns = 0x7f0901b9;

  public static final int et_password_dns = 0x7f0901ba;

  public static final int et_password_replace = 0x7f0901bb;

  public static final int et_pin = 0x7f0901bc;

  public static final int et_puk = 0x7f0901bd;

  public static final int et_search = 0x7f0901be;

  public static final int et_ssid = 0x7f0901bf;

  public static final int et_ssid_2_4g = 0x7f0901c0;

  public static final int et_ssid_5g = 0x7f0901c1;

  public static final int et_ssid_divider = 0x7f0901c2;

  public static final int et_ssid_divider_2_4g = 0x7f0901c3;

  public static final int et_ssid_divider_5g = 0x7f0901c4;

  public static final int et_wifi_password = 0x7f0901c5;

  public static final int et_wifi_password_5g = 0x7f0901c6;

  public static final int exitUntilCollapsed = 0x7f0901c7;

  public static final int expand_activities_button = 0x7f0901c8;

  public static final int expanded_menu = 0x7f0901c9;

  public static final int fab_new = 0x7f0901ca;

  public static final int fade = 0x7f0901cb;

  public static final int failed_layout = 0x7f0901cc;

  public static final int feedback_button = 0x7f0901cd;

  public static final int feedback_edit = 0x7f0901ce;

  public static final int feedback_img_add = 0x7f0901cf;

  public static final int feedback_limit_text = 0x7f0901d0;

  public static final int feedback_recycler = 0x7f0901d1;

  public static final int feedback_tab = 0x7f0901d2;

  public static final int fileFriends = 0x7f0901d3;

  public static final int file_save_position_title = 0x7f0901d4;

  public static final int filesharehistory = 0x7f0901d5;

  public static final int fill = 0x7f0901d6;

  public static final int fill_horizontal = 0x7f0901d7;

  public static final int fill_vertical = 0x7f0901d8;

  public static final int filled = 0x7f0901d9;

  public static final int find_this_device = 0x7f0901da;

  public static final int first_step_layout = 0x7f0901db;

  public static final int fitToContents = 0x7f0901dc;

  /**
   * The hour names are scattered the same way: five_hour 0x7f0901dd, four_hour 0x7f0901e7,
   * one_hour 0x7f0903e2, six_hour 0x7f0904fe, three_hour 0x7f090635 and two_hour 0x7f0906d1.
   */
  public static final int five_hour = 0x7f0901dd;

  public static final int five_phase_radio = 0x7f0901de;

  public static final int fixed = 0x7f0901df;

  public static final int fl_toggleButton_new_pwd = 0x7f0901e0;

  public static final int fl_toggleButton_new_pwd_confirm = 0x7f0901e1;

  public static final int fl_toggleButton_old_pwd = 0x7f0901e2;

  public static final int flip = 0x7f0901e3;

  public static final int floating = 0x7f0901e4;

  public static final int forever = 0x7f0901e5;

  public static final int forget_pwd = 0x7f0901e6;

  public static final int four_hour = 0x7f0901e7;

  public static final int four_phase_radio = 0x7f0901e8;

  public static final int fragment_container = 0x7f0901e9;

  public static final int fragment_container_view_tag = 0x7f0901ea;

  public static final int get_sms_code_btn = 0x7f0901eb;

  public static final int ghost_view = 0x7f0901ec;

  public static final int ghost_view_holder = 0x7f0901ed;

  public static final int gif_checking = 0x7f0901ee;

  public static final int gone = 0x7f0901ef;

  public static final int graph = 0x7f0901f0;

  public static final int graph_wrap = 0x7f0901f1;

  public static final int group = 0x7f0901f2;

  public static final int group_divider = 0x7f0901f3;

  public static final int groups = 0x7f0901f4;

  public static final int guest24maxlable = 0x7f0901f5;

  public static final int guest_5g_max_lable = 0x7f0901f6;

  public static final int guide_imageview = 0x7f0901f7;

  public static final int guide_title = 0x7f0901f8;

  public static final int guideline_vertical = 0x7f0901f9;

  public static final int header_view = 0x7f0901fa;

  public static final int help_get_code_textview = 0x7f0901fb;

  public static final int help_ok = 0x7f0901fc;

  public static final int help_step_four_textview = 0x7f0901fd;

  public static final int help_step_one_textview = 0x7f0901fe;

  public static final int help_step_three_textview = 0x7f0901ff;

  public static final int help_step_two_summary_textview = 0x7f090200;

  public static final int help_step_two_textview = 0x7f090201;

  public static final int hideTitle = 0x7f090202;

  public static final int hideable = 0x7f090203;

  public static final int history_filename_label = 0x7f090204;

  public static final int history_filename_linearlayout = 0x7f090205;

  public static final int history_filesize = 0x7f090206;

  public static final int history_icon = 0x7f090207;

  public static final int history_icon_linearlayout = 0x7f090208;

  public static final int history_info_Linearlayout = 0x7f090209;

  public static final int history_item_linear = 0x7f09020a;

  public static final int history_progress_LinearLayout = 0x7f09020b;

  public static final int history_size_time_linearlayout = 0x7f09020c;

  public static final int history_status_linearlayout = 0x7f09020d;

  public static final int history_timemark = 0x7f09020e;

  public static final int home = 0x7f09020f;

  public static final int homeAsUp = 0x7f090210;

  public static final int honorRequest = 0x7f090211;

  public static final int hour = 0x7f090212;

  public static final int hs_mode_settings = 0x7f090213;

  public static final int hs_mode_switch = 0x7f090214;

  public static final int hs_plus_mode_settings = 0x7f090215;

  public static final int hs_plus_mode_switch = 0x7f090216;

  public static final int hs_plus_swich_layout = 0x7f090217;

  public static final int hs_plus_switch_set_layout = 0x7f090218;

  public static final int hs_plus_switch_settings = 0x7f090219;

  public static final int hs_swich_set_layout = 0x7f09021a;

  public static final int hs_switch_set_layout = 0x7f09021b;

  public static final int hs_switch_settings = 0x7f09021c;

  public static final int hs_type_layout = 0x7f09021d;

  public static final int hs_type_radio = 0x7f09021e;

  public static final int hs_type_title = 0x7f09021f;

  /**
   * icon through icon_tip take 0x7f090220 to 0x7f09022d. Within them, icon_chevron is followed by
   * icon_chevron1 to icon_chevron3 and only then by icon_chevron_5g, since '1' to '3' (0x31 to
   * 0x33) sort below '_' (0x5F).
   */
  public static final int icon = 0x7f090220;

  public static final int icon_chevron = 0x7f090221;

  public static final int icon_chevron1 = 0x7f090222;

  public static final int icon_chevron2 = 0x7f090223;

  public static final int icon_chevron3 = 0x7f090224;

  public static final int icon_chevron_5g = 0x7f090225;

  public static final int icon_clear = 0x7f090226;

  public static final int icon_clear_background = 0x7f090227;

  public static final int icon_frame = 0x7f090228;

  public static final int icon_group = 0x7f090229;

  public static final int icon_guest = 0x7f09022a;

  public static final int icon_layout = 0x7f09022b;

  public static final int icon_loading = 0x7f09022c;

  public static final int icon_tip = 0x7f09022d;

  public static final int ifRoom = 0x7f09022e;

  public static final int ignore = 0x7f09022f;

  public static final int ignoreRequest = 0x7f090230;

  public static final int image = 0x7f090231;

  /**
   * imageView and its imageView_ extensions (0x7f090232 to 0x7f090251) come before image_view at
   * 0x7f090252 because 'V' (0x56) is lower than '_' (0x5F). The shorter image, at 0x7f090231,
   * comes first of all.
   */
  public static final int imageView = 0x7f090232;

  public static final int imageView_already_latest = 0x7f090233;

  public static final int imageView_back = 0x7f090234;

  public static final int imageView_background = 0x7f090235;

  public static final int imageView_blacklist_device_expand_more = 0x7f090236;

  public static final int imageView_contact = 0x7f090237;

  public static final int imageView_country_icon = 0x7f090238;

  public static final int imageView_device_detail = 0x7f090239;

  public static final int imageView_device_icon = 0x7f09023a;

  public static final int imageView_empty_schedule = 0x7f09023b;

  public static final int imageView_hidden_code = 0x7f09023c;

  public static final int imageView_icon = 0x7f09023d;

  public static final int imageView_icon_vedio = 0x7f09023e;

  public static final int imageView_internet_icon = 0x7f09023f;

  public static final int imageView_internet_line = 0x7f090240;

  public static final int imageView_item_state = 0x7f090241;

  public static final int imageView_mesh_tip1 = 0x7f090242;

  public static final int imageView_mesh_tip2 = 0x7f090243;

  public static final int imageView_mesh_tip3 = 0x7f090244;

  public static final int imageView_no_device = 0x7f090245;

  public static final int imageView_offline_device_expand_more = 0x7f090246;

  public static final int imageView_online_device_expand_more = 0x7f090247;

  public static final int imageView_parental_control = 0x7f090248;

  public static final int imageView_pbc_tip_1 = 0x7f090249;

  public static final int imageView_pbc_tip_2 = 0x7f09024a;

  public static final int imageView_pin_tip_1 = 0x7f09024b;

  public static final int imageView_red_dot = 0x7f09024c;

  public static final int imageView_signal_tip = 0x7f09024d;

  public static final int imageView_timer_tip = 0x7f09024e;

  public static final int imageView_tip_2 = 0x7f09024f;

  public static final int imageView_tip_3 = 0x7f090250;

  public static final int imageView_wps_background = 0x7f090251;

  public static final int image_view = 0x7f090252;

  public static final int img_add = 0x7f090253;

  public static final int img_add_text = 0x7f090254;

  public static final int img_bind = 0x7f090255;

  public static final int img_del_1 = 0x7f090256;

  public static final int img_empty_norouter = 0x7f090257;

  public static final int img_logo = 0x7f090258;

  public static final int img_sim_card_destroy = 0x7f090259;

  public static final int indicator_layout = 0x7f09025a;

  public static final int indicator_line = 0x7f09025b;

  public static final int info = 0x7f09025c;

  public static final int invisible = 0x7f09025d;

  public static final int ip_address_summary = 0x7f09025e;

  public static final int ip_v3_ipv6_text = 0x7f09025f;

  public static final int ip_v3_text = 0x7f090260;

  public static final int ip_v4_ipv6_text = 0x7f090261;

  public static final int ip_v4_text = 0x7f090262;

  public static final int italic = 0x7f090263;

  public static final int item_add_apn = 0x7f090264;

  public static final int item_container = 0x7f090265;

  public static final int item_delete = 0x7f090266;

  public static final int item_divider = 0x7f090267;

  public static final int item_edit = 0x7f090268;

  public static final int item_fresh = 0x7f090269;

  public static final int item_help = 0x7f09026a;

  public static final int item_history = 0x7f09026b;

  public static final int item_more = 0x7f09026c;

  public static final int item_save = 0x7f09026d;

  public static final int item_touch_helper_previous_elevation = 0x7f09026e;

  public static final int item_user_img = 0x7f09026f;

  public static final int item_video_play = 0x7f090270;

  public static final int iv_icon = 0x7f090271;

  public static final int jumpToEnd = 0x7f090272;

  public static final int jumpToStart = 0x7f090273;

  public static final int labeled = 0x7f090274;

  public static final int largeLabel = 0x7f090275;

  public static final int last_connected_time_summary = 0x7f090276;

  public static final int last_offline_time_summary = 0x7f090277;

  /**
   * layout itself is 0x7f090278. The layout_ names that follow fill 0x7f090279 through 0x7f090323,
   * 171 values: digit-led names such as layout_24g_connection come first, then capitalised ones
   * such as layout_Eight_day, then lowercase ones such as layout_action_bar.
   */
  public static final int layout = 0x7f090278;

  public static final int layout_24g_connection = 0x7f090279;

  public static final int layout_24g_connection_band = 0x7f09027a;

  public static final int layout_24g_connection_band_summary = 0x7f09027b;

  public static final int layout_24g_connection_frequency = 0x7f09027c;

  public static final int layout_24g_connection_frequency_summary = 0x7f09027d;

  public static final int layout_24g_connection_summary = 0x7f09027e;

  public static final int layout_24g_guest_connection = 0x7f09027f;

  public static final int layout_24g_guest_connection_summary = 0x7f090280;

  public static final int layout_24g_network_mode = 0x7f090281;

  public static final int layout_24g_network_mode_summary = 0x7f090282;

  public static final int layout_5g_connection = 0x7f090283;

  public static final int layout_5g_connection_band = 0x7f090284;

  public static final int layout_5g_connection_band_summary = 0x7f090285;

  public static final int layout_5g_connection_frequency = 0x7f090286;

  public static final int layout_5g_connection_frequency_summary = 0x7f090287;

  public static final int layout_5g_connection_summary = 0x7f090288;

  public static final int layout_5g_container = 0x7f090289;

  public static final int layout_5g_guest_connection = 0x7f09028a;

  public static final int layout_5g_guest_connection_summary = 0x7f09028b;

  public static final int layout_5g_network_mode = 0x7f09028c;

  public static final int layout_5g_network_mode_summary = 0x7f09028d;

  /**
   * Each of the 37 day constants in the uppercase block has a layout_ partner here, in the same
   * relative order. The partner must be found by name, not by a fixed offset. Eight_day is
   * 0x7f090004 and layout_Eight_day is 0x7f09028e, a gap of 0x28a, while Monday_day (0x7f09000f)
   * and layout_Monday_day (0x7f090296) are 0x287 apart, because other names sit between the day
   * names in each block.
   */
  public static final int layout_Eight_day = 0x7f09028e;

  public static final int layout_Eighteen_day = 0x7f09028f;

  public static final int layout_Eleven_day = 0x7f090290;

  public static final int layout_Fifteen_day = 0x7f090291;

  public static final int layout_Five_day = 0x7f090292;

  public static final int layout_Four_day = 0x7f090293;

  public static final int layout_Fourteen_day = 0x7f090294;

  public static final int layout_Friday_day = 0x7f090295;

  public static final int layout_Monday_day = 0x7f090296;

  public static final int layout_Nine_day = 0x7f090297;

  public static final int layout_Nineteen_day = 0x7f090298;

  public static final int layout_One_day = 0x7f090299;

  public static final int layout_Saturday_day = 0x7f09029a;

  public static final int layout_Seven_day = 0x7f09029b;

  public static final int layout_Seventeen_day = 0x7f09029c;

  public static final int layout_Six_day = 0x7f09029d;

  public static final int layout_Sixteen_day = 0x7f09029e;

  public static final int layout_Sunday_day = 0x7f09029f;

  public static final int layout_Ten_day = 0x7f0902a0;

  public static final int layout_Thirteen_day = 0x7f0902a1;

  public static final int layout_Thirty_day = 0x7f0902a2;

  public static final int layout_Three_day = 0x7f0902a3;

  public static final int layout_Thursday_day = 0x7f0902a4;

  public static final int layout_Tuesday_day = 0x7f0902a5;

  public static final int layout_Twelve_day = 0x7f0902a6;

  /**
   * layout_Twelve_two_to_four has no counterpart in the uppercase block. That is why
   * layout_Twenty_day (0x7f0902a8) is 0x27f above Twenty_day, one more than the 0x27e between
   * Twelve_day and layout_Twelve_day.
   */
  public static final int layout_Twelve_two_to_four = 0x7f0902a7;

  public static final int layout_Twenty_day = 0x7f0902a8;

  public static final int layout_Twentyeight_day = 0x7f0902a9;

  public static final int layout_Twentyfive_day = 0x7f0902aa;

  public static final int layout_Twentyfour_day = 0x7f0902ab;

  public static final int layout_Twentynine_day = 0x7f0902ac;

  public static final int layout_Twentyone_day = 0x7f0902ad;

  public static final int layout_Twentyseven_day = 0x7f0902ae;

  public static final int layout_Twentysix_day = 0x7f0902af;

  public static final int layout_Twentythree_day = 0x7f0902b0;

  public static final int layout_Twentytwo_day = 0x7f0902b1;

  public static final int layout_Two_day = 0x7f0902b2;

  public static final int layout_Wednesday_day = 0x7f0902b3;

  public static final int layout_action_bar = 0x7f0902b4;

  public static final int layout_already_latest = 0x7f0902b5;

  public static final int layout_blacklist_device = 0x7f0902b6;

  public static final int layout_check_botton = 0x7f0902b7;

  public static final int layout_check_list = 0x7f0902b8;

  public static final int layout_check_num = 0x7f0902b9;

  public static final int layout_check_state = 0x7f0902ba;

  public static final int layout_checking = 0x7f0902bb;

  public static final int layout_checkitem_root = 0x7f0902bc;

  public static final int layout_clock = 0x7f0902bd;

  public static final int layout_connection_time = 0x7f0902be;

  public static final int layout_content = 0x7f0902bf;

  public static final int layout_current_firmware_version = 0x7f0902c0;

  public static final int layout_ddns = 0x7f0902c1;

  public static final int layout_device_list = 0x7f0902c2;

  public static final int layout_device_type = 0x7f0902c3;

  public static final int layout_eight_ten = 0x7f0902c4;

  public static final int layout_eighteen_twenty = 0x7f0902c5;

  public static final int layout_email = 0x7f0902c6;

  public static final int layout_empty = 0x7f0902c7;

  public static final int layout_end_time = 0x7f0902c8;

  public static final int layout_firmware_version = 0x7f0902c9;

  /**
   * The layout_ hour names repeat the scattering of the plain hour names, and each sits at a
   * different distance from its plain form. For example, five_hour is 0x7f0901dd and
   * layout_five_hour is 0x7f0902ca.
   */
  public static final int layout_five_hour = 0x7f0902ca;

  public static final int layout_four_hour = 0x7f0902cb;

  public static final int layout_four_six = 0x7f0902cc;

  public static final int layout_four_sub = 0x7f0902cd;

  public static final int layout_four_sub_a = 0x7f0902ce;

  public static final int layout_four_sub_b = 0x7f0902cf;

  public static final int layout_four_sub_c = 0x7f0902d0;

  public static final int layout_four_sub_d = 0x7f0902d1;

  public static final int layout_fourteen_sixteen = 0x7f0902d2;

  public static final int layout_hardware_version = 0x7f0902d3;

  public static final int layout_idu = 0x7f0902d4;

  public static final int layout_imageView_device_icon = 0x7f0902d5;

  public static final int layout_imei_number = 0x7f0902d6;

  public static final int layout_imsi_number = 0x7f0902d7;

  public static final int layout_ip_address = 0x7f0902d8;

  public static final int layout_item = 0x7f0902d9;

  public static final int layout_location = 0x7f0902da;

  public static final int layout_loginDialog_rootlayout = 0x7f0902db;

  public static final int layout_mac_address = 0x7f0902dc;

  public static final int layout_main = 0x7f0902dd;

  public static final int layout_main_node = 0x7f0902de;

  public static final int layout_mode_auto = 0x7f0902df;

  public static final int layout_mode_near = 0x7f0902e0;

  public static final int layout_mode_one = 0x7f0902e1;

  public static final int layout_mode_penetrate = 0x7f0902e2;

  public static final int layout_mode_setting = 0x7f0902e3;

  public static final int layout_mode_setting_ssid = 0x7f0902e4;

  public static final int layout_mode_standard = 0x7f0902e5;

  public static final int layout_mode_two = 0x7f0902e6;

  public static final int layout_model_name = 0x7f0902e7;

  public static final int layout_nat_mode = 0x7f0902e8;

  public static final int layout_nat_mode_summary = 0x7f0902e9;

  public static final int layout_new_name = 0x7f0902ea;

  public static final int layout_new_pwd = 0x7f0902eb;

  public static final int layout_new_pwd_confirm = 0x7f0902ec;

  public static final int layout_new_version_detail = 0x7f0902ed;

  public static final int layout_odu = 0x7f0902ee;

  public static final int layout_offline_device = 0x7f0902ef;

  public static final int layout_offline_device_bar = 0x7f0902f0;

  public static final int layout_old_pwd = 0x7f0902f1;

  public static final int layout_one_hour = 0x7f0902f2;

  public static final int layout_one_sub = 0x7f0902f3;

  public static final int layout_online_device = 0x7f0902f4;

  public static final int layout_online_time = 0x7f0902f5;

  public static final int layout_pbc_help = 0x7f0902f6;

  public static final int layout_phone_number = 0x7f0902f7;

  public static final int layout_pic_1 = 0x7f0902f8;

  public static final int layout_pic_2 = 0x7f0902f9;

  public static final int layout_pic_3 = 0x7f0902fa;

  public static final int layout_pin_help = 0x7f0902fb;

  public static final int layout_pin_setting = 0x7f0902fc;

  public static final int layout_repeat_days = 0x7f0902fd;

  public static final int layout_send = 0x7f0902fe;

  public static final int layout_six_eight = 0x7f0902ff;

  public static final int layout_six_hour = 0x7f090300;

  public static final int layout_sixteen_eighteen = 0x7f090301;

  public static final int layout_start_time = 0x7f090302;

  public static final int layout_status = 0x7f090303;

  public static final int layout_ten_twelve = 0x7f090304;

  public static final int layout_text_1 = 0x7f090305;

  public static final int layout_text_2 = 0x7f090306;

  public static final int layout_text_3 = 0x7f090307;

  public static final int layout_three_hour = 0x7f090308;

  public static final int layout_three_sub_a = 0x7f090309;

  public static final int layout_three_sub_b = 0x7f09030a;

  public static final int layout_three_sub_c = 0x7f09030b;

  public static final int layout_time_count = 0x7f09030c;

  public static final int layout_topology = 0x7f09030d;

  public static final int layout_tree_sub = 0x7f09030e;

  public static final int layout_twelve_fourteen = 0x7f09030f;

  public static final int layout_twenty_andtwo = 0x7f090310;

  public static final int layout_two_four = 0x7f090311;

  public static final int layout_two_hour = 0x7f090312;

  public static final int layout_two_sub = 0x7f090313;

  public static final int layout_two_sub_a = 0x7f090314;

  public static final int layout_two_sub_b = 0x7f090315;

  public static final int layout_type = 0x7f090316;

  public static final int layout_update_successful_time = 0x7f090317;

  public static final int layout_used_traffic = 0x7f090318;

  public static final int layout_wan3_ip_address = 0x7f090319;

  public static final int layout_wan3_ipv6_address = 0x7f09031a;

  public static final int layout_wan4_ip_address = 0x7f09031b;

  public static final int layout_wan4_ipv6_address = 0x7f09031c;

  public static final int layout_wan_ip_address = 0x7f09031d;

  public static final int layout_wan_ipv6_address = 0x7f09031e;

  public static final int layout_wlan1 = 0x7f09031f;

  public static final int layout_wlan1_details = 0x7f090320;

  public static final int layout_wlan2 = 0x7f090321;

  public static final int layout_wlan2_details = 0x7f090322;

  /**
   * Last layout_ name, at 0x7f090323. The time-range names are placed by their spelled first word,
   * so layout_eight_ten (0x7f0902c4) comes before layout_four_six (0x7f0902cc), and
   * layout_zero_two comes last.
   */
  public static final int layout_zero_two = 0x7f090323;

  public static final int left = 0x7f090324;

  public static final int light_container = 0x7f090325;

  public static final int light_icon = 0x7f090326;

  public static final int limit_time_icon = 0x7f090327;

  /**
   * line1 and line3 (0x7f090329 and 0x7f09032a) come before line_1 and line_2 because digits sort
   * below '_'. The bare line comes first, and line_last closes the run at 0x7f09032f.
   */
  public static final int line = 0x7f090328;

  public static final int line1 = 0x7f090329;

  public static final int line3 = 0x7f09032a;

  public static final int line_1 = 0x7f09032b;

  public static final int line_2 = 0x7f09032c;

  public static final int line_24g = 0x7f09032d;

  public static final int line_5g = 0x7f09032e;

  public static final int line_last = 0x7f09032f;

  public static final int linear = 0x7f090330;

  public static final int linearLayout = 0x7f090331;

  public static final int linearLayout2 = 0x7f090332;

  public static final int linearLayoutMesh = 0x7f090333;

  public static final int linearLayout_below = 0x7f090334;

  public static final int linearLayout_check_password = 0x7f090335;

  public static final int linearLayout_content = 0x7f090336;

  public static final int linearLayout_country = 0x7f090337;

  public static final int linearLayout_country_name = 0x7f090338;

  public static final int linearLayout_email = 0x7f090339;

  public static final int linearLayout_input = 0x7f09033a;

  public static final int linearLayout_password = 0x7f09033b;

  public static final int linearLayout_rememger = 0x7f09033c;

  public static final int linearLayout_top = 0x7f09033d;

  public static final int linearLayout_user_name = 0x7f09033e;

  public static final int list = 0x7f09033f;

  public static final int listMode = 0x7f090340;

  public static final int listView_apn = 0x7f090341;

  public static final int list_item = 0x7f090342;

  public static final int ll_address_type = 0x7f090343;

  public static final int ll_admin = 0x7f090344;

  public static final int ll_admin_password = 0x7f090345;

  public static final int ll_cable_pppoe_parameter = 0x7f090346;

  public static final int ll_cable_pppoe_password = 0x7f090347;

  public static final int ll_cable_static_parameter = 0x7f090348;

  public static final int ll_connection_mode = 0x7f090349;

  public static final int ll_content = 0x7f09034a;

  public static final int ll_ddns_parameter = 0x7f09034b;

  public static final int ll_device_name = 0x7f09034c;

  public static final int ll_diagnosis = 0x7f09034d;

  public static final int ll_ip_address = 0x7f09034e;

  public static final int ll_last_connected_time = 0x7f09034f;

  public static final int ll_last_offline_time = 0x7f090350;

  public static final int ll_mac_address = 0x7f090351;

  public static final int ll_network_connection_type_auto = 0x7f090352;

  public static final int ll_network_connection_type_bridge = 0x7f090353;

  public static final int ll_network_connection_type_cable = 0x7f090354;

  public static final int ll_network_connection_type_hybrid = 0x7f090355;

  public static final int ll_network_connection_type_wireless = 0x7f090356;

  public static final int ll_no_sim = 0x7f090357;

  public static final int ll_no_wan = 0x7f090358;

  public static final int ll_no_wan_sim = 0x7f090359;

  public static final int ll_open_status = 0x7f09035a;

  public static final int ll_timing = 0x7f09035b;

  public static final int local_login_tip = 0x7f09035c;

  public static final int location = 0x7f09035d;

  public static final int login_btn = 0x7f09035e;

  public static final int login_button = 0x7f09035f;

  public static final int lyt_welcome_register = 0x7f090360;

  public static final int mac_address_summary = 0x7f090361;

  public static final int manager_layout = 0x7f090362;

  public static final int masked = 0x7f090363;

  public static final int menu_right_btn = 0x7f090364;

  public static final int menu_settings = 0x7f090365;

  public static final int mesh_and_optimize = 0x7f090366;

  public static final int mesh_cap_indicate_light_layout = 0x7f090367;

  public static final int mesh_context = 0x7f090368;

  public static final int mesh_function_container = 0x7f090369;

  public static final int mesh_icon = 0x7f09036a;

  public static final int mesh_status_container = 0x7f09036b;

  public static final int mesh_status_textview = 0x7f09036c;

  public static final int mesh_step1 = 0x7f09036d;

  public static final int mesh_step2 = 0x7f09036e;

  public static final int mesh_step3 = 0x7f09036f;

  public static final int message = 0x7f090370;

  public static final int message_chatview = 0x7f090371;

  public static final int message_delete_button_layout = 0x7f090372;

  public static final int message_messagebox = 0x7f090373;

  public static final int message_relativelayout_bottom = 0x7f090374;

  public static final int message_sendmessage = 0x7f090375;

  public static final int message_showcounts = 0x7f090376;

  public static final int middle = 0x7f090377;

  public static final int mini = 0x7f090378;

  public static final int minute = 0x7f090379;

  public static final int mobile_network_container = 0x7f09037a;

  public static final int mode_container = 0x7f09037b;

  public static final int mode_img = 0x7f09037c;

  public static final int mode_text = 0x7f09037d;

  public static final int mode_title = 0x7f09037e;

  public static final int month_grid = 0x7f09037f;

  public static final int month_navigation_bar = 0x7f090380;

  public static final int month_navigation_fragment_toggle = 0x7f090381;

  public static final int month_navigation_next = 0x7f090382;

  public static final int month_navigation_previous = 0x7f090383;

  public static final int month_title = 0x7f090384;

  public static final int motion_base = 0x7f090385;

  public static final int move_img = 0x7f090386;

  public static final int move_main_layout = 0x7f090387;

  public static final int move_text = 0x7f090388;

  public static final int move_tip_tv = 0x7f090389;

  public static final int move_tv = 0x7f09038a;

  /**
   * The mtrl_ names form one contiguous run of twenty values, from 0x7f09038b to 0x7f09039e,
   * sorted among themselves by the same character-code rule.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f09038b;

  public static final int mtrl_calendar_days_of_week = 0x7f09038c;

  public static final int mtrl_calendar_frame = 0x7f09038d;

  public static final int mtrl_calendar_main_pane = 0x7f09038e;

  public static final int mtrl_calendar_months = 0x7f09038f;

  public static final int mtrl_calendar_selection_frame = 0x7f090390;

  public static final int mtrl_calendar_text_input_frame = 0x7f090391;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090392;

  public static final int mtrl_card_checked_layer_id = 0x7f090393;

  public static final int mtrl_child_content_container = 0x7f090394;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090395;

  public static final int mtrl_picker_fullscreen = 0x7f090396;

  public static final int mtrl_picker_header = 0x7f090397;

  public static final int mtrl_picker_header_selection_text = 0x7f090398;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090399;

  public static final int mtrl_picker_header_toggle = 0x7f09039a;

  public static final int mtrl_picker_text_input_date = 0x7f09039b;

  public static final int mtrl_picker_text_input_range_end = 0x7f09039c;

  public static final int mtrl_picker_text_input_range_start = 0x7f09039d;

  public static final int mtrl_picker_title_text = 0x7f09039e;

  public static final int multiply = 0x7f09039f;

  public static final int name_container = 0x7f0903a0;

  public static final int name_divider = 0x7f0903a1;

  public static final int name_layout = 0x7f0903a2;

  public static final int nat_mode_container = 0x7f0903a3;

  public static final int navigation_header_container = 0x7f0903a4;

  public static final int network_set_text = 0x7f0903a5;

  public static final int network_status = 0x7f0903a6;

  public static final int network_status_dual_unlink = 0x7f0903a7;

  public static final int network_status_dual_wired = 0x7f0903a8;

  public static final int never = 0x7f0903a9;

  public static final int new_message_content = 0x7f0903aa;

  public static final int new_message_phonelist = 0x7f0903ab;

  public static final int new_message_phonenumber = 0x7f0903ac;

  public static final int new_message_relativelayout_bottom = 0x7f0903ad;

  public static final int new_message_showcounts = 0x7f0903ae;

  public static final int new_message_title = 0x7f0903af;

  public static final int new_name_confirm_divider = 0x7f0903b0;

  public static final int new_password_confirm_divider = 0x7f0903b1;

  public static final int new_password_divider = 0x7f0903b2;

  public static final int new_pin_container = 0x7f0903b3;

  public static final int new_pwd_et = 0x7f0903b4;

  public static final int new_pwd_line = 0x7f0903b5;

  public static final int new_pwd_lyt = 0x7f0903b6;

  public static final int nfc_layout = 0x7f0903b7;

  public static final int nine_phase_radio = 0x7f0903b8;

  public static final int noScroll = 0x7f0903b9;

  public static final int no_sim_card = 0x7f0903ba;

  public static final int no_sim_layout = 0x7f0903bb;

  public static final int nomore = 0x7f0903bc;

  public static final int non_file_share_text = 0x7f0903bd;

  public static final int none = 0x7f0903be;

  public static final int normal = 0x7f0903bf;

  public static final int notification_background = 0x7f0903c0;

  public static final int notification_main_column = 0x7f0903c1;

  public static final int notification_main_column_container = 0x7f0903c2;

  public static final int num1_img = 0x7f0903c3;

  public static final int num1_view = 0x7f0903c4;

  public static final int num2_img = 0x7f0903c5;

  public static final int num2_layout = 0x7f0903c6;

  public static final int num2_view = 0x7f0903c7;

  public static final int num3_img = 0x7f0903c8;

  public static final int numberpicker_input = 0x7f0903c9;

  /**
   * The nv_icon_ names fall between nv_devices and nv_router, and the nv_tv_ names come after
   * nv_tools. Matching names such as nv_icon_router, nv_router and nv_tv_router therefore get
   * 0x7f0903ce, 0x7f0903d0 and 0x7f0903d4, which are not adjacent.
   */
  public static final int nv_account = 0x7f0903ca;

  public static final int nv_devices = 0x7f0903cb;

  public static final int nv_icon_account = 0x7f0903cc;

  public static final int nv_icon_devices = 0x7f0903cd;

  public static final int nv_icon_router = 0x7f0903ce;

  public static final int nv_icon_tools = 0x7f0903cf;

  public static final int nv_router = 0x7f0903d0;

  public static final int nv_tools = 0x7f0903d1;

  public static final int nv_tv_account = 0x7f0903d2;

  public static final int nv_tv_devices = 0x7f0903d3;

  public static final int nv_tv_router = 0x7f0903d4;

  public static final int nv_tv_tools = 0x7f0903d5;

  public static final int off = 0x7f0903d6;

  public static final int offline_button = 0x7f0903d7;

  public static final int offline_connect = 0x7f0903d8;

  public static final int offline_help = 0x7f0903d9;

  public static final int ok_button = 0x7f0903da;

  public static final int old_check_result = 0x7f0903db;

  public static final int old_password_divider = 0x7f0903dc;

  public static final int old_pin_container = 0x7f0903dd;

  public static final int old_pwd_error_tv = 0x7f0903de;

  public static final int old_pwd_et = 0x7f0903df;

  public static final int old_pwd_lyt = 0x7f0903e0;

  public static final int on = 0x7f0903e1;

  public static final int one_hour = 0x7f0903e2;

  public static final int one_phase_radio = 0x7f0903e3;

  public static final int open_wifi = 0x7f0903e4;

  public static final int optimize_icon = 0x7f0903e5;

  public static final int optimize_icon_text = 0x7f0903e6;

  public static final int optimize_img = 0x7f0903e7;

  public static final int optimize_text = 0x7f0903e8;

  public static final int optimize_tv = 0x7f0903e9;

  public static final int other_set_text = 0x7f0903ea;

  public static final int outline = 0x7f0903eb;

  public static final int packed = 0x7f0903ec;

  public static final int page_indicator = 0x7f0903ed;

  public static final int parallax = 0x7f0903ee;

  public static final int parameter_container = 0x7f0903ef;

  public static final int parameter_container24 = 0x7f0903f0;

  public static final int parameter_container_2_4g = 0x7f0903f1;

  public static final int parameter_container_5g = 0x7f0903f2;

  public static final int parent = 0x7f0903f3;

  public static final int parentPanel = 0x7f0903f4;

  public static final int parentRelative = 0x7f0903f5;

  public static final int parent_control_delete_button_layout = 0x7f0903f6;

  public static final int parent_matrix = 0x7f0903f7;

  public static final int password_container = 0x7f0903f8;

  public static final int password_container_2_4g = 0x7f0903f9;

  public static final int password_container_5g = 0x7f0903fa;

  public static final int password_container_dns = 0x7f0903fb;

  public static final int password_dns_label = 0x7f0903fc;

  public static final int password_info_container = 0x7f0903fd;

  public static final int password_strength_indicator = 0x7f0903fe;

  public static final int password_strength_indicator_2_4g = 0x7f0903ff;

  public static final int password_strength_indicator_5g = 0x7f090400;

  public static final int password_strength_indicator_admin = 0x7f090401;

  public static final int password_strength_tv = 0x7f090402;

  public static final int password_toggle = 0x7f090403;

  public static final int password_toggle_container = 0x7f090404;

  public static final int password_toggle_container_2_4g = 0x7f090405;

  public static final int password_toggle_container_5g = 0x7f090406;

  public static final int password_toggle_container_dns = 0x7f090407;

  public static final int path = 0x7f090408;

  public static final int pathRelative = 0x7f090409;

  public static final int peekHeight = 0x7f09040a;

  public static final int percent = 0x7f09040b;

  public static final int phone_error_tv = 0x7f09040c;

  public static final int phone_number = 0x7f09040d;

  public static final int phone_number_state = 0x7f09040e;

  public static final int phone_number_title = 0x7f09040f;

  public static final int photo_check_box = 0x7f090410;

  public static final int photo_img = 0x7f090411;

  public static final int photo_recycler_view = 0x7f090412;

  public static final int picker_start_date = 0x7f090413;

  public static final int picker_start_num = 0x7f090414;

  public static final int pin = 0x7f090415;

  public static final int pmf_24g = 0x7f090416;

  public static final int pmf_24g_guest = 0x7f090417;

  public static final int pmf_24g_guest_text_Indication = 0x7f090418;

  public static final int pmf_24g_guest_text_summary = 0x7f090419;

  public static final int pmf_24g_text_Indication = 0x7f09041a;

  public static final int pmf_24g_text_summary = 0x7f09041b;

  public static final int pmf_5g = 0x7f09041c;

  public static final int pmf_5g_text_Indication = 0x7f09041d;

  public static final int pmf_5g_text_summary = 0x7f09041e;

  public static final int pmf_divider_24g = 0x7f09041f;

  public static final int pmf_divider_5g = 0x7f090420;

  public static final int policy_agreen_cb = 0x7f090421;

  public static final int policy_agreen_tv = 0x7f090422;

  public static final int port_out_text = 0x7f090423;

  public static final int position = 0x7f090424;

  public static final int postLayout = 0x7f090425;

  public static final int pppoe_layout = 0x7f090426;

  public static final int preview_layout = 0x7f090427;

  public static final int preview_view = 0x7f090428;

  public static final int privacy_text = 0x7f090429;

  public static final int privacypolicy = 0x7f09042a;

  public static final int privacypolicy_container = 0x7f09042b;

  public static final int privicy_box = 0x7f09042c;

  public static final int probability_always = 0x7f09042d;

  public static final int probability_interval = 0x7f09042e;

  public static final int probability_occurrence = 0x7f09042f;

  public static final int probability_occurrence_title = 0x7f090430;

  public static final int probability_once = 0x7f090431;

  public static final int progressBar = 0x7f090432;

  public static final int progress_circular = 0x7f090433;

  public static final int progress_horizontal = 0x7f090434;

  public static final int prompt_cfpw = 0x7f090435;

  public static final int prompt_email = 0x7f090436;

  public static final int prompt_phone = 0x7f090437;

  public static final int prompt_pw = 0x7f090438;

  public static final int psw_check_result = 0x7f090439;

  public static final int psw_check_result_5g = 0x7f09043a;

  public static final int psw_check_result_admin = 0x7f09043b;

  public static final int psw_layout = 0x7f09043c;

  public static final int puk_container = 0x7f09043d;

  public static final int pwd_edit = 0x7f09043e;

  public static final int pwd_email_tv = 0x7f09043f;

  public static final int pwd_error_items = 0x7f090440;

  public static final int pwd_error_tv = 0x7f090441;

  public static final int pwd_eye = 0x7f090442;

  public static final int pwd_icon = 0x7f090443;

  public static final int pwd_input_email_lyt = 0x7f090444;

  public static final int pwd_input_phone_lyt = 0x7f090445;

  public static final int pwd_length_tv = 0x7f090446;

  public static final int pwd_phone_tv = 0x7f090447;

  public static final int pwd_set_error_btn = 0x7f090448;

  public static final int pwd_set_items = 0x7f090449;

  public static final int pwd_set_sucessed_btn = 0x7f09044a;

  public static final int pwd_status_img = 0x7f09044b;

  public static final int pwd_success_items = 0x7f09044c;

  public static final int pwd_wrong_items = 0x7f09044d;

  public static final int quality = 0x7f09044e;

  public static final int quit = 0x7f09044f;

  public static final int radio = 0x7f090450;

  public static final int radioButton_apn = 0x7f090451;

  public static final int radioButton_mode_hs = 0x7f090452;

  public static final int radioButton_mode_hs_plus = 0x7f090453;

  public static final int radioButton_mode_near = 0x7f090454;

  public static final int radioButton_mode_one = 0x7f090455;

  public static final int radioButton_mode_penetrate = 0x7f090456;

  public static final int radioButton_mode_standard = 0x7f090457;

  public static final int radioButton_mode_two = 0x7f090458;

  /**
   * The radioButton_ names (0x7f090451 to 0x7f090458) come before the radio_btn_ names, which
   * start at 0x7f090459, because 'B' (0x42) is below '_' (0x5F). The bare radio, at 0x7f090450,
   * comes before both.
   */
  public static final int radio_btn_network_connection_type_auto = 0x7f090459;

  public static final int radio_btn_network_connection_type_bridge = 0x7f09045a;

  public static final int radio_btn_network_connection_type_cable = 0x7f09045b;

  public static final int radio_btn_network_connection_type_hybrid = 0x7f09045c;

  public static final int radio_btn_network_connection_type_wireless = 0x7f09045d;

  public static final int radio_container = 0x7f09045e;

  public static final int radio_dual_wlan_connection = 0x7f09045f;

  public static final int radio_single_wlan_connection = 0x7f090460;

  public static final int ratio = 0x7f090461;

  public static final int rb_always_open = 0x7f090462;

  public static final int rb_timing = 0x7f090463;

  public static final int recommend = 0x7f090464;

  public static final int rectangles = 0x7f090465;

  /**
   * Every recyclerView_ name (0x7f090466 to 0x7f09046f) comes before recycler_view at 0x7f090470,
   * for the same reason: 'V' sorts below '_'.
   */
  public static final int recyclerView_blacklist_device = 0x7f090466;

  public static final int recyclerView_bound_device = 0x7f090467;

  public static final int recyclerView_cap_device = 0x7f090468;

  public static final int recyclerView_connected_device = 0x7f090469;

  /**
   * recyclerView_limit (0x7f09046a) comes before recyclerView_limit1 (0x7f09046b) because it is
   * the shorter prefix.
   */
  public static final int recyclerView_limit = 0x7f09046a;

  public static final int recyclerView_limit1 = 0x7f09046b;

  public static final int recyclerView_offline_device = 0x7f09046c;

  public static final int recyclerView_online_device = 0x7f09046d;

  public static final int recyclerView_sub_device = 0x7f09046e;

  public static final int recyclerView_to_bind_device = 0x7f09046f;

  public static final int recycler_view = 0x7f090470;

  public static final int recycler_view_main_data_list = 0x7f090471;

  public static final int recycler_view_main_list = 0x7f090472;

  public static final int recycler_view_mobile_network_list = 0x7f090473;

  public static final int recycler_view_tools = 0x7f090474;

  public static final int reg_confirm_pass_img = 0x7f090475;

  public static final int reg_email_img = 0x7f090476;

  public static final int reg_password_img = 0x7f090477;

  public static final int reg_phone_img = 0x7f090478;

  public static final int reg_username_img = 0x7f090479;

  public static final int regist = 0x7f09047a;

  public static final int register_btn = 0x7f09047b;

  public static final int register_cfpassword = 0x7f09047c;

  public static final int register_email = 0x7f09047d;

  public static final int register_name = 0x7f09047e;

  public static final int register_password = 0x7f09047f;

  public static final int register_phone = 0x7f090480;

  public static final int register_show_cfpw = 0x7f090481;

  public static final int register_show_pw = 0x7f090482;

  public static final int register_with_email = 0x7f090483;

  public static final int register_with_phone = 0x7f090484;

  public static final int relativeLayoutActionBarIcon = 0x7f090485;

  public static final int relativeLayout_apn = 0x7f090486;

  public static final int relativeLayout_authenticate = 0x7f090487;

  public static final int relativeLayout_clock = 0x7f090488;

  public static final int relativeLayout_content = 0x7f090489;

  public static final int relativeLayout_guest = 0x7f09048a;

  public static final int relativeLayout_log_off = 0x7f09048b;

  public static final int relativeLayout_password = 0x7f09048c;

  public static final int relativeLayout_pdp_type = 0x7f09048d;

  public static final int relativeLayout_profile = 0x7f09048e;

  public static final int relativeLayout_user = 0x7f09048f;

  public static final int remember_password = 0x7f090490;

  public static final int remember_psw_box = 0x7f090491;

  public static final int renameItem = 0x7f090492;

  public static final int resiter_content = 0x7f090493;

  public static final int restart_preview = 0x7f090494;

  public static final int restart_time = 0x7f090495;

  public static final int reverseSawtooth = 0x7f090496;

  public static final int right = 0x7f090497;

  public static final int right_icon = 0x7f090498;

  public static final int right_side = 0x7f090499;

  public static final int rl_always_open = 0x7f09049a;

  public static final int rl_buffer_time = 0x7f09049b;

  public static final int rl_end_time = 0x7f09049c;

  public static final int rl_network_connection_type_auto = 0x7f09049d;

  public static final int rl_restart_data = 0x7f09049e;

  public static final int rl_restart_mode = 0x7f09049f;

  public static final int rl_restart_time = 0x7f0904a0;

  public static final int rl_sleep = 0x7f0904a1;

  public static final int rl_start_time = 0x7f0904a2;

  public static final int rl_timing = 0x7f0904a3;

  public static final int rl_wakeup = 0x7f0904a4;

  public static final int rocket_icon = 0x7f0904a5;

  public static final int rounded = 0x7f0904a6;

  public static final int router_set_text = 0x7f0904a7;

  public static final int row_index_key = 0x7f0904a8;

  public static final int rv_country = 0x7f0904a9;

  public static final int rv_pick = 0x7f0904aa;

  public static final int save_non_transition_alpha = 0x7f0904ab;

  public static final int save_overlay_view = 0x7f0904ac;

  public static final int sawtooth = 0x7f0904ad;

  public static final int scale = 0x7f0904ae;

  public static final int screen = 0x7f0904af;

  public static final int scroll = 0x7f0904b0;

  public static final int scrollIndicatorDown = 0x7f0904b1;

  public static final int scrollIndicatorUp = 0x7f0904b2;

  public static final int scrollView = 0x7f0904b3;

  public static final int scrollView_check_list = 0x7f0904b4;

  public static final int scrollable = 0x7f0904b5;

  public static final int search_badge = 0x7f0904b6;

  public static final int search_bar = 0x7f0904b7;

  public static final int search_button = 0x7f0904b8;

  public static final int search_close_btn = 0x7f0904b9;

  public static final int search_edit_frame = 0x7f0904ba;

  public static final int search_go_btn = 0x7f0904bb;

  public static final int search_mag_icon = 0x7f0904bc;

  public static final int search_plate = 0x7f0904bd;

  public static final int search_src_text = 0x7f0904be;

  public static final int search_voice_btn = 0x7f0904bf;

  public static final int searchingText = 0x7f0904c0;

  public static final int searching_imagevieew = 0x7f0904c1;

  public static final int searching_imageview = 0x7f0904c2;

  public static final int searching_layout = 0x7f0904c3;

  public static final int second_step_layout = 0x7f0904c4;

  public static final int seek_bar_alert_percent = 0x7f0904c5;

  public static final int seekbar = 0x7f0904c6;

  public static final int seekbar_value = 0x7f0904c7;

  public static final int select_dialog_listview = 0x7f0904c8;

  public static final int select_user_app_num = 0x7f0904c9;

  public static final int selected = 0x7f0904ca;

  public static final int selected_icon = 0x7f0904cb;

  public static final int send_button = 0x7f0904cc;

  public static final int send_code_btn = 0x7f0904cd;

  public static final int senderOrReceiver_content_textview = 0x7f0904ce;

  public static final int senderOrReceiver_device_textview = 0x7f0904cf;

  public static final int senderOrReceiver_title_textview = 0x7f0904d0;

  public static final int seperate = 0x7f0904d1;

  public static final int session_arrow = 0x7f0904d2;

  public static final int session_chartotal_all = 0x7f0904d3;

  public static final int session_chartotal_unread = 0x7f0904d4;

  public static final int session_content = 0x7f0904d5;

  public static final int session_deletesession = 0x7f0904d6;

  public static final int session_firstlayout = 0x7f0904d7;

  public static final int session_imaglinearlayout_time = 0x7f0904d8;

  public static final int session_listnullLayout = 0x7f0904d9;

  public static final int session_listview = 0x7f0904da;

  public static final int session_month = 0x7f0904db;

  public static final int session_name = 0x7f0904dc;

  public static final int session_relayout = 0x7f0904dd;

  public static final int session_secondlayout = 0x7f0904de;

  public static final int session_sendmessagestate = 0x7f0904df;

  public static final int session_time = 0x7f0904e0;

  public static final int set_pwd_btn = 0x7f0904e1;

  public static final int setting_item_container = 0x7f0904e2;

  public static final int seven_phase_radio = 0x7f0904e3;

  public static final int shareTile = 0x7f0904e4;

  public static final int share_qr_code = 0x7f0904e5;

  public static final int share_qr_code_text = 0x7f0904e6;

  public static final int share_switch_text = 0x7f0904e7;

  public static final int shortcut = 0x7f0904e8;

  public static final int showCustom = 0x7f0904e9;

  public static final int showHome = 0x7f0904ea;

  public static final int showTitle = 0x7f0904eb;

  public static final int side = 0x7f0904ec;

  public static final int sign_in_with_email = 0x7f0904ed;

  public static final int sign_in_with_phone = 0x7f0904ee;

  public static final int signal_indicator = 0x7f0904ef;

  public static final int signal_tip_main_node = 0x7f0904f0;

  public static final int signal_tip_one_sub = 0x7f0904f1;

  public static final int signal_tip_tree_sub_a = 0x7f0904f2;

  public static final int signal_tip_tree_sub_b = 0x7f0904f3;

  public static final int signal_tip_tree_sub_c = 0x7f0904f4;

  public static final int signal_tip_two_sub_a = 0x7f0904f5;

  public static final int signal_tip_two_sub_b = 0x7f0904f6;

  public static final int sim_card_locked = 0x7f0904f7;

  public static final int sim_lock_tips = 0x7f0904f8;

  public static final int sin = 0x7f0904f9;

  public static final int single_wlan_connection = 0x7f0904fa;

  public static final int sip_alg_layout = 0x7f0904fb;

  public static final int sip_algtings = 0x7f0904fc;

  public static final int sip_algtings_summary = 0x7f0904fd;

  public static final int six_hour = 0x7f0904fe;

  public static final int six_phase_radio = 0x7f0904ff;

  public static final int skipCollapsed = 0x7f090500;

  public static final int skip_text = 0x7f090501;

  public static final int slide = 0x7f090502;

  public static final int smallLabel = 0x7f090503;

  public static final int sms_actionbar_delete = 0x7f090504;

  public static final int sms_code_img = 0x7f090505;

  public static final int sms_each_contact_contact = 0x7f090506;

  public static final int sms_each_contact_number = 0x7f090507;

  public static final int sms_session_item = 0x7f090508;

  public static final int sms_verify_code = 0x7f090509;

  public static final int snackbar_action = 0x7f09050a;

  public static final int snackbar_text = 0x7f09050b;

  public static final int snap = 0x7f09050c;

  public static final int snapMargins = 0x7f09050d;

  public static final int spacer = 0x7f09050e;

  public static final int speed_view = 0x7f09050f;

  public static final int spinner = 0x7f090510;

  public static final int spinner_cable_connection_type = 0x7f090511;

  public static final int spinner_cable_pppoe_dial_mode = 0x7f090512;

  public static final int spinner_ddns_mode = 0x7f090513;

  public static final int spinner_ddns_mode_select = 0x7f090514;

  public static final int spinner_device_list = 0x7f090515;

  public static final int spinner_device_list_more = 0x7f090516;

  public static final int spinner_divider_ddns_mode = 0x7f090517;

  public static final int spinner_divider_dns_service = 0x7f090518;

  public static final int spinner_dns_service = 0x7f090519;

  public static final int spinner_dns_service_container = 0x7f09051a;

  public static final int spinner_guest_access_time_limit = 0x7f09051b;

  public static final int spinner_guest_access_time_limit_container = 0x7f09051c;

  public static final int spinner_guest_access_time_limit_divider = 0x7f09051d;

  /**
   * The max-connection spinner names take 0x7f09051e to 0x7f090526. Within each stem the bare form
   * comes first, then _2_4g, then _5g, since '2' (0x32) is below '5' (0x35).
   */
  public static final int spinner_max_connection = 0x7f09051e;

  public static final int spinner_max_connection_2_4g = 0x7f09051f;

  public static final int spinner_max_connection_5g = 0x7f090520;

  public static final int spinner_max_connection_container = 0x7f090521;

  public static final int spinner_max_connection_container_2_4g = 0x7f090522;

  public static final int spinner_max_connection_container_5g = 0x7f090523;

  public static final int spinner_max_connection_divider = 0x7f090524;

  public static final int spinner_max_connection_divider_2_4g = 0x7f090525;

  public static final int spinner_max_connection_divider_5g = 0x7f090526;

  public static final int spinner_mode = 0x7f090527;

  public static final int spinner_network_mode = 0x7f090528;

  /**
   * The band suffix comes before the word container in spinner_security_2_4g_container
   * (0x7f09052b) but after it in spinner_security_container_5g (0x7f09052f). Both spellings are
   * distinct constants, so a name must be copied exactly.
   */
  public static final int spinner_security = 0x7f090529;

  public static final int spinner_security_2_4g = 0x7f09052a;

  public static final int spinner_security_2_4g_container = 0x7f09052b;

  public static final int spinner_security_5g = 0x7f09052c;

  public static final int spinner_security_5g_container = 0x7f09052d;

  public static final int spinner_security_container = 0x7f09052e;

  public static final int spinner_security_container_5g = 0x7f09052f;

  public static final int spinner_security_divider = 0x7f090530;

  public static final int spinner_security_divider_2_4g = 0x7f090531;

  public static final int spinner_security_divider_5g = 0x7f090532;

  public static final int spinner_sleep_after_time = 0x7f090533;

  public static final int spinner_sleep_after_time_divider = 0x7f090534;

  public static final int spinner_unit = 0x7f090535;

  public static final int spinner_wps_mode = 0x7f090536;

  public static final int spinner_wps_mode_ssid = 0x7f090537;

  public static final int splashImage = 0x7f090538;

  public static final int spline = 0x7f090539;

  public static final int splitLineV = 0x7f09053a;

  public static final int split_action_bar = 0x7f09053b;

  public static final int spread = 0x7f09053c;

  public static final int spread_inside = 0x7f09053d;

  public static final int sq_cancel_detect_button = 0x7f09053e;

  public static final int sq_content = 0x7f09053f;

  public static final int sq_detect_gif = 0x7f090540;

  public static final int sq_location = 0x7f090541;

  public static final int sq_no_record_layout = 0x7f090542;

  public static final int sq_quality = 0x7f090543;

  public static final int sq_quality_layout = 0x7f090544;

  public static final int sq_record_info_recycler_view = 0x7f090545;

  public static final int sq_start_detect_button = 0x7f090546;

  public static final int sq_subtitle = 0x7f090547;

  public static final int sq_title = 0x7f090548;

  public static final int square = 0x7f090549;

  public static final int src_atop = 0x7f09054a;

  public static final int src_in = 0x7f09054b;

  public static final int src_over = 0x7f09054c;

  public static final int ssid_2_4g_et_container = 0x7f09054d;

  public static final int ssid_5g_et_container = 0x7f09054e;

  public static final int ssid_et_container = 0x7f09054f;

  public static final int ssid_et_container_5g = 0x7f090550;

  public static final int standard = 0x7f090551;

  public static final int start = 0x7f090552;

  public static final int startHorizontal = 0x7f090553;

  public static final int startVertical = 0x7f090554;

  public static final int start_init = 0x7f090555;

  public static final int start_mesh_btn = 0x7f090556;

  public static final int start_move = 0x7f090557;

  public static final int start_padding = 0x7f090558;

  public static final int start_wps = 0x7f090559;

  public static final int staticLayout = 0x7f09055a;

  public static final int staticPostLayout = 0x7f09055b;

  public static final int static_layout = 0x7f09055c;

  public static final int status_imageview = 0x7f09055d;

  public static final int step_layout = 0x7f09055e;

  public static final int stop = 0x7f09055f;

  public static final int stretch = 0x7f090560;

  public static final int style_blink = 0x7f090561;

  public static final int style_breathe = 0x7f090562;

  public static final int style_tips = 0x7f090563;

  public static final int sub_content = 0x7f090564;

  public static final int submenuarrow = 0x7f090565;

  public static final int submit_area = 0x7f090566;

  public static final int submit_ok = 0x7f090567;

  public static final int success_layout = 0x7f090568;

  public static final int summary = 0x7f090569;

  public static final int sw_no_forwarding = 0x7f09056a;

  public static final int sw_no_forwarding_2_4g = 0x7f09056b;

  public static final int sw_no_forwarding_5g = 0x7f09056c;

  public static final int switchWidget = 0x7f09056d;

  public static final int switch_5g_optimize = 0x7f09056e;

  public static final int switch_auto_restart = 0x7f09056f;

  public static final int switch_auto_upgrade = 0x7f090570;

  public static final int switch_body_light = 0x7f090571;

  public static final int switch_data_warning = 0x7f090572;

  public static final int switch_guest_enable = 0x7f090573;

  public static final int switch_nfc_setting = 0x7f090574;

  public static final int switch_nfc_setting_content = 0x7f090575;

  public static final int switch_parent_control = 0x7f090576;

  public static final int switch_pmf_24g = 0x7f090577;

  public static final int switch_pmf_24g_guest = 0x7f090578;

  public static final int switch_pmf_5g = 0x7f090579;

  public static final int switch_sleep_wakeup = 0x7f09057a;

  public static final int switch_ztelink_log = 0x7f09057b;

  public static final int switch_ztelink_server = 0x7f09057c;

  public static final int tabMode = 0x7f09057d;

  public static final int tab_item_text = 0x7f09057e;

  public static final int tab_layout = 0x7f09057f;

  public static final int tag_accessibility_actions = 0x7f090580;

  public static final int tag_accessibility_clickable_spans = 0x7f090581;

  public static final int tag_accessibility_heading = 0x7f090582;

  public static final int tag_accessibility_pane_title = 0x7f090583;

  public static final int tag_screen_reader_focusable = 0x7f090584;

  public static final int tag_transition_group = 0x7f090585;

  public static final int tag_unhandled_key_event_manager = 0x7f090586;

  public static final int tag_unhandled_key_listeners = 0x7f090587;

  public static final int tap_24g = 0x7f090588;

  public static final int tap_5g = 0x7f090589;

  public static final int ten_phase_radio = 0x7f09058a;

  public static final int test_checkbox_android_button_tint = 0x7f09058b;

  public static final int test_checkbox_app_button_tint = 0x7f09058c;

  public static final int text = 0x7f09058d;

  public static final int text2 = 0x7f09058e;

  public static final int textEnd = 0x7f09058f;

  public static final int textSpacerNoButtons = 0x7f090590;

  public static final int textSpacerNoTitle = 0x7f090591;

  public static final int textStart = 0x7f090592;

  /**
   * textView and its textView_ extensions fill 0x7f090593 to 0x7f090623, 145 values. They all come
   * before text_delete_num at 0x7f090624 because 'V' (0x56) is below '_' (0x5F). text, text2,
   * textEnd, the textSpacer names and textStart come before them as shorter names or names with
   * lower-coded characters.
   */
  public static final int textView = 0x7f090593;

  public static final int textView_action_bar_title = 0x7f090594;

  public static final int textView_apn = 0x7f090595;

  public static final int textView_apn_size = 0x7f090596;

  public static final int textView_apn_value = 0x7f090597;

  public static final int textView_authenticate = 0x7f090598;

  public static final int textView_authenticate_value = 0x7f090599;

  public static final int textView_auto_upgrade_title = 0x7f09059a;

  public static final int textView_bind_hint = 0x7f09059b;

  public static final int textView_blacklist_device_label = 0x7f09059c;

  public static final int textView_cap_device_title = 0x7f09059d;

  public static final int textView_change_password = 0x7f09059e;

  public static final int textView_check_level = 0x7f09059f;

  public static final int textView_check_num = 0x7f0905a0;

  public static final int textView_check_state = 0x7f0905a1;

  public static final int textView_checking_timeout = 0x7f0905a2;

  public static final int textView_confirm_new_pwd_check_result = 0x7f0905a3;

  public static final int textView_connected_device_title = 0x7f0905a4;

  public static final int textView_connection_time_summary = 0x7f0905a5;

  public static final int textView_connection_time_title = 0x7f0905a6;

  public static final int textView_content = 0x7f0905a7;

  public static final int textView_country_name = 0x7f0905a8;

  public static final int textView_current_firmware_version = 0x7f0905a9;

  public static final int textView_current_version = 0x7f0905aa;

  public static final int textView_device_detail_summary = 0x7f0905ab;

  public static final int textView_device_detail_title = 0x7f0905ac;

  public static final int textView_device_imei = 0x7f0905ad;

  public static final int textView_device_location = 0x7f0905ae;

  public static final int textView_device_location_title = 0x7f0905af;

  public static final int textView_device_mac = 0x7f0905b0;

  public static final int textView_device_name = 0x7f0905b1;

  public static final int textView_device_type_summary = 0x7f0905b2;

  public static final int textView_device_type_title = 0x7f0905b3;

  public static final int textView_download_speed_unit = 0x7f0905b4;

  public static final int textView_end_time = 0x7f0905b5;

  public static final int textView_firmware_version_summary = 0x7f0905b6;

  public static final int textView_forget_code = 0x7f0905b7;

  public static final int textView_forget_pwd = 0x7f0905b8;

  public static final int textView_four_sub_ip_a = 0x7f0905b9;

  public static final int textView_four_sub_ip_b = 0x7f0905ba;

  public static final int textView_four_sub_ip_c = 0x7f0905bb;

  public static final int textView_four_sub_ip_d = 0x7f0905bc;

  public static final int textView_four_sub_link_num_a = 0x7f0905bd;

  public static final int textView_four_sub_link_num_b = 0x7f0905be;

  public static final int textView_four_sub_link_num_c = 0x7f0905bf;

  public static final int textView_four_sub_link_num_d = 0x7f0905c0;

  public static final int textView_hardware_version_summary = 0x7f0905c1;

  public static final int textView_imei_number_summary = 0x7f0905c2;

  public static final int textView_imsi_number_summary = 0x7f0905c3;

  public static final int textView_ip_address = 0x7f0905c4;

  public static final int textView_ip_summary = 0x7f0905c5;

  public static final int textView_ip_title = 0x7f0905c6;

  public static final int textView_item_content = 0x7f0905c7;

  public static final int textView_last_update_time = 0x7f0905c8;

  public static final int textView_limit_end_time_summary = 0x7f0905c9;

  public static final int textView_limit_start_time_summary = 0x7f0905ca;

  public static final int textView_location = 0x7f0905cb;

  public static final int textView_location_summary = 0x7f0905cc;

  public static final int textView_location_title = 0x7f0905cd;

  public static final int textView_log_off = 0x7f0905ce;

  public static final int textView_mac_summary = 0x7f0905cf;

  public static final int textView_mac_title = 0x7f0905d0;

  public static final int textView_main_node_ip = 0x7f0905d1;

  public static final int textView_main_node_link_num = 0x7f0905d2;

  public static final int textView_mesh_info_title = 0x7f0905d3;

  public static final int textView_mesh_status = 0x7f0905d4;

  public static final int textView_mesh_tip_1 = 0x7f0905d5;

  public static final int textView_mesh_tip_2 = 0x7f0905d6;

  public static final int textView_mesh_tip_3 = 0x7f0905d7;

  public static final int textView_mode = 0x7f0905d8;

  public static final int textView_model_name_summary = 0x7f0905d9;

  public static final int textView_name = 0x7f0905da;

  public static final int textView_new_name_title = 0x7f0905db;

  public static final int textView_new_pwd_check_result = 0x7f0905dc;

  public static final int textView_new_pwd_confirm_title = 0x7f0905dd;

  public static final int textView_new_pwd_title = 0x7f0905de;

  public static final int textView_new_version_code = 0x7f0905df;

  public static final int textView_new_version_desc_summary = 0x7f0905e0;

  public static final int textView_new_version_desc_title = 0x7f0905e1;

  public static final int textView_new_version_title = 0x7f0905e2;

  public static final int textView_offline_device_label = 0x7f0905e3;

  public static final int textView_old_pwd_title = 0x7f0905e4;

  public static final int textView_one_sub_ip = 0x7f0905e5;

  public static final int textView_one_sub_link_num = 0x7f0905e6;

  public static final int textView_online_device_label = 0x7f0905e7;

  public static final int textView_online_time_summary = 0x7f0905e8;

  public static final int textView_package_size = 0x7f0905e9;

  public static final int textView_parent_control_summary = 0x7f0905ea;

  public static final int textView_parent_control_title = 0x7f0905eb;

  public static final int textView_password = 0x7f0905ec;

  public static final int textView_password_value = 0x7f0905ed;

  public static final int textView_pbc_tip_1 = 0x7f0905ee;

  public static final int textView_pbc_tip_2 = 0x7f0905ef;

  public static final int textView_pbc_tip_title = 0x7f0905f0;

  public static final int textView_pdp_type = 0x7f0905f1;

  public static final int textView_pdp_type_value = 0x7f0905f2;

  public static final int textView_phone_number_summary = 0x7f0905f3;

  public static final int textView_pin_tip_1 = 0x7f0905f4;

  public static final int textView_pin_tip_2 = 0x7f0905f5;

  public static final int textView_pin_tip_3 = 0x7f0905f6;

  public static final int textView_pin_tip_title = 0x7f0905f7;

  public static final int textView_profile = 0x7f0905f8;

  public static final int textView_profile_value = 0x7f0905f9;

  public static final int textView_pwd_title = 0x7f0905fa;

  public static final int textView_record_number = 0x7f0905fb;

  public static final int textView_repeat = 0x7f0905fc;

  public static final int textView_start_time = 0x7f0905fd;

  public static final int textView_status_summary = 0x7f0905fe;

  public static final int textView_status_title = 0x7f0905ff;

  public static final int textView_sub_device_title = 0x7f090600;

  public static final int textView_three_sub_ip_b = 0x7f090601;

  public static final int textView_three_sub_ip_c = 0x7f090602;

  public static final int textView_time = 0x7f090603;

  public static final int textView_time_left = 0x7f090604;

  public static final int textView_title = 0x7f090605;

  public static final int textView_tree_sub_ip_a = 0x7f090606;

  public static final int textView_tree_sub_link_num_a = 0x7f090607;

  public static final int textView_tree_sub_link_num_b = 0x7f090608;

  public static final int textView_tree_sub_link_num_c = 0x7f090609;

  public static final int textView_two_sub_ip_a = 0x7f09060a;

  public static final int textView_two_sub_ip_b = 0x7f09060b;

  public static final int textView_two_sub_link_num_a = 0x7f09060c;

  public static final int textView_two_sub_link_num_b = 0x7f09060d;

  public static final int textView_type_summary = 0x7f09060e;

  public static final int textView_type_title = 0x7f09060f;

  public static final int textView_update_time_summary_in_detail = 0x7f090610;

  public static final int textView_update_time_summary_in_latest = 0x7f090611;

  public static final int textView_upload_speed_unit = 0x7f090612;

  public static final int textView_used_traffic_summary = 0x7f090613;

  public static final int textView_used_traffic_title = 0x7f090614;

  public static final int textView_user = 0x7f090615;

  public static final int textView_user_name = 0x7f090616;

  public static final int textView_user_value = 0x7f090617;

  public static final int textView_username_title = 0x7f090618;

  public static final int textView_version = 0x7f090619;

  public static final int textView_wan3_ip_address_summary = 0x7f09061a;

  public static final int textView_wan3_ipv6_address_summary = 0x7f09061b;

  public static final int textView_wan4_ip_address_summary = 0x7f09061c;

  public static final int textView_wan4_ipv6_address_summary = 0x7f09061d;

  public static final int textView_wan_ip_address_summary = 0x7f09061e;

  public static final int textView_wan_ipv6_address_summary = 0x7f09061f;

  public static final int textView_week = 0x7f090620;

  public static final int textView_wps_pin_check_result = 0x7f090621;

  public static final int textView_wps_tip = 0x7f090622;

  public static final int textView_wrong_password = 0x7f090623;

  public static final int text_delete_num = 0x7f090624;

  public static final int text_detecting = 0x7f090625;

  public static final int text_input_end_icon = 0x7f090626;

  public static final int text_input_start_icon = 0x7f090627;

  public static final int text_switch_body_light = 0x7f090628;

  /**
   * The textinput_ names come after text_switch_body_light (0x7f090628) because, after "text", '_'
   * (0x5F) sorts below 'i' (0x69).
   */
  public static final int textinput_counter = 0x7f090629;

  public static final int textinput_error = 0x7f09062a;

  public static final int textinput_helper_text = 0x7f09062b;

  public static final int textinput_placeholder = 0x7f09062c;

  public static final int textinput_prefix_text = 0x7f09062d;

  public static final int textinput_suffix_text = 0x7f09062e;

  /**
   * textview1 to textview3 (0x7f09062f to 0x7f090631) are far from the camel-case textView run:
   * lowercase 'v' (0x76) sorts after 'i', while 'V' sorts before '_'.
   */
  public static final int textview1 = 0x7f09062f;

  public static final int textview2 = 0x7f090630;

  public static final int textview3 = 0x7f090631;

  public static final int textview_diagnosis = 0x7f090632;

  public static final int textview_optimize = 0x7f090633;

  public static final int third_step_layout = 0x7f090634;

  public static final int three_hour = 0x7f090635;

  public static final int three_phase_radio = 0x7f090636;

  public static final int time = 0x7f090637;

  public static final int timePickerLayout = 0x7f090638;

  public static final int time_count_title = 0x7f090639;

  public static final int time_occurrence = 0x7f09063a;

  public static final int time_occurrence_title = 0x7f09063b;

  public static final int time_picker_view = 0x7f09063c;

  public static final int time_state = 0x7f09063d;

  public static final int title = 0x7f09063e;

  public static final int titleDividerNoCustom = 0x7f09063f;

  public static final int title_template = 0x7f090640;

  public static final int title_tv = 0x7f090641;

  public static final int toggle = 0x7f090642;

  public static final int toggleButton_new_pwd = 0x7f090643;

  public static final int toggleButton_new_pwd_confirm = 0x7f090644;

  public static final int toggleButton_old_pwd = 0x7f090645;

  public static final int toggleButton_pwd = 0x7f090646;

  public static final int toggle_admin_password = 0x7f090647;

  public static final int toggle_hide_cable_pppoe_password = 0x7f090648;

  public static final int toggle_hide_confirm_new_pin = 0x7f090649;

  public static final int toggle_hide_new_pin = 0x7f09064a;

  public static final int toggle_hide_old_pin = 0x7f09064b;

  public static final int toggle_hide_password = 0x7f09064c;

  public static final int toggle_hide_password_2_4g = 0x7f09064d;

  public static final int toggle_hide_password_5g = 0x7f09064e;

  public static final int toggle_hide_password_dns = 0x7f09064f;

  public static final int toggle_hide_pin = 0x7f090650;

  public static final int toggle_hide_puk = 0x7f090651;

  public static final int tool_container = 0x7f090652;

  public static final int toolbar = 0x7f090653;

  public static final int top = 0x7f090654;

  public static final int topPanel = 0x7f090655;

  public static final int top_padding = 0x7f090656;

  public static final int topbar_right_cb = 0x7f090657;

  public static final int topbar_right_iv = 0x7f090658;

  public static final int topbar_right_iv2 = 0x7f090659;

  public static final int topbar_right_tv = 0x7f09065a;

  public static final int topology_container = 0x7f09065b;

  public static final int topology_icon = 0x7f09065c;

  public static final int touch_outside = 0x7f09065d;

  public static final int tp = 0x7f09065e;

  public static final int transfer_percent = 0x7f09065f;

  public static final int transfer_progressbar = 0x7f090660;

  public static final int transitionToEnd = 0x7f090661;

  public static final int transitionToStart = 0x7f090662;

  public static final int transition_current_scene = 0x7f090663;

  public static final int transition_layout_save = 0x7f090664;

  public static final int transition_position = 0x7f090665;

  public static final int transition_scene_layoutid_cache = 0x7f090666;

  public static final int transition_transform = 0x7f090667;

  public static final int triangle = 0x7f090668;

  public static final int tv = 0x7f090669;

  /**
   * The tv_ names run from 0x7f09066a to 0x7f0906cf, 102 values. The only one with a digit after
   * the underscore, tv_5g_optimize_title, comes first because '5' (0x35) is below every lowercase
   * letter.
   */
  public static final int tv_5g_optimize_title = 0x7f09066a;

  public static final int tv_access_time_label = 0x7f09066b;

  public static final int tv_admin_password_tips = 0x7f09066c;

  public static final int tv_alert_max = 0x7f09066d;

  public static final int tv_alert_min = 0x7f09066e;

  public static final int tv_auto_restart = 0x7f09066f;

  public static final int tv_battery_percent = 0x7f090670;

  public static final int tv_buffer_time = 0x7f090671;

  public static final int tv_cable_connection_type_label = 0x7f090672;

  public static final int tv_cable_dns_label = 0x7f090673;

  public static final int tv_cable_static_backup_dns_label = 0x7f090674;

  public static final int tv_cable_static_default_gateway_label = 0x7f090675;

  public static final int tv_cable_static_ip_label = 0x7f090676;

  public static final int tv_cable_static_ip_mask_label = 0x7f090677;

  public static final int tv_cable_static_preferred_dns_label = 0x7f090678;

  public static final int tv_category_2_4_g = 0x7f090679;

  public static final int tv_category_5g = 0x7f09067a;

  public static final int tv_code = 0x7f09067b;

  public static final int tv_confirm_new_pin_error = 0x7f09067c;

  public static final int tv_current_seek = 0x7f09067d;

  public static final int tv_current_seek_value = 0x7f09067e;

  public static final int tv_data_available = 0x7f09067f;

  public static final int tv_data_daily_used_label = 0x7f090680;

  public static final int tv_data_plan_total = 0x7f090681;

  public static final int tv_data_plan_unit = 0x7f090682;

  public static final int tv_data_today_used = 0x7f090683;

  public static final int tv_data_today_used_unit = 0x7f090684;

  public static final int tv_data_used = 0x7f090685;

  public static final int tv_data_used_label = 0x7f090686;

  public static final int tv_data_used_unit = 0x7f090687;

  public static final int tv_device_name = 0x7f090688;

  public static final int tv_dns_error = 0x7f090689;

  public static final int tv_download_speed = 0x7f09068a;

  public static final int tv_end_time_name = 0x7f09068b;

  public static final int tv_end_time_value = 0x7f09068c;

  public static final int tv_gateway_error = 0x7f09068d;

  public static final int tv_hash_code_error = 0x7f09068e;

  public static final int tv_hash_code_label = 0x7f09068f;

  public static final int tv_ip_error = 0x7f090690;

  public static final int tv_ip_mask_error = 0x7f090691;

  public static final int tv_item = 0x7f090692;

  public static final int tv_letter = 0x7f090693;

  public static final int tv_loading = 0x7f090694;

  public static final int tv_login = 0x7f090695;

  public static final int tv_max_connections_label = 0x7f090696;

  public static final int tv_max_connections_label_5g = 0x7f090697;

  public static final int tv_mesh_status = 0x7f090698;

  public static final int tv_message = 0x7f090699;

  public static final int tv_mobile_network_list_label = 0x7f09069a;

  public static final int tv_name = 0x7f09069b;

  public static final int tv_network_connection_state = 0x7f09069c;

  public static final int tv_network_mode = 0x7f09069d;

  public static final int tv_network_provider = 0x7f09069e;

  public static final int tv_network_tip = 0x7f09069f;

  public static final int tv_network_type = 0x7f0906a0;

  public static final int tv_nfc_setting_tile = 0x7f0906a1;

  public static final int tv_no_sim = 0x7f0906a2;

  public static final int tv_old_pin_confirm_error = 0x7f0906a3;

  public static final int tv_password = 0x7f0906a4;

  public static final int tv_password_2_4g_error = 0x7f0906a5;

  public static final int tv_password_2_4g_label = 0x7f0906a6;

  public static final int tv_password_5g_error = 0x7f0906a7;

  public static final int tv_password_5g_label = 0x7f0906a8;

  public static final int tv_password_error = 0x7f0906a9;

  public static final int tv_password_error_5g = 0x7f0906aa;

  public static final int tv_password_forget = 0x7f0906ab;

  public static final int tv_password_label = 0x7f0906ac;

  public static final int tv_password_label_5g = 0x7f0906ad;

  public static final int tv_pin_confirm_error = 0x7f0906ae;

  public static final int tv_pin_confirm_tips = 0x7f0906af;

  public static final int tv_primary_dns_error = 0x7f0906b0;

  public static final int tv_puk_confirm_error = 0x7f0906b1;

  public static final int tv_puk_confirm_tips = 0x7f0906b2;

  public static final int tv_puk_confirm_warning = 0x7f0906b3;

  public static final int tv_restart_date = 0x7f0906b4;

  public static final int tv_restart_mode = 0x7f0906b5;

  public static final int tv_restart_mode_tip = 0x7f0906b6;

  public static final int tv_restart_name = 0x7f0906b7;

  public static final int tv_restart_time = 0x7f0906b8;

  public static final int tv_secondary_dns_error = 0x7f0906b9;

  public static final int tv_security_5g_label = 0x7f0906ba;

  public static final int tv_security_label = 0x7f0906bb;

  public static final int tv_security_label_5g = 0x7f0906bc;

  public static final int tv_sleep_name = 0x7f0906bd;

  public static final int tv_sleep_time = 0x7f0906be;

  public static final int tv_sleep_wakeup = 0x7f0906bf;

  public static final int tv_ssid_5g_label = 0x7f0906c0;

  public static final int tv_ssid_label = 0x7f0906c1;

  public static final int tv_ssid_label_5g = 0x7f0906c2;

  public static final int tv_start_time_name = 0x7f0906c3;

  public static final int tv_start_time_value = 0x7f0906c4;

  public static final int tv_switch_title = 0x7f0906c5;

  public static final int tv_tip = 0x7f0906c6;

  public static final int tv_title = 0x7f0906c7;

  public static final int tv_total_data_used = 0x7f0906c8;

  public static final int tv_upload_speed = 0x7f0906c9;

  public static final int tv_wakeup_name = 0x7f0906ca;

  public static final int tv_wakeup_time = 0x7f0906cb;

  public static final int tv_wifi_name = 0x7f0906cc;

  public static final int tv_wifi_password_tips = 0x7f0906cd;

  public static final int tv_wifi_password_tips_5g = 0x7f0906ce;

  public static final int tv_wifi_status = 0x7f0906cf;

  public static final int twelve_phase_radio = 0x7f0906d0;

  public static final int two_hour = 0x7f0906d1;

  public static final int two_phase_radio = 0x7f0906d2;

  public static final int unchecked = 0x7f0906d3;

  public static final int uniform = 0x7f0906d4;

  public static final int unlabeled = 0x7f0906d5;

  public static final int up = 0x7f0906d6;

  public static final int up_label_wire = 0x7f0906d7;

  public static final int up_label_wire2 = 0x7f0906d8;

  public static final int up_wire_indicator = 0x7f0906d9;

  public static final int up_wire_indicator2 = 0x7f0906da;

  public static final int up_wired_speed = 0x7f0906db;

  public static final int up_wired_speed2 = 0x7f0906dc;

  public static final int up_wired_speed_unit = 0x7f0906dd;

  public static final int up_wired_speed_unit2 = 0x7f0906de;

  public static final int up_wireless_indicator = 0x7f0906df;

  public static final int up_wireless_speed = 0x7f0906e0;

  public static final int up_wireless_speed_unit = 0x7f0906e1;

  public static final int upload_indicator = 0x7f0906e2;

  public static final int upload_label_container = 0x7f0906e3;

  public static final int upload_label_container1 = 0x7f0906e4;

  public static final int upload_label_container2 = 0x7f0906e5;

  public static final int upload_label_wireless = 0x7f0906e6;

  public static final int upload_speed_label = 0x7f0906e7;

  public static final int upload_up_rate = 0x7f0906e8;

  public static final int useLogo = 0x7f0906e9;

  public static final int user_guide_list = 0x7f0906ea;

  public static final int user_img_add = 0x7f0906eb;

  public static final int username = 0x7f0906ec;

  public static final int username_icon = 0x7f0906ed;

  /**
   * vPager sits before value_connect_device because 'P' (0x50) is below 'a' (0x61).
   */
  public static final int vPager = 0x7f0906ee;

  public static final int value_connect_device = 0x7f0906ef;

  public static final int veri_code_et = 0x7f0906f0;

  public static final int veri_code_lyt = 0x7f0906f1;

  public static final int video_view = 0x7f0906f2;

  public static final int viewText = 0x7f0906f3;

  public static final int view_divider = 0x7f0906f4;

  public static final int view_divider1 = 0x7f0906f5;

  public static final int view_divider2 = 0x7f0906f6;

  public static final int view_divider3 = 0x7f0906f7;

  public static final int view_divider4 = 0x7f0906f8;

  public static final int view_divider5 = 0x7f0906f9;

  public static final int view_idu = 0x7f0906fa;

  public static final int view_line = 0x7f0906fb;

  public static final int view_mode_auto = 0x7f0906fc;

  public static final int view_mode_standard = 0x7f0906fd;

  public static final int view_odu = 0x7f0906fe;

  public static final int view_offset_helper = 0x7f0906ff;

  /**
   * view_pager is the first value whose low 16 bits reach 0x0700; view_offset_helper before it is
   * 0x7f0906ff.
   */
  public static final int view_pager = 0x7f090700;

  public static final int viewfinder_view = 0x7f090701;

  public static final int viewpolicy = 0x7f090702;

  public static final int visible = 0x7f090703;

  public static final int visible_removing_fragment_view_tag = 0x7f090704;

  public static final int wake_sleep_tips = 0x7f090705;

  /**
   * wifi_24g (0x7f090706) and wifi_5g (0x7f09070b) are separated by the wifi_24g_ label names,
   * because a shorter stem sorts first and '2' sorts below '5'.
   */
  public static final int wifi_24g = 0x7f090706;

  public static final int wifi_24g_connection_band_lable = 0x7f090707;

  public static final int wifi_24g_connection_frequency_lable = 0x7f090708;

  public static final int wifi_24g_connection_lable = 0x7f090709;

  public static final int wifi_24g_network_mode_lable = 0x7f09070a;

  public static final int wifi_5g = 0x7f09070b;

  public static final int wifi_5g_main_lable = 0x7f09070c;

  public static final int wifi_5g_optimize_container = 0x7f09070d;

  public static final int wifi_5g_optimize_tip = 0x7f09070e;

  public static final int wifi_ddns_lable = 0x7f09070f;

  /**
   * wifi_name, wifi_name_24g and wifi_name_5g take 0x7f090710 to 0x7f090712, following the same
   * rule of bare stem first, then the '2' suffix before the '5'.
   */
  public static final int wifi_name = 0x7f090710;

  public static final int wifi_name_24g = 0x7f090711;

  public static final int wifi_name_5g = 0x7f090712;

  public static final int wifi_now = 0x7f090713;

  public static final int wifi_num = 0x7f090714;

  public static final int wifi_off_layout = 0x7f090715;

  public static final int wifi_pwd_24g = 0x7f090716;

  public static final int wifi_pwd_5g = 0x7f090717;

  public static final int wifi_restart_tv = 0x7f090718;

  public static final int wifi_status_container = 0x7f090719;

  public static final int wifi_status_textview = 0x7f09071a;

  public static final int wifi_status_view = 0x7f09071b;

  public static final int wifi_strength_indicator_index = 0x7f09071c;

  public static final int wired_indicator = 0x7f09071d;

  public static final int wired_indicator1 = 0x7f09071e;

  public static final int withText = 0x7f09071f;

  public static final int withinBounds = 0x7f090720;

  public static final int wrap = 0x7f090721;

  public static final int wrap_content = 0x7f090722;

  public static final int wrong_case = 0x7f090723;

  /**
   * Last and highest constant, 0x7f090724, which is 2131298084 in decimal. Its low bits, 0x724 =
   * 1828, are its zero-based position, so the table holds 1829 constants. Under the one-step
   * pattern, a new name sorting after wrong_info would take 0x7f090725.
   */
  public static final int wrong_info = 0x7f090724;
}
