package com.vivo.space.branotro;

/**
 * Holds the view id constants for this module. Each name matches an id declared in a layout file,
 * and code passes these values to findViewById or similar lookups. Every field is a static final
 * int with a literal value, so Java inlines the number into any class compiled against it. A
 * caller that is not rebuilt after a value here changes keeps the old number and looks up the
 * wrong view or none at all. Always reference an id by its field name and never copy the number.
 * Fields are listed in name order, and the values rise in the same order. No two fields here share
 * a value.
 */
public final class R$id {
    /**
     * This is the lowest value in the class, and the numbering is not dense. accessory_logo is
     * 2131296335 and accident_detail_nested_parent_recyclerview is 2131296336, but
     * activate_anim_img jumps to 2131296392. The numbers in between belong to no field here, so
     * never assume that an id plus one is another view of this module.
     */
    public static final int accessory_logo = 2131296335;
    public static final int accident_detail_nested_parent_recyclerview = 2131296336;
    public static final int activate_anim_img = 2131296392;
    public static final int activate_btn_layout = 2131296394;
    public static final int activate_btn_progress = 2131296395;
    public static final int activate_text_tv = 2131296398;
    public static final int active_card_pag = 2131296399;
    public static final int add_new_address_layout = 2131296405;
    public static final int address_info_layout = 2131296421;
    /**
     * anim_cover_view is 2131296532 and anim_view is 2131296533. These are two separate ids, and a
     * view tagged with one is never found by a lookup for the other.
     */
    public static final int anim_cover_view = 2131296532;
    public static final int anim_view = 2131296533;
    public static final int answer = 2131296539;
    public static final int answer_content = 2131296541;
    public static final int answer_layout = 2131296542;
    public static final int answer_list = 2131296543;
    public static final int answer_selected = 2131296544;
    public static final int arrow = 2131296568;
    /**
     * The suffixes in this group are labels, not offsets. There is no back_screen_text3, and
     * back_screen_text4 is 2131296637, exactly one more than back_screen_text2 at 2131296636.
     * Computing an id as text1 plus an index would land on the wrong field.
     */
    public static final int back_screen_product_features_pic_one = 2131296634;
    public static final int back_screen_text1 = 2131296635;
    public static final int back_screen_text2 = 2131296636;
    public static final int back_screen_text4 = 2131296637;
    public static final int banner_img_layout = 2131296669;
    public static final int battery_product_features_pic_one = 2131296717;
    public static final int battery_text1 = 2131296718;
    public static final int battery_text2 = 2131296719;
    public static final int battery_text3 = 2131296720;
    public static final int battery_text4 = 2131296721;
    public static final int bg = 2131296739;
    public static final int bg_image = 2131296740;
    public static final int big_container = 2131296742;
    public static final int blue_card = 2131296770;
    public static final int bottom = 2131296801;
    public static final int bottom_buy_button = 2131296805;
    public static final int bottom_buy_layout = 2131296806;
    public static final int bottom_space = 2131296820;
    public static final int bottom_view = 2131296824;
    public static final int button = 2131296875;
    public static final int button_divider = 2131296878;
    public static final int button_layout = 2131296880;
    public static final int cancelButton = 2131296893;
    public static final int card_bg = 2131296909;
    public static final int card_content = 2131296911;
    public static final int card_layout = 2131296915;
    public static final int card_ll = 2131296917;
    public static final int card_night_cover = 2131296919;
    public static final int card_pag_bg = 2131296920;
    public static final int card_pag_bg_layout = 2131296921;
    public static final int center = 2131296943;
    public static final int center_address = 2131296946;
    public static final int center_distance = 2131296947;
    public static final int center_locate_title = 2131296951;
    public static final int center_title = 2131296958;
    public static final int check_clause_tv = 2131296987;
    public static final int checkbox = 2131297017;
    public static final int city_layout = 2131297037;
    public static final int city_title_tv = 2131297039;
    public static final int city_tv = 2131297040;
    public static final int close_icon = 2131297080;
    public static final int common_list = 2131297164;
    public static final int common_loadview = 2131297166;
    public static final int common_question = 2131297170;
    public static final int common_question_item = 2131297171;
    public static final int common_question_title = 2131297172;
    public static final int common_root2 = 2131297176;
    public static final int content = 2131297201;
    public static final int content_ll = 2131297219;
    public static final int days_layout = 2131297343;
    /**
     * This group has the same gap as back_screen. delay_text4 is 2131297367, immediately after
     * delay_text2 at 2131297366.
     */
    public static final int delay_product_features_pic_one = 2131297364;
    public static final int delay_text1 = 2131297365;
    public static final int delay_text2 = 2131297366;
    public static final int delay_text4 = 2131297367;
    public static final int desc_content_layout = 2131297377;
    public static final int detail_address_layout = 2131297393;
    public static final int detail_address_title_tv = 2131297394;
    public static final int detail_address_tv = 2131297395;
    public static final int detail_banner_img_1 = 2131297396;
    public static final int detail_banner_img_large = 2131297397;
    public static final int detail_card_layout = 2131297398;
    public static final int detail_content_layout = 2131297399;
    public static final int detail_content_parent_title = 2131297400;
    public static final int detail_content_sub1 = 2131297401;
    public static final int detail_content_sub2 = 2131297402;
    public static final int detail_content_sub3 = 2131297403;
    public static final int detail_content_sub_desc = 2131297404;
    public static final int detail_content_sub_title = 2131297405;
    public static final int detail_help_contact = 2131297407;
    public static final int detail_help_desc = 2131297408;
    public static final int detail_help_end = 2131297409;
    public static final int detail_protect_content = 2131297412;
    public static final int detail_protect_content_detail = 2131297413;
    public static final int detail_protect_name = 2131297414;
    public static final int detail_protect_status_layout = 2131297415;
    public static final int detail_protect_status_tv = 2131297416;
    public static final int detail_protect_time = 2131297417;
    public static final int detail_scope_parent_title = 2131297418;
    public static final int detail_scope_sub_desc = 2131297419;
    public static final int detail_sub_auth_code_pre_tv = 2131297420;
    public static final int detail_sub_auth_code_tv = 2131297421;
    public static final int detail_sub_code_iv = 2131297422;
    public static final int detail_sub_code_layout = 2131297423;
    public static final int detail_sub_code_retry_bt = 2131297424;
    public static final int detail_sub_code_retry_layout = 2131297425;
    public static final int detail_sub_code_retry_tip_tv = 2131297426;
    public static final int detail_sub_code_show_layout = 2131297427;
    public static final int detail_sub_branotro_manual_arrow_iv = 2131297428;
    public static final int detail_sub_branotro_manual_tv = 2131297429;
    public static final int detail_sub_branotro_tip = 2131297430;
    public static final int detail_sub_imei = 2131297431;
    public static final int detail_sub_imei_copy = 2131297432;
    public static final int detail_time_parent_title = 2131297433;
    public static final int detail_time_sub_desc = 2131297434;
    public static final int detail_use_parent_title = 2131297435;
    public static final int detail_use_sub_desc = 2131297436;
    public static final int device_divider = 2131297454;
    public static final int device_name_help_line = 2131297460;
    public static final int divide = 2131297486;
    public static final int divide_one = 2131297489;
    public static final int divide_three = 2131297490;
    public static final int divide_two = 2131297491;
    public static final int evaluate_info_layout = 2131297585;
    public static final int evaluate_info_tips = 2131297586;
    public static final int evaluate_phone_model = 2131297587;
    public static final int evaluate_phone_price = 2131297588;
    public static final int evaluate_phone_price_unit = 2131297589;
    public static final int evaluate_price_advantage = 2131297590;
    public static final int evaluate_result_title_bar = 2131297591;
    public static final int evaluate_sucess_title_bar = 2131297592;
    public static final int ew_card_bottom_layout = 2131297598;
    public static final int ew_card_bottom_logo = 2131297599;
    public static final int ew_card_layout = 2131297600;
    public static final int ew_more_service_terms = 2131297601;
    public static final int ew_repair_view = 2131297608;
    public static final int ew_rights_layout = 2131297609;
    public static final int branotro_charge_tip = 2131297610;
    public static final int branotro_dialog_sub_title = 2131297611;
    public static final int branotro_expire_time_tv = 2131297612;
    public static final int branotro_not_activate_image_layout = 2131297613;
    public static final int branotro_not_activate_layout = 2131297614;
    public static final int branotro_not_activate_title = 2131297615;
    public static final int branotro_protection_tips = 2131297616;
    public static final int branotro_renew_detail_nested_parent_recycleview = 2131297617;
    public static final int branotro_status_tv = 2131297618;
    public static final int express_address_change_arrow_iv = 2131297627;
    public static final int express_address_change_tv = 2131297628;
    public static final int express_layout = 2131297630;
    public static final int express_pick_time_layout = 2131297633;
    public static final int express_time_right_arrow_iv = 2131297636;
    public static final int footer_label = 2131297765;
    public static final int four_icon_layout = 2131297778;
    public static final int free_benefit_bottom_desc = 2131297784;
    public static final int free_benefit_bottom_layout = 2131297785;
    public static final int free_benefit_bottom_title = 2131297786;
    public static final int free_benefit_img = 2131297787;
    public static final int free_benefit_item_root = 2131297788;
    public static final int free_benefit_label = 2131297789;
    public static final int free_benefit_rv = 2131297790;
    public static final int free_benefit_top_desc = 2131297791;
    public static final int free_benefit_top_layout = 2131297792;
    public static final int free_benefit_top_title = 2131297793;
    public static final int free_delivery_fix = 2131297794;
    public static final int full = 2131297805;
    public static final int get_price_button = 2131297831;
    public static final int get_price_now = 2131297832;
    public static final int get_service_card_layout = 2131297833;
    public static final int get_service_des_tv = 2131297834;
    public static final int get_service_icon_iv = 2131297835;
    public static final int get_service_title_tv = 2131297836;
    public static final int get_success_card_layout = 2131297837;
    public static final int get_success_container_layout = 2131297838;
    public static final int get_success_header_back = 2131297839;
    public static final int get_success_header_back_front = 2131297840;
    public static final int get_success_ok_iv = 2131297841;
    public static final int go_exchange_now = 2131297852;
    public static final int gradual_banner = 2131297883;
    public static final int guarantee_text_tv = 2131297903;
    public static final int guideline = 2131297913;
    public static final int header_root = 2131297933;
    public static final int home_tool_bar = 2131297959;
    public static final int honor_bg = 2131297962;
    public static final int honor_of_king_num = 2131297963;
    /**
     * The fields are sorted by name, so the words four, one, three and two appear in that order.
     * icon_four is 2131298020, the smallest of the set, and icon_two is 2131298035, the largest.
     * Map each position to its field by name, never by comparing values or by counting from the
     * first one.
     */
    public static final int icon_four = 2131298020;
    public static final int icon_layout = 2131298024;
    public static final int icon_one = 2131298026;
    public static final int icon_three = 2131298034;
    public static final int icon_two = 2131298035;
    public static final int identity_member = 2131298038;
    public static final int identity_model = 2131298039;
    public static final int identity_tag_layout = 2131298040;
    public static final int image = 2131298044;
    /**
     * The image_four, image_one, image_three and image_two group follows the same alphabetical
     * order, with image_four lowest at 2131298054.
     */
    public static final int image_four = 2131298054;
    public static final int image_one = 2131298068;
    public static final int image_three = 2131298079;
    public static final int image_two = 2131298080;
    public static final int imei = 2131298088;
    public static final int imei_copy = 2131298089;
    public static final int imei_img = 2131298090;
    public static final int imei_layout = 2131298091;
    public static final int imei_tips = 2131298092;
    public static final int img_head = 2131298096;
    public static final int iv_device_img = 2131298198;
    public static final int iv_icon = 2131298205;
    public static final int iv_product = 2131298215;
    public static final int iv_share_device_bg = 2131298223;
    public static final int iv_share_phone_icon = 2131298225;
    public static final int iv_share_phone_icon_shop_mall = 2131298226;
    public static final int iv_symbol = 2131298229;
    public static final int iv_vivo_icon = 2131298234;
    public static final int label = 2131298251;
    public static final int lable_text = 2131298259;
    public static final int layout_content = 2131298296;
    public static final int layout_days = 2131298298;
    public static final int layout_device_img = 2131298303;
    /**
     * The layout group follows the same order. layout_four is 2131298306, ahead of layout_one at
     * 2131298327.
     */
    public static final int layout_four = 2131298306;
    public static final int layout_one = 2131298327;
    public static final int layout_spec = 2131298353;
    public static final int layout_three = 2131298357;
    public static final int layout_two = 2131298364;
    public static final int left = 2131298369;
    public static final int left_image = 2131298388;
    public static final int left_img = 2131298389;
    public static final int left_line = 2131298392;
    public static final int left_text = 2131298403;
    public static final int line = 2131298436;
    public static final int list_rebound = 2131298462;
    public static final int listview = 2131298468;
    public static final int ll_day = 2131298537;
    public static final int ll_hour = 2131298541;
    public static final int load_view = 2131298565;
    public static final int local = 2131298577;
    public static final int maintain_mode_linear = 2131298677;
    public static final int manual_detail_divider = 2131298684;
    public static final int manual_divider = 2131298685;
    public static final int manual_webview = 2131298689;
    public static final int market_price = 2131298695;
    public static final int middle_image = 2131298775;
    public static final int middle_text = 2131298777;
    /**
     * The name group follows the same order. name_four is 2131298878 and name_two is 2131298884.
     */
    public static final int name_four = 2131298878;
    public static final int name_layout = 2131298880;
    public static final int name_one = 2131298881;
    public static final int name_three = 2131298882;
    public static final int name_two = 2131298884;
    public static final int nearest_img = 2131298918;
    public static final int new_vivo_care_expand = 2131298958;
    public static final int new_vivo_care_product_features_pic_one = 2131298959;
    /**
     * Name order is character by character, so a two-digit suffix sorts right after the first
     * single digit. Here caretext11 at 2131298961 sits between caretext1 at 2131298960 and
     * caretext2 at 2131298962.
     */
    public static final int new_vivo_caretext1 = 2131298960;
    public static final int new_vivo_caretext11 = 2131298961;
    public static final int new_vivo_caretext2 = 2131298962;
    public static final int new_vivo_caretext4 = 2131298963;
    public static final int new_vivo_caretext6 = 2131298964;
    public static final int new_vivo_caretext7 = 2131298965;
    public static final int new_vivo_caretext8 = 2131298966;
    public static final int non_imei_tips_layout = 2131298994;
    public static final int non_local_tips = 2131298995;
    public static final int non_local_tips_divide = 2131298996;
    public static final int not_full = 2131299012;
    public static final int off = 2131299034;
    public static final int official_des = 2131299036;
    public static final int offline_way = 2131299050;
    public static final int on = 2131299059;
    public static final int one_icon_layout = 2131299063;
    public static final int one_year_des = 2131299065;
    public static final int online_way = 2131299066;
    public static final int outer_container = 2131299186;
    public static final int person_name_title_tv = 2131299244;
    public static final int person_name_tv = 2131299245;
    public static final int personalized_root = 2131299255;
    public static final int phone_cache_size = 2131299258;
    public static final int phone_color = 2131299259;
    public static final int phone_img = 2131299262;
    public static final int phone_info = 2131299264;
    public static final int phone_name = 2131299269;
    public static final int phone_number_layout = 2131299275;
    public static final int phone_number_title_tv = 2131299276;
    public static final int phone_number_tv = 2131299277;
    public static final int phone_protect = 2131299278;
    public static final int place_view = 2131299306;
    public static final int plus_one = 2131299327;
    public static final int plus_three = 2131299328;
    public static final int plus_two = 2131299329;
    public static final int price_layout = 2131299382;
    public static final int price_rmb = 2131299383;
    public static final int privacy_content = 2131299386;
    public static final int privilege_tab_layout = 2131299390;
    public static final int privilege_view_pager = 2131299391;
    public static final int product_feature_advantage_img = 2131299421;
    public static final int product_feature_case_price1 = 2131299422;
    public static final int product_feature_case_price2 = 2131299423;
    public static final int product_feature_case_price3 = 2131299424;
    public static final int product_feature_case_price_add = 2131299425;
    public static final int product_feature_case_price_equal = 2131299426;
    public static final int product_feature_layout = 2131299427;
    public static final int product_feature_line = 2131299428;
    public static final int product_feature_pic1 = 2131299429;
    public static final int product_feature_pic2 = 2131299430;
    public static final int product_feature_pic3 = 2131299431;
    public static final int product_feature_pic4 = 2131299432;
    public static final int product_feature_pic5 = 2131299433;
    public static final int product_feature_pic6 = 2131299434;
    /**
     * product_feature_text10 is 2131299436, placed between text1 at 2131299435 and text2 at
     * 2131299437. A loop that builds these ids from text1 plus (n - 1) picks text10 when it wants
     * text2, and every later one is shifted as well.
     */
    public static final int product_feature_text1 = 2131299435;
    public static final int product_feature_text10 = 2131299436;
    public static final int product_feature_text2 = 2131299437;
    public static final int product_feature_text3 = 2131299438;
    public static final int product_feature_text4 = 2131299439;
    public static final int product_feature_text5 = 2131299440;
    public static final int product_feature_text6 = 2131299441;
    public static final int product_feature_text7 = 2131299442;
    public static final int product_feature_text8 = 2131299443;
    public static final int product_feature_text9 = 2131299444;
    public static final int product_feature_three = 2131299445;
    public static final int product_feature_two = 2131299446;
    public static final int product_img = 2131299448;
    public static final int product_process_layout = 2131299453;
    /**
     * progress_bar is 2131299460 and progressbar is 2131299478. They are distinct ids, so the
     * layout and the lookup must use the same spelling.
     */
    public static final int progress_bar = 2131299460;
    public static final int progressbar = 2131299478;
    public static final int protect_time = 2131299482;
    public static final int question = 2131299513;
    public static final int question_detail_arrow = 2131299514;
    public static final int question_list = 2131299534;
    public static final int question_num = 2131299536;
    public static final int recommend_label_arrow_icon = 2131299599;
    public static final int recommend_label_arrow_image = 2131299600;
    /**
     * recycle_view, recycler and recyclerview are three different ids, at 2131299613, 2131299614
     * and 2131299619. The same holds for left_image and left_img, and for right_image and
     * right_img.
     */
    public static final int recycle_view = 2131299613;
    public static final int recycler = 2131299614;
    public static final int recyclerview = 2131299619;
    public static final int reload_button = 2131299634;
    public static final int reload_img = 2131299635;
    public static final int reload_text = 2131299636;
    public static final int renew_protocol_cb = 2131299638;
    public static final int renew_protocol_layout = 2131299639;
    public static final int renew_protocol_read_tv = 2131299640;
    public static final int renew_protocol_rl = 2131299641;
    public static final int renew_protocol_tips_tv = 2131299642;
    public static final int renew_protocol_tv = 2131299643;
    /**
     * There is no replace_screen_text3 or replace_text3, and replace_text4 at 2131299680 follows
     * replace_screen_text2 at 2131299679. Look these fields up by name only.
     */
    public static final int replace_product_features_pic_one = 2131299677;
    public static final int replace_screen_text1 = 2131299678;
    public static final int replace_screen_text2 = 2131299679;
    public static final int replace_text4 = 2131299680;
    public static final int right_image = 2131299739;
    public static final int right_img = 2131299740;
    public static final int right_line = 2131299742;
    public static final int right_text = 2131299761;
    /**
     * Every rights_* set is ordered four, one, three, two. For example, rights_icon_four at
     * 2131299774 precedes rights_icon_one at 2131299775. Code that pairs an icon with a name, such
     * as rights_icon_one with rights_name_one, must pair them by suffix word. Matching them by
     * position in value order would pair the wrong entries.
     */
    public static final int rights_divide_one = 2131299770;
    public static final int rights_divide_three = 2131299771;
    public static final int rights_divide_two = 2131299772;
    public static final int rights_four_layout = 2131299773;
    public static final int rights_icon_four = 2131299774;
    public static final int rights_icon_one = 2131299775;
    public static final int rights_icon_three = 2131299776;
    public static final int rights_icon_two = 2131299777;
    public static final int rights_name_four = 2131299778;
    public static final int rights_name_one = 2131299779;
    public static final int rights_name_three = 2131299780;
    public static final int rights_name_two = 2131299781;
    public static final int rights_one_layout = 2131299782;
    public static final int rights_three_layout = 2131299783;
    public static final int rights_two_layout = 2131299784;
    public static final int rl_divide_line = 2131299787;
    public static final int rl_more = 2131299790;
    /**
     * rl_sf, rl_sf1 and rl_sf2 are consecutive at 2131299795, 2131299796 and 2131299797, and so
     * are tv_sf, tv_sf1 and tv_sf2. Each one is still its own id.
     */
    public static final int rl_sf = 2131299795;
    public static final int rl_sf1 = 2131299796;
    public static final int rl_sf2 = 2131299797;
    public static final int root_item_view = 2131299816;
    public static final int root_layout = 2131299817;
    public static final int root_view = 2131299820;
    /**
     * rv1 is 2131299831 and rv2 is 2131299832. They are separate ids, each bound to its own view.
     */
    public static final int rv1 = 2131299831;
    public static final int rv2 = 2131299832;
    public static final int screen_buy_again_img = 2131299864;
    public static final int screen_product_features_pic_one = 2131299865;
    public static final int scroll_view = 2131299880;
    public static final int service_center_big_title = 2131300035;
    public static final int service_center_more = 2131300042;
    public static final int service_floor_content = 2131300053;
    public static final int service_locate_layout = 2131300066;
    public static final int service_locate_linear_layout = 2131300067;
    public static final int service_process_content1 = 2131300080;
    public static final int service_process_pic1 = 2131300081;
    public static final int service_process_pic2 = 2131300082;
    public static final int service_process_text1 = 2131300083;
    public static final int service_process_text2 = 2131300084;
    public static final int service_process_text3 = 2131300085;
    public static final int service_process_text5 = 2131300086;
    public static final int service_time_tv = 2131300091;
    public static final int share_device_content_layout = 2131300119;
    public static final int share_device_head = 2131300120;
    public static final int share_device_layout = 2131300121;
    public static final int share_device_username = 2131300122;
    public static final int share_device_username_no_login = 2131300123;
    public static final int share_device_vivo_badge = 2131300124;
    public static final int share_device_vivo_flag = 2131300125;
    public static final int shop_list_layout = 2131300188;
    public static final int simple_title_bar = 2131300230;
    public static final int small_bottom_container = 2131300245;
    public static final int small_top_container = 2131300247;
    public static final int space_accessory = 2131300268;
    public static final int space_vshop = 2131300343;
    public static final int status = 2131300386;
    public static final int status_bar = 2131300388;
    public static final int store_nearby = 2131300425;
    public static final int submit_renew_tv = 2131300472;
    public static final int subtitle_container = 2131300475;
    public static final int support_guideline = 2131300483;
    public static final int sv_content = 2131300489;
    public static final int tabLayout_subtitle = 2131300503;
    /**
     * text and text1 through text4 run from 2131300592 to 2131300596 with no gaps. Unlike the
     * groups above, the suffix here does track the value, but only by coincidence of the name
     * sort.
     */
    public static final int text = 2131300592;
    public static final int text1 = 2131300593;
    public static final int text2 = 2131300594;
    public static final int text3 = 2131300595;
    public static final int text4 = 2131300596;
    public static final int text_title = 2131300620;
    public static final int three_icon_layout = 2131300634;
    public static final int timer_txt = 2131300647;
    public static final int title = 2131300667;
    public static final int title_bar = 2131300676;
    public static final int title_bar_holder = 2131300678;
    public static final int title_bar_holder_offset = 2131300679;
    public static final int title_bg = 2131300680;
    public static final int title_divider_line = 2131300686;
    public static final int title_layout = 2131300693;
    public static final int title_second = 2131300706;
    public static final int title_sub_num = 2131300708;
    public static final int title_tip_layout = 2131300710;
    public static final int tool_bar = 2131300722;
    public static final int top = 2131300724;
    public static final int top_divide = 2131300729;
    public static final int tv_content = 2131300870;
    public static final int tv_day = 2131300878;
    public static final int tv_day_des = 2131300879;
    public static final int tv_days = 2131300880;
    public static final int tv_device = 2131300891;
    public static final int tv_device_name = 2131300892;
    public static final int tv_hour = 2131300916;
    public static final int tv_memory = 2131300931;
    public static final int tv_name = 2131300936;
    public static final int tv_params = 2131300946;
    public static final int tv_price = 2131300963;
    public static final int tv_processor = 2131300964;
    public static final int tv_renewservice_price = 2131300972;
    public static final int tv_renewservice_result_order_details = 2131300973;
    public static final int tv_sf = 2131300983;
    public static final int tv_sf1 = 2131300984;
    public static final int tv_sf2 = 2131300985;
    public static final int tv_share_path = 2131300986;
    public static final int tv_spec = 2131300992;
    public static final int tv_spec_val = 2131300993;
    public static final int tv_title = 2131301005;
    public static final int two_icon_layout = 2131301023;
    public static final int two_year_des = 2131301024;
    public static final int unline_des = 2131301057;
    public static final int v_hour = 2131301111;
    public static final int verify_code = 2131301123;
    public static final int verify_code_copy = 2131301124;
    public static final int vivo_care_button = 2131301256;
    public static final int vivo_care_content = 2131301257;
    public static final int vivo_care_content_divider_line = 2131301258;
    public static final int vivo_care_content_layout = 2131301259;
    public static final int vivo_care_content_member_icon = 2131301260;
    public static final int vivo_care_img = 2131301261;
    public static final int vivo_care_market_price = 2131301262;
    public static final int vivo_care_more_arrow = 2131301263;
    public static final int vivo_care_name = 2131301264;
    public static final int vivo_care_plus_desp = 2131301265;
    public static final int vivo_care_price = 2131301266;
    public static final int vivo_care_price_layout = 2131301267;
    public static final int vivo_care_product_features_pic_one = 2131301268;
    public static final int vivo_care_status = 2131301269;
    public static final int vivo_care_time_content = 2131301270;
    public static final int vivo_care_tips = 2131301271;
    public static final int vivo_caretext1 = 2131301272;
    public static final int vivo_caretext2 = 2131301273;
    public static final int vivo_caretext4 = 2131301274;
    /**
     * This is the highest value in the class. Every id here falls between 2131296335 and
     * 2131301378.
     */
    public static final int warranty_detail = 2131301378;

    /**
     * The private constructor keeps the class from ever being instantiated. It serves only as a
     * holder for the constants above, and the class has no instance state.
     */
    private R$id() {
    }
}
