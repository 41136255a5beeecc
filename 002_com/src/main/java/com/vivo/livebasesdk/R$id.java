package com.vivo.livebasesdk;

/**
 * Each constant is a view ID with type byte 0x09, used as a key for findViewById and view tags. It
 * is not a view or an index. findViewById returns null when the inflated hierarchy has no view
 * with that ID.
 */
public final class R$id {

  /**
   * Constant IDs here are inlined into callers by javac, so a changed value only takes effect in
   * recompiled code.
   */
  public static final int accessibility_action_clickable_span = 0x7f09002e;
  /**
   * The 32 custom action IDs are ordered by name as text, so _10 to _19 come before _2. The suffix
   * therefore does not map linearly to the value. For example, _1 is 0x7f090030 but _2 is
   * 0x7f09003b, not 0x7f090031.
   */
  public static final int accessibility_custom_action_0 = 0x7f09002f;
  public static final int accessibility_custom_action_1 = 0x7f090030;
  public static final int accessibility_custom_action_10 = 0x7f090031;
  public static final int accessibility_custom_action_11 = 0x7f090032;
  public static final int accessibility_custom_action_12 = 0x7f090033;
  public static final int accessibility_custom_action_13 = 0x7f090034;
  public static final int accessibility_custom_action_14 = 0x7f090035;
  public static final int accessibility_custom_action_15 = 0x7f090036;
  public static final int accessibility_custom_action_16 = 0x7f090037;
  public static final int accessibility_custom_action_17 = 0x7f090038;
  public static final int accessibility_custom_action_18 = 0x7f090039;
  public static final int accessibility_custom_action_19 = 0x7f09003a;
  public static final int accessibility_custom_action_2 = 0x7f09003b;
  public static final int accessibility_custom_action_20 = 0x7f09003c;
  public static final int accessibility_custom_action_21 = 0x7f09003d;
  public static final int accessibility_custom_action_22 = 0x7f09003e;
  public static final int accessibility_custom_action_23 = 0x7f09003f;
  public static final int accessibility_custom_action_24 = 0x7f090040;
  public static final int accessibility_custom_action_25 = 0x7f090041;
  public static final int accessibility_custom_action_26 = 0x7f090042;
  public static final int accessibility_custom_action_27 = 0x7f090043;
  public static final int accessibility_custom_action_28 = 0x7f090044;
  public static final int accessibility_custom_action_29 = 0x7f090045;
  public static final int accessibility_custom_action_3 = 0x7f090046;
  public static final int accessibility_custom_action_30 = 0x7f090047;
  public static final int accessibility_custom_action_31 = 0x7f090048;
  public static final int accessibility_custom_action_4 = 0x7f090049;
  public static final int accessibility_custom_action_5 = 0x7f09004a;
  public static final int accessibility_custom_action_6 = 0x7f09004b;
  public static final int accessibility_custom_action_7 = 0x7f09004c;
  public static final int accessibility_custom_action_8 = 0x7f09004d;
  public static final int accessibility_custom_action_9 = 0x7f09004e;
  public static final int action_bar = 0x7f090074;
  public static final int action_bar_activity_content = 0x7f090075;
  public static final int action_bar_container = 0x7f090076;
  public static final int action_bar_root = 0x7f090078;
  public static final int action_bar_spinner = 0x7f090079;
  public static final int action_bar_subtitle = 0x7f09007a;
  public static final int action_bar_title = 0x7f09007b;
  public static final int action_container = 0x7f09007c;
  public static final int action_context_bar = 0x7f09007d;
  public static final int action_divider = 0x7f09007e;
  public static final int action_image = 0x7f09007f;
  public static final int action_menu_divider = 0x7f090080;
  public static final int action_menu_presenter = 0x7f090081;
  public static final int action_mode_bar = 0x7f090082;
  public static final int action_mode_bar_stub = 0x7f090083;
  public static final int action_mode_close_button = 0x7f090084;
  public static final int action_text = 0x7f090085;
  public static final int actions = 0x7f090087;
  public static final int activity_chooser_view_content = 0x7f090090;
  public static final int add = 0x7f090091;
  public static final int alertTitle = 0x7f0900fe;
  public static final int async = 0x7f090142;
  public static final int blocking = 0x7f090200;
  public static final int bottom = 0x7f090221;
  public static final int btn_exit = 0x7f090259;
  public static final int btn_pause = 0x7f09025e;
  public static final int btn_play = 0x7f09025f;
  public static final int buttonPanel = 0x7f09026c;
  public static final int capture_layout = 0x7f09028c;
  public static final int checkbox = 0x7f0902f9;
  public static final int checked = 0x7f0902fb;
  public static final int chronometer = 0x7f090307;
  public static final int comment_loading_text = 0x7f090355;
  public static final int content = 0x7f0903b1;
  public static final int contentPanel = 0x7f0903b4;
  public static final int current_play_position = 0x7f090427;
  public static final int custom = 0x7f090428;
  public static final int customPanel = 0x7f090429;
  public static final int decor_content_parent = 0x7f090443;
  public static final int default_activity_button = 0x7f090447;
  public static final int default_error_view = 0x7f09044c;
  /**
   * This field is a blank final, assigned in the static block below rather than at its
   * declaration, so it is not a constant expression. javac does not inline it, and it cannot
   * appear as a switch case label or annotation value; compare it with if/else instead. The same
   * holds for live_main_viewpage, video_container and video_root.
   */
  public static final int detail_view_pager;
  public static final int dialog_button = 0x7f0904bb;
  public static final int drawer_layout = 0x7f0904f0;
  public static final int edit_query = 0x7f090509;
  public static final int end = 0x7f09051a;
  public static final int err_btn = 0x7f090525;
  public static final int err_msg = 0x7f090526;
  public static final int err_pct = 0x7f090527;
  public static final int expand_activities_button = 0x7f090555;
  public static final int expanded_menu = 0x7f090559;
  public static final int forever = 0x7f0905e7;
  public static final int full_screen_play = 0x7f090614;
  public static final int full_sreen_container = 0x7f09061b;
  public static final int group_divider = 0x7f090665;
  public static final int home = 0x7f0906a5;
  public static final int icon = 0x7f0906de;
  public static final int icon_group = 0x7f0906e6;
  public static final int image = 0x7f0906fc;
  public static final int info = 0x7f090743;
  public static final int italic = 0x7f09077c;
  public static final int item_touch_helper_previous_elevation = 0x7f09078b;
  public static final int left = 0x7f090841;
  /**
   * Field order does not affect values. This ID is 0x7f0908c5, set in the static block, even
   * though it sits between entries near 0x7f090841 and 0x7f090868.
   */
  public static final int live_main_viewpage;
  public static final int lib_header_divider = 0x7f090868;
  public static final int lib_iv_error_logo = 0x7f090869;
  public static final int lib_layout_header = 0x7f09086a;
  public static final int lib_layout_network_error = 0x7f09086b;
  public static final int lib_layout_network_error_stub = 0x7f09086c;
  public static final int lib_layout_refresh = 0x7f09086d;
  public static final int lib_ll_report_retry = 0x7f09086e;
  public static final int lib_nested_content = 0x7f09086f;
  public static final int lib_rl_header_with_bar = 0x7f090870;
  public static final int lib_status_bar = 0x7f090871;
  public static final int lib_tv_back = 0x7f090872;
  public static final int lib_tv_header_title = 0x7f090873;
  public static final int lib_tv_main_tips = 0x7f090874;
  public static final int lib_tv_report = 0x7f090875;
  public static final int lib_tv_retry = 0x7f090876;
  public static final int lib_tv_sub_tips = 0x7f090877;
  public static final int line1 = 0x7f090885;
  public static final int line3 = 0x7f090887;
  public static final int listMode = 0x7f090894;
  public static final int list_item = 0x7f090899;
  public static final int load_more_text = 0x7f090902;
  public static final int message = 0x7f0909c8;
  public static final int multiply = 0x7f090a34;
  public static final int none = 0x7f090ab5;
  public static final int normal = 0x7f090ab7;
  public static final int notification_background = 0x7f090acc;
  public static final int notification_main_column = 0x7f090acd;
  public static final int notification_main_column_container = 0x7f090ace;
  public static final int off = 0x7f090ada;
  public static final int on = 0x7f090af3;
  public static final int parentPanel = 0x7f090b83;
  public static final int play_progress = 0x7f090bf1;
  public static final int player_content_frame = 0x7f090bf6;
  public static final int player_controller_placeholder = 0x7f090bf7;
  public static final int player_overlay = 0x7f090bf8;
  public static final int player_title = 0x7f090bfe;
  public static final int progress_circular = 0x7f090c87;
  public static final int progress_horizontal = 0x7f090c89;
  public static final int radio = 0x7f090ce5;
  public static final int right = 0x7f090d88;
  public static final int right_icon = 0x7f090d9a;
  public static final int right_side = 0x7f090db0;
  public static final int root_view = 0x7f090dec;
  public static final int screen = 0x7f090e17;
  public static final int scrollIndicatorDown = 0x7f090e1b;
  public static final int scrollIndicatorUp = 0x7f090e1c;
  public static final int scrollView = 0x7f090e1d;
  public static final int search_badge = 0x7f090e31;
  public static final int search_bar = 0x7f090e32;
  public static final int search_button = 0x7f090e36;
  public static final int search_close_btn = 0x7f090e39;
  public static final int search_edit_frame = 0x7f090e3c;
  public static final int search_go_btn = 0x7f090e41;
  public static final int search_mag_icon = 0x7f090e58;
  public static final int search_plate = 0x7f090e5f;
  public static final int search_src_text = 0x7f090e66;
  public static final int search_voice_btn = 0x7f090e78;
  public static final int select_dialog_listview = 0x7f090ea5;
  public static final int short_video_detail = 0x7f090f6e;
  public static final int short_video_feeds = 0x7f090f6f;
  public static final int shortcut = 0x7f090f70;
  public static final int small_video_detail = 0x7f090f98;
  public static final int spacer = 0x7f090ff8;
  public static final int split_action_bar = 0x7f091004;
  public static final int src_atop = 0x7f091009;
  public static final int src_in = 0x7f09100a;
  public static final int src_over = 0x7f09100b;
  public static final int start = 0x7f091010;
  public static final int submenuarrow = 0x7f091075;
  public static final int submit_area = 0x7f091076;
  public static final int swipe_load_more_footer = 0x7f09108b;
  public static final int tabMode = 0x7f091099;
  public static final int tag_accessibility_actions = 0x7f0910b0;
  public static final int tag_accessibility_clickable_spans = 0x7f0910b1;
  public static final int tag_accessibility_heading = 0x7f0910b2;
  public static final int tag_accessibility_pane_title = 0x7f0910b3;
  public static final int tag_screen_reader_focusable = 0x7f0910d9;
  public static final int tag_transition_group = 0x7f0910df;
  public static final int tag_unhandled_key_event_manager = 0x7f0910e0;
  public static final int tag_unhandled_key_listeners = 0x7f0910e1;
  public static final int text = 0x7f0910f0;
  public static final int text2 = 0x7f0910f2;
  public static final int textSpacerNoButtons = 0x7f0910f6;
  public static final int textSpacerNoTitle = 0x7f0910f7;
  public static final int time = 0x7f091120;
  public static final int title = 0x7f09113b;
  public static final int titleDividerNoCustom = 0x7f09113f;
  public static final int title_template = 0x7f091165;
  public static final int top = 0x7f091174;
  public static final int topPanel = 0x7f091175;
  public static final int total_play_duration = 0x7f0911cf;
  public static final int track_select = 0x7f0911d1;
  public static final int tv_live_tag = 0x7f09123f;
  public static final int unchecked = 0x7f0912bd;
  public static final int uniform = 0x7f0912be;
  public static final int up = 0x7f0912c4;
  public static final int up_list = 0x7f0912c5;
  /**
   * video_container (0x7f091314) and video_root (0x7f091336) are assigned in the static block.
   * Reading either one runs class initialization first.
   */
  public static final int video_container;
  public static final int video_cover = 0x7f091315;
  public static final int video_root;
  public static final int videostream_container = 0x7f09133e;
  public static final int vivoliveBaseline = 0x7f0913d2;
  public static final int vivoliveBottom = 0x7f0913d3;
  public static final int wrap_content = 0x7f09146e;

  static {
    // Java requires each blank static final to be assigned exactly once in this block. Dropping or
    // duplicating an assignment fails compilation, and the values are fixed once the class is
    // initialized.
    detail_view_pager = 0x7f09049d;
    live_main_viewpage = 0x7f0908c5;
    video_container = 0x7f091314;
    video_root = 0x7f091336;
  }

  /**
   * The private constructor keeps the ID holder from being instantiated.
   */
  private R$id() {
  }
}
