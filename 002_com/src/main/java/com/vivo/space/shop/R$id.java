package com.vivo.space.shop;

/**
 * View IDs for findViewById and layout references. Values rise in name order but leave gaps:
 * address is 2131296414 and address_delete is 2131296416. No ID may be computed from another.
 */
public final class R$id {
    /**
     * These are constant expressions, so they can serve as switch case labels. A switch that uses
     * them depends on the fields staying static final.
     */
    public static final int add_default_image = 2131296402;
    public static final int add_default_layout = 2131296403;
    public static final int add_icon_tv = 2131296404;
    /**
     * 2131296415 sits between address and address_delete, and no constant here holds it.
     */
    public static final int address = 2131296414;
    public static final int address_delete = 2131296416;
    public static final int address_detailed = 2131296417;
    public static final int address_discern = 2131296418;
    public static final int address_divider = 2131296419;
    public static final int address_image = 2131296420;
    public static final int address_map = 2131296424;
    public static final int address_paste = 2131296425;
    public static final int address_search_list = 2131296426;
    public static final int addressgeo = 2131296427;
    public static final int addressname = 2131296428;
    public static final int an_layout = 2131296527;
    public static final int anonymity_comment_radio = 2131296537;
    public static final int anonymity_comment_radio_text = 2131296538;
    public static final int area = 2131296567;
    public static final int big_photo_view = 2131296743;
    public static final int big_root = 2131296744;
    public static final int bottom_divider = 2131296807;
    public static final int bottom_layout = 2131296811;
    public static final int bottom_place_holder_layout = 2131296816;
    public static final int bottom_space = 2131296820;
    public static final int bottom_space_divider = 2131296821;
    public static final int btn_text = 2131296869;
    public static final int category_icon = 2131296932;
    public static final int category_title = 2131296940;
    public static final int center_start_iv = 2131296952;
    public static final int city_text = 2131297038;
    public static final int classify_activity_root = 2131297044;
    public static final int classify_fragment_loadview = 2131297045;
    public static final int classify_pull_refresh_layout = 2131297046;
    public static final int classify_store_address = 2131297047;
    public static final int classify_store_call_vertical_line = 2131297048;
    public static final int classify_store_distance = 2131297049;
    public static final int classify_store_enter_store = 2131297050;
    public static final int classify_store_horizontal_line = 2131297051;
    public static final int classify_store_item_line = 2131297052;
    public static final int classify_store_left = 2131297053;
    public static final int classify_store_name = 2131297054;
    public static final int classify_store_right = 2131297055;
    public static final int classify_tab_barrier = 2131297056;
    public static final int classify_tab_container = 2131297057;
    public static final int classify_tab_cursor = 2131297058;
    public static final int classify_tab_divider = 2131297059;
    public static final int classify_tab_divider_layout = 2131297060;
    public static final int classify_tab_image = 2131297061;
    public static final int classify_tab_space = 2131297062;
    public static final int classify_tab_title = 2131297063;
    public static final int classify_tab_title_layout = 2131297064;
    public static final int classify_vertical_tab_strip = 2131297065;
    public static final int classify_vertical_viewpager = 2131297066;
    public static final int click_retry = 2131297072;
    public static final int clone_text = 2131297076;
    public static final int comment = 2131297098;
    public static final int comment_bottom_info_layout = 2131297099;
    public static final int comment_content_tv = 2131297100;
    public static final int comment_goods_name = 2131297103;
    public static final int comment_hint = 2131297104;
    public static final int comment_nick_name = 2131297110;
    public static final int comment_post_back_iv = 2131297112;
    public static final int comment_post_image_index = 2131297113;
    public static final int comment_post_photo_view = 2131297114;
    public static final int comment_post_root = 2131297115;
    public static final int comment_post_title_root = 2131297116;
    public static final int comment_post_video_player_view = 2131297117;
    public static final int comment_post_view_pager = 2131297118;
    public static final int comment_recycler = 2131297119;
    public static final int comment_view_pager = 2131297127;
    public static final int commit = 2131297129;
    public static final int commit_view = 2131297136;
    public static final int content = 2131297201;
    public static final int content_layout = 2131297218;
    public static final int count = 2131297250;
    public static final int cover = 2131297267;
    public static final int cover_image = 2131297268;
    public static final int create_address_btn = 2131297273;
    public static final int default_cb = 2131297353;
    public static final int default_cb_layout = 2131297354;
    public static final int default_tv = 2131297362;
    public static final int delete = 2131297368;
    public static final int delete_iv = 2131297370;
    /**
     * detailed, address_detailed and user_detailed are three separate IDs. Looking up the wrong
     * one returns a different view, or null when the inflated layout lacks that ID.
     */
    public static final int detailed = 2131297438;
    public static final int detailedaddresset = 2131297439;
    public static final int detailhint_tv = 2131297440;
    public static final int distance_num = 2131297485;
    public static final int divide = 2131297486;
    public static final int divider = 2131297492;
    public static final int down_countdown_text_id = 2131297505;
    public static final int down_icon_id = 2131297506;
    public static final int down_text_id = 2131297507;
    public static final int edit = 2131297534;
    public static final int edit_layout = 2131297543;
    public static final int flow_layout = 2131297742;
    public static final int foot = 2131297759;
    public static final int foot_bottom_divider = 2131297760;
    public static final int foot_divider = 2131297761;
    public static final int footer_content = 2131297764;
    public static final int fragment_container = 2131297779;
    public static final int fragment_container_view = 2131297781;
    public static final int getgoodsphonenumberet = 2131297843;
    public static final int getgoodsppet = 2131297844;
    public static final int go_to_loction = 2131297859;
    public static final int goods_layout = 2131297869;
    public static final int goods_rating_bar = 2131297875;
    public static final int guideline2 = 2131297914;
    public static final int header_load_view = 2131297929;
    public static final int hinttv3 = 2131297949;
    public static final int hinttvforperson = 2131297950;
    public static final int hot_layout = 2131297977;
    public static final int icon = 2131298014;
    public static final int iv_fire_animation = 2131298200;
    public static final int iv_fliter_entrance = 2131298202;
    public static final int iv_near = 2131298209;
    public static final int label_content = 2131298252;
    public static final int label_layout = 2131298254;
    public static final int layout = 2131298260;
    public static final int layout_bottom = 2131298272;
    public static final int layout_star_container = 2131298354;
    public static final int left_pull_layout = 2131298400;
    public static final int line = 2131298436;
    public static final int list_footer_label_view = 2131298454;
    public static final int list_footer_progressbar = 2131298455;
    public static final int ll_fliter = 2131298538;
    public static final int load_fail_layout = 2131298554;
    public static final int load_fail_tops_tv = 2131298555;
    /**
     * load_view, loading_view, header_load_view, shop_loading_view and classify_fragment_loadview
     * are all distinct. Each layout must carry the exact ID its code looks up.
     */
    public static final int load_view = 2131298565;
    public static final int loading_iv = 2131298572;
    public static final int loading_layout = 2131298573;
    public static final int loading_tv = 2131298575;
    public static final int loading_view = 2131298576;
    public static final int local_icon_img = 2131298578;
    public static final int location_info = 2131298590;
    public static final int logistics_text = 2131298606;
    public static final int lottie_test = 2131298651;
    public static final int map_layout = 2131298690;
    public static final int normal_banner = 2131299001;
    public static final int origin_product_price = 2131299098;
    public static final int original_hint = 2131299100;
    public static final int pcctv1 = 2131299229;
    public static final int pcctv2 = 2131299230;
    public static final int phone_icon = 2131299261;
    public static final int phone_message = 2131299267;
    public static final int phone_stat = 2131299280;
    public static final int pic_add = 2131299284;
    public static final int placeView = 2131299305;
    public static final int placeholder = 2131299307;
    public static final int play_progress_bar = 2131299314;
    public static final int product_label = 2131299449;
    public static final int product_price = 2131299452;
    public static final int province_city_layout = 2131299483;
    public static final int province_layout = 2131299484;
    public static final int provinceaddressinfoet = 2131299485;
    public static final int quick = 2131299543;
    public static final int quick_recycler = 2131299547;
    public static final int ranking_bg = 2131299560;
    public static final int ranking_index = 2131299561;
    public static final int recycler_view = 2131299617;
    public static final int refresh_head_view = 2131299626;
    public static final int rl_fliter_entrance = 2131299788;
    public static final int rmb_symbol = 2131299801;
    /**
     * root, root_layout and root_filter_layout have different values (2131299813, 2131299817,
     * 2131299814). The ordering follows the names as text, which is why root_filter_layout comes
     * before root_layout.
     */
    public static final int root = 2131299813;
    public static final int root_filter_layout = 2131299814;
    public static final int root_layout = 2131299817;
    public static final int rv = 2131299830;
    public static final int rv_product_category = 2131299839;
    public static final int savetv = 2131299848;
    public static final int scroll_view = 2131299880;
    public static final int search_address_container = 2131299885;
    public static final int search_address_icon = 2131299886;
    /**
     * search_address_input (2131299887) and search_input (2131299917) are different views.
     * Swapping one for the other finds nothing in a layout that declares only the other.
     */
    public static final int search_address_input = 2131299887;
    public static final int search_address_text_delete = 2131299888;
    public static final int search_city_text = 2131299896;
    public static final int search_container = 2131299898;
    public static final int search_content = 2131299899;
    public static final int search_icon = 2131299913;
    public static final int search_input = 2131299917;
    public static final int search_layout = 2131299922;
    public static final int search_tips = 2131299944;
    public static final int search_view = 2131299946;
    public static final int select_image = 2131300007;
    public static final int select_pp = 2131300010;
    public static final int set_default = 2131300097;
    public static final int shadow = 2131300104;
    public static final int shop_loading_view = 2131300189;
    public static final int shop_phone_icon = 2131300192;
    public static final int shop_phone_icon_label = 2131300193;
    public static final int shop_phone_name = 2131300194;
    public static final int shop_phone_summary = 2131300195;
    public static final int shop_recyclerview = 2131300196;
    /**
     * shop_status_bar and status_bar are separate IDs, as are shop_title_bar, simple_title_bar and
     * title_bar.
     */
    public static final int shop_status_bar = 2131300199;
    public static final int shop_title_bar = 2131300203;
    public static final int show_dialog = 2131300214;
    public static final int silent_iv = 2131300225;
    public static final int simple_title_bar = 2131300230;
    public static final int slow_reason = 2131300244;
    public static final int space = 2131300266;
    public static final int st_layout = 2131300364;
    public static final int stat = 2131300382;
    public static final int status_bar = 2131300388;
    public static final int sticky_tab = 2131300397;
    public static final int sticky_view = 2131300398;
    public static final int store_call = 2131300402;
    public static final int store_call_arrow = 2131300403;
    public static final int store_call_icon = 2131300405;
    public static final int store_call_root_layout = 2131300406;
    public static final int store_header_address = 2131300411;
    public static final int store_header_blank = 2131300412;
    public static final int store_header_chose_address = 2131300413;
    public static final int store_header_chose_address_layout = 2131300414;
    public static final int store_list = 2131300418;
    public static final int store_map = 2131300419;
    public static final int store_map_arrow = 2131300420;
    public static final int store_map_icon = 2131300422;
    public static final int store_map_root_layout = 2131300423;
    public static final int store_tag_layout = 2131300434;
    public static final int store_time = 2131300435;
    public static final int store_time_icon = 2131300436;
    public static final int street_num = 2131300442;
    public static final int tab_name = 2131300516;
    public static final int tips_ly = 2131300660;
    public static final int tips_rv = 2131300662;
    /**
     * This has the same name as R$attr.title but is 2131300667, not 2130970637. findViewById needs
     * this constant; a styled-attribute read needs the attr.
     */
    public static final int title = 2131300667;
    public static final int title_bar = 2131300676;
    public static final int title_bg = 2131300680;
    public static final int title_layout = 2131300693;
    public static final int title_root = 2131300705;
    public static final int top_content_layout = 2131300728;
    public static final int top_layout = 2131300742;
    public static final int top_product_tab = 2131300747;
    public static final int top_space = 2131300749;
    public static final int topbar = 2131300777;
    public static final int toplayout = 2131300811;
    public static final int tv_comment = 2131300851;
    public static final int tv_fliter_entrance = 2131300907;
    public static final int tv_star_title = 2131300994;
    public static final int uploaded_image_iv = 2131301072;
    public static final int uploaded_image_layout = 2131301073;
    public static final int user_address = 2131301084;
    public static final int user_detailed = 2131301091;
    public static final int user_phone = 2131301099;
    public static final int user_phone_tv = 2131301100;
    public static final int username = 2131301106;
    public static final int video_play_iv = 2131301168;
    public static final int video_play_layout = 2131301169;
    public static final int video_player_view = 2131301172;
    /**
     * This is the highest value in the class, so the IDs here span 2131296402 to 2131301523.
     */
    public static final int zoom = 2131301523;

    private R$id() {}
}
