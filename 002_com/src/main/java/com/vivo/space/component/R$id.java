package com.vivo.space.component;

/**
 * Holds the integer ids that views in this component's layouts are looked up by. Each value must
 * equal the id the app's resource table assigns to the same name. If one is edited here and not
 * there, a lookup returns the wrong view, or none.
 */
public final class R$id {
   /**
    * Every field is a static final int with a constant initializer, so Java copies the value into
    * each class that reads it. After a value changes, every class that uses it must be recompiled,
    * or it keeps looking up the old number.
    */
   public static final int add_poster = 2131296411;
   public static final int address_lack_icon = 2131296422;
   public static final int address_lack_prompt = 2131296423;
   public static final int cancel_btn = 2131296895;
   public static final int cancel_layout = 2131296898;
   public static final int commit_button_tv = 2131297132;
   public static final int confirm = 2131297186;
   public static final int create_address_btn = 2131297273;
   public static final int delete = 2131297368;
   public static final int edit = 2131297534;
   public static final int face_but = 2131297638;
   public static final int face_image = 2131297639;
   public static final int face_title = 2131297640;
   public static final int face_vp = 2131297641;
   public static final int finish_tv = 2131297712;
   public static final int gift_check = 2131297847;
   public static final int icon = 2131298014;
   public static final int image = 2131298044;
   public static final int image_close = 2131298051;
   public static final int image_poster = 2131298069;
   public static final int indicator_view = 2131298114;
   public static final int input_area = 2131298119;
   public static final int input_face_indicator = 2131298129;
   public static final int layout = 2131298260;
   public static final int layout_bottom = 2131298272;
   public static final int layout_items = 2131298313;
   public static final int layout_sheet_title = 2131298351;
   public static final int left_line = 2131298392;
   public static final int linkAddress = 2131298449;
   public static final int linkAlt = 2131298450;
   public static final int list_footer_content = 2131298453;
   public static final int list_footer_label_view = 2131298454;
   public static final int list_footer_progressbar = 2131298455;
   public static final int lottie_test = 2131298651;
   public static final int member_qr_code = 2131298751;
   public static final int member_qr_code_layout = 2131298752;
   public static final int member_qr_text = 2131298753;
   public static final int message = 2131298760;
   public static final int message_parent_layout = 2131298772;
   public static final int name = 2131298874;
   public static final int notfication_cancel = 2131299013;
   public static final int notfication_sure = 2131299014;
   public static final int notification_background = 2131299020;
   public static final int pager_indicator = 2131299198;
   public static final int pager_indicator_layout = 2131299199;
   public static final int picker_city = 2131299301;
   public static final int picker_province = 2131299302;
   public static final int place_view = 2131299306;
   public static final int poster = 2131299365;
   public static final int poster_container = 2131299366;
   public static final int progressbar = 2131299478;
   public static final int publish_link = 2131299488;
   public static final int publish_loading_view = 2131299489;
   public static final int pull_header_content = 2131299490;
   public static final int pull_load_small_v = 2131299492;
   public static final int pull_load_text = 2131299493;
   public static final int right_line = 2131299742;
   public static final int rv = 2131299830;
   public static final int save_btn = 2131299843;
   public static final int search_header_right = 2131299906;
   public static final int search_header_right_img = 2131299907;
   public static final int search_header_right_img2 = 2131299908;
   public static final int search_header_right_img2_label = 2131299909;
   public static final int search_header_right_img_label = 2131299910;
   public static final int search_header_right_switch = 2131299911;
   public static final int search_icon = 2131299913;
   public static final int search_icon_cover = 2131299915;
   public static final int search_input_cover = 2131299918;
   public static final int search_title_container = 2131299945;
   public static final int select_contact = 2131299995;
   public static final int select_image = 2131300007;
   public static final int select_video = 2131300016;
   public static final int set_default = 2131300097;
   public static final int share_action_list = 2131300111;
   public static final int share_app_list = 2131300112;
   public static final int share_app_scroll_view = 2131300113;
   public static final int share_bg = 2131300114;
   public static final int share_cancel = 2131300116;
   public static final int share_close_btn = 2131300117;
   public static final int share_content = 2131300118;
   public static final int share_divider = 2131300126;
   public static final int share_header_content = 2131300127;
   public static final int share_header_view = 2131300128;
   public static final int share_load_view = 2131300140;
   public static final int share_poster_img = 2131300143;
   public static final int share_poster_qq = 2131300144;
   public static final int share_poster_save = 2131300145;
   public static final int share_poster_weibo = 2131300146;
   public static final int share_poster_wx = 2131300147;
   public static final int share_poster_wxfriend = 2131300148;
   public static final int share_vp = 2131300153;
   public static final int shortcut_bg = 2131300209;
   public static final int simple_pager_indicator = 2131300229;
   public static final int slow_reason = 2131300244;
   public static final int space_component_base_widget_tab_host_content = 2131300273;
   public static final int space_component_base_widget_tab_host_widget = 2131300274;
   public static final int space_component_common_tablayout = 2131300275;
   public static final int space_component_common_tabpager = 2131300276;
   public static final int space_component_service_center_content = 2131300277;
   public static final int space_component_srl_tag = 2131300278;
   public static final int system_check = 2131300498;
   public static final int tab_face_category = 2131300510;
   public static final int tab_image = 2131300511;
   public static final int tab_item_text = 2131300513;
   public static final int texture_view = 2131300629;
   public static final int title = 2131300667;
   public static final int top = 2131300724;
   public static final int top_title_message_dot = 2131300771;
   public static final int top_title_message_icon = 2131300772;
   public static final int top_title_message_num = 2131300773;
   public static final int top_title_shop_cart = 2131300774;
   public static final int top_title_shop_cart_icon = 2131300775;
   public static final int top_title_shop_cart_num = 2131300776;
   public static final int tv_dialog_message = 2131300894;
   public static final int tv_dialog_mobile_network_alert = 2131300895;
   public static final int tv_dialog_package_size = 2131300896;
   public static final int user_address = 2131301084;
   public static final int user_phone = 2131301099;
   public static final int username = 2131301106;
   public static final int vivo_upgrade_download_progress_text = 2131301310;
   public static final int vivo_upgrade_update_dialog_download_progress = 2131301327;
   public static final int vivo_upgrade_update_dialog_download_progress_bar = 2131301328;
   public static final int vote = 2131301344;
   /**
    * From here on, the fields are not in name order. Treat the list as a set keyed by name and
    * value, not as a sorted table. Look nothing up by position.
    */
   public static final int default_text = 2131297361;
   public static final int default_mark = 2131297358;
   public static final int not_full = 2131299012;
   /**
    * Names keep the exact casing and spelling of the resource names, including upper-case ones
    * like this and spellings such as notfication_cancel. Layouts and code refer to the resource by
    * that exact string. Renaming only the field here breaks the link to the layout attribute.
    */
   public static final int MatchLayout = 2131296278;
   public static final int off = 2131299034;
   public static final int on = 2131299059;
   public static final int Scale = 2131296291;
   public static final int torch = 2131300812;
   public static final int auto = 2131296603;
   public static final int redEye = 2131299620;
   /**
    * Ids must stay unique across this whole class. Two fields with the same number would make
    * lookups for either name hit the same view. The values run from 2131296257 (BLACK) to
    * 2131301344 (vote) with gaps between them. A new id must not be made by picking an unused
    * number in a gap.
    */
   public static final int Translate = 2131296297;
   public static final int share_img_cancel = 2131300130;
   public static final int share_img_close_btn = 2131300131;
   public static final int share_img_content_view = 2131300132;
   public static final int share_img_message = 2131300133;
   public static final int share_img_rv = 2131300134;
   public static final int share_img_title = 2131300135;
   public static final int share_list = 2131300138;
   public static final int share_root = 2131300149;
   public static final int share_sub_title = 2131300151;
   public static final int dialog_title = 2131297469;
   public static final int bottom = 2131296801;
   public static final int center = 2131296943;
   public static final int parent = 2131299201;
   public static final int iv = 2131298189;
   public static final int text = 2131300592;
   public static final int manual = 2131298682;
   public static final int tab_img = 2131300512;
   public static final int tab_text = 2131300523;
   public static final int full = 2131297805;
   public static final int view = 2131301185;
   public static final int shop_guide_line = 2131300186;
   public static final int notice_view = 2131299019;
   public static final int one_notice_view = 2131299064;
   public static final int tab_layout = 2131300514;
   public static final int front = 2131297803;
   public static final int left = 2131298369;
   public static final int FixedFront = 2131296274;
   public static final int pull_load_view_bg = 2131299494;
   public static final int cover = 2131297267;
   public static final int FixedBehind = 2131296273;
   public static final int back = 2131296624;
   public static final int banner = 2131296653;
   public static final int bannerViewPager = 2131296654;
   public static final int banner_bg = 2131296658;
   public static final int banner_content = 2131296661;
   public static final int banner_icon = 2131296664;
   public static final int close_browser = 2131297078;
   public static final int close_icon = 2131297080;
   public static final int back_browser = 2131296627;
   public static final int back_baidu = 2131296626;
   /**
    * These upper-case entries are ordinary view ids like the rest. Their ints must match the
    * resource table as well, even though the names look like constants.
    */
   public static final int BLACK = 2131296257;
   public static final int CIRCLE_INDICATOR = 2131296265;
   public static final int NUM_INDICATOR = 2131296282;
   public static final int WHITE = 2131296298;
   public static final int tab_count = 2131300508;
   public static final int feedback = 2131297682;
   public static final int footer_label = 2131297765;
   public static final int gift_content = 2131297848;
   public static final int gift_title = 2131297849;
   public static final int system_content = 2131300499;
   public static final int system_title = 2131300500;

   /**
    * Private so the class is never instantiated. It exists only to hold the constants.
    */
   private R$id() {}
}
