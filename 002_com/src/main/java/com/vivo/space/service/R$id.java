package com.vivo.space.service;

/**
 * Holder of int view IDs, one per field. All are static final ints set to literals, so they are
 * compile-time constants and Java copies the number into every class that reads them. Changing a
 * value here does not reach classes built against the old one until those are recompiled too. The
 * class is final with a private constructor, so it is never instantiated or subclassed.
 */
public final class R$id {

    /**
     * In this file the values rise with each field, in the same order as the names sort by
     * character code. Neighbouring fields need not be one apart: account_id_tv is 2131296338 and
     * action_view is 2131296390, a gap of 52. No two fields here share a value, so each name can
     * be told apart by its number alone.
     */
    public static final int account_id_tv = 2131296338;

    public static final int action_view = 2131296390;

    public static final int activate_btn = 2131296393;

    public static final int activate_layout = 2131296396;

    public static final int activate_red_dot = 2131296397;

    public static final int address = 2131296414;

    /**
     * The ai_llm_* fields run from 2131296446 to 2131296502 with no gaps. i_llm_welcome_tips_text
     * at 2131298011 sits outside that run, so a range check over the ai_llm_* numbers would not
     * include it.
     */
    public static final int ai_llm_boundary_layout = 2131296446;

    public static final int ai_llm_boundary_line = 2131296447;

    public static final int ai_llm_boundary_question_1 = 2131296448;

    public static final int ai_llm_boundary_question_1_tv = 2131296449;

    public static final int ai_llm_boundary_question_2 = 2131296450;

    public static final int ai_llm_boundary_question_2_tv = 2131296451;

    public static final int ai_llm_boundary_tv = 2131296452;

    public static final int ai_llm_brief = 2131296453;

    public static final int ai_llm_comment = 2131296454;

    public static final int ai_llm_commodity_by_now = 2131296455;

    public static final int ai_llm_commodity_out_layout = 2131296456;

    public static final int ai_llm_commodity_simple_banner = 2131296457;

    public static final int ai_llm_contact_people_layout = 2131296458;

    public static final int ai_llm_content = 2131296459;

    public static final int ai_llm_exception_connect_people_layout = 2131296460;

    public static final int ai_llm_exception_connect_people_tv = 2131296461;

    public static final int ai_llm_exception_layout = 2131296462;

    public static final int ai_llm_exception_tv = 2131296463;

    public static final int ai_llm_func_layout = 2131296464;

    public static final int ai_llm_func_title = 2131296465;

    public static final int ai_llm_image = 2131296466;

    public static final int ai_llm_loading_iv = 2131296467;

    public static final int ai_llm_loading_layout = 2131296468;

    public static final int ai_llm_loading_tv = 2131296469;

    public static final int ai_llm_more_layout = 2131296470;

    public static final int ai_llm_more_post_title = 2131296471;

    public static final int ai_llm_more_text = 2131296472;

    public static final int ai_llm_name = 2131296473;

    public static final int ai_llm_post_dialog_rv = 2131296474;

    public static final int ai_llm_post_divider = 2131296475;

    public static final int ai_llm_post_img = 2131296476;

    public static final int ai_llm_post_line = 2131296477;

    public static final int ai_llm_post_more_root = 2131296478;

    public static final int ai_llm_post_rv = 2131296479;

    public static final int ai_llm_post_title = 2131296480;

    public static final int ai_llm_price = 2131296481;

    public static final int ai_llm_product_info = 2131296482;

    public static final int ai_llm_question_item_layout = 2131296483;

    public static final int ai_llm_question_layout = 2131296484;

    public static final int ai_llm_question_text = 2131296485;

    public static final int ai_llm_question_tv = 2131296486;

    public static final int ai_llm_recommend_question_head_icon = 2131296487;

    public static final int ai_llm_recommend_question_layout = 2131296488;

    public static final int ai_llm_recommend_question_line = 2131296489;

    public static final int ai_llm_recommend_question_recyclerView = 2131296490;

    public static final int ai_llm_recommend_question_title = 2131296491;

    public static final int ai_llm_root = 2131296492;

    public static final int ai_llm_stream_out_layout = 2131296493;

    public static final int ai_llm_text = 2131296494;

    public static final int ai_llm_tips_divider = 2131296495;

    public static final int ai_llm_tips_layout = 2131296496;

    public static final int ai_llm_tips_tv = 2131296497;

    public static final int ai_llm_unit = 2131296498;

    public static final int ai_llm_welcome_content_layout = 2131296499;

    public static final int ai_llm_welcome_line = 2131296500;

    public static final int ai_llm_welcome_root_layout = 2131296501;

    public static final int ai_llm_welcome_text = 2131296502;

    public static final int all_devices_arrow_iv = 2131296515;

    public static final int all_devices_tv = 2131296516;

    public static final int all_service_arrow_iv = 2131296519;

    public static final int all_service_tv = 2131296520;

    public static final int answer_bad = 2131296540;

    public static final int app_bar_layout = 2131296547;

    public static final int arrow = 2131296568;

    public static final int ask = 2131296576;

    public static final int ass_text = 2131296577;

    public static final int auth_header_left_login = 2131296583;

    public static final int auth_header_left_unlogin = 2131296584;

    public static final int auth_query_attention = 2131296585;

    public static final int auth_query_divide_line = 2131296586;

    public static final int auth_query_float_layout = 2131296587;

    public static final int auth_query_get_imei = 2131296588;

    public static final int auth_query_image = 2131296589;

    public static final int auth_query_image_layout = 2131296590;

    public static final int auth_query_layout = 2131296591;

    public static final int auth_query_method_layout = 2131296592;

    public static final int auth_query_method_tips_1 = 2131296593;

    public static final int auth_query_method_tips_2 = 2131296594;

    public static final int auth_query_privacy_tips = 2131296595;

    public static final int auth_query_success_layout = 2131296596;

    public static final int auth_query_title = 2131296597;

    public static final int back_title = 2131296638;

    public static final int banner = 2131296653;

    /**
     * Uppercase sorts before '_' by character code ('V' is 86, '_' is 95), so bannerViewPager
     * (2131296654) comes before banner_layout (2131296670) in both name and value.
     */
    public static final int bannerViewPager = 2131296654;

    public static final int banner_layout = 2131296670;

    public static final int blank = 2131296755;

    public static final int blue_point = 2131296772;

    public static final int blur_layout = 2131296779;

    public static final int bottom_btn_bg = 2131296804;

    public static final int bottom_layout = 2131296811;

    public static final int bottom_sheet_bg = 2131296818;

    public static final int bottom_simple_view = 2131296819;

    public static final int bottom_text = 2131296822;

    public static final int brief = 2131296848;

    public static final int business_layout = 2131296871;

    public static final int business_line = 2131296872;

    public static final int business_list_items = 2131296873;

    public static final int business_title = 2131296874;

    public static final int cancel = 2131296892;

    public static final int cancel_btn = 2131296895;

    public static final int cancel_order = 2131296901;

    public static final int cancel_order_arraw = 2131296902;

    public static final int cancel_order_layout = 2131296903;

    public static final int card_people_msg_click_tv = 2131296922;

    public static final int card_people_msg_tip = 2131296923;

    public static final int card_people_msg_tips_layout = 2131296924;

    public static final int card_people_msg_view_layout = 2131296925;

    public static final int category_question_card = 2131296933;

    public static final int category_question_head = 2131296934;

    public static final int category_question_head_image = 2131296935;

    public static final int category_question_head_sub_title = 2131296936;

    public static final int category_question_head_title = 2131296937;

    public static final int category_question_recycler_view = 2131296938;

    public static final int category_question_view_pager = 2131296939;

    public static final int center = 2131296943;

    public static final int center_sub_item_desc_tv = 2131296953;

    public static final int center_sub_item_img = 2131296954;

    public static final int center_sub_item_img_lottie = 2131296955;

    public static final int center_sub_item_title_arrow = 2131296956;

    public static final int center_sub_item_title_tv = 2131296957;

    public static final int change_text = 2131296969;

    public static final int change_view = 2131296970;

    public static final int close_view = 2131297082;

    public static final int collected_item_layout = 2131297091;

    public static final int collected_title_layout = 2131297092;

    public static final int commit_button = 2131297131;

    public static final int commit_text = 2131297134;

    public static final int commodity_item_layout = 2131297137;

    public static final int commodity_item_ll = 2131297138;

    public static final int commodity_recyclerview = 2131297139;

    public static final int common_grid_icon = 2131297161;

    public static final int common_grid_name = 2131297162;

    public static final int common_grid_new_label = 2131297163;

    public static final int common_listview = 2131297165;

    public static final int common_loadview = 2131297166;

    public static final int common_loadview_layout = 2131297167;

    public static final int common_root = 2131297175;

    /**
     * common_root3 is 2131297177, two above common_root (2131297175), not one. The trailing digit
     * does not mean there are fields named common_root1 or common_root2.
     */
    public static final int common_root3 = 2131297177;

    public static final int container_frag = 2131297199;

    public static final int container_view = 2131297200;

    public static final int content = 2131297201;

    public static final int content_clean = 2131297208;

    public static final int content_info = 2131297216;

    public static final int content_layout = 2131297218;

    public static final int content_main_layout = 2131297222;

    public static final int content_purpose = 2131297231;

    public static final int content_scene = 2131297235;

    public static final int content_state = 2131297236;

    public static final int content_time = 2131297237;

    public static final int cover_view = 2131297271;

    public static final int cts_activity_root = 2131297298;

    public static final int cts_commodity_dialog_view = 2131297299;

    public static final int cts_commodity_item_layout = 2131297300;

    public static final int cts_get_info_item_view = 2131297301;

    public static final int cts_major_menu_item = 2131297302;

    public static final int cts_minor_menu_item = 2131297303;

    public static final int cts_repair_dialog_view = 2131297304;

    public static final int cts_title_below_layout = 2131297305;

    public static final int cts_title_below_main_title = 2131297306;

    public static final int cts_title_below_sub_title = 2131297307;

    public static final int cts_title_content_layout = 2131297308;

    public static final int cts_title_root_layout = 2131297309;

    public static final int cts_title_status_bar = 2131297310;

    public static final int cts_title_up_img = 2131297311;

    public static final int cts_title_up_layout = 2131297312;

    public static final int cts_title_up_main_title = 2131297313;

    public static final int cts_title_up_sub_title = 2131297314;

    public static final int cts_title_v_tool_bar = 2131297315;

    public static final int custom_service_tv_category = 2131297325;

    public static final int customer_service_begin_layout = 2131297330;

    public static final int customer_service_end_layout = 2131297331;

    public static final int deal_question = 2131297344;

    public static final int deposit = 2131297375;

    public static final int desc = 2131297376;

    public static final int desc_layout = 2131297378;

    public static final int detail_item_layout = 2131297410;

    public static final int detect_layout = 2131297441;

    public static final int detect_model_layout = 2131297442;

    public static final int detect_recycle = 2131297444;

    public static final int device_accompany = 2131297446;

    public static final int device_accompany_layout = 2131297447;

    public static final int device_all_layout = 2131297448;

    public static final int device_base_layout = 2131297449;

    public static final int device_bluetooth_connect = 2131297450;

    public static final int device_class_icon = 2131297451;

    public static final int device_class_root_layout = 2131297452;

    public static final int device_class_title = 2131297453;

    public static final int device_img = 2131297455;

    public static final int device_info_layout = 2131297456;

    public static final int device_line = 2131297457;

    public static final int device_local_flag = 2131297458;

    public static final int device_name = 2131297459;

    public static final int device_num = 2131297461;

    public static final int device_right_arrow = 2131297462;

    public static final int device_root_layout = 2131297463;

    public static final int device_share_iv = 2131297464;

    public static final int device_share_layout = 2131297465;

    public static final int divide = 2131297486;

    public static final int divide_line = 2131297487;

    public static final int divide_line_view = 2131297488;

    public static final int divider = 2131297492;

    /**
     * divider1 and divider_line1 through divider_line3 are separate IDs from divider and
     * divider_line. A view tagged with one is not found by a lookup with another.
     */
    public static final int divider1 = 2131297493;

    public static final int divider_layout = 2131297496;

    public static final int divider_line = 2131297497;

    public static final int divider_line1 = 2131297498;

    public static final int divider_line2 = 2131297499;

    public static final int divider_line3 = 2131297500;

    public static final int download_container = 2131297509;

    public static final int download_divider = 2131297510;

    public static final int edit_msg = 2131297544;

    public static final int end_service = 2131297566;

    public static final int enter_store_tv = 2131297572;

    public static final int eval_image_head = 2131297583;

    public static final int eval_rating_bar = 2131297584;

    public static final int evaluation_layout = 2131297597;

    public static final int ew_product_buy_btn = 2131297602;

    public static final int ew_product_buy_layout = 2131297603;

    public static final int ew_product_buy_red_dot = 2131297604;

    public static final int ew_product_icon = 2131297605;

    public static final int ew_product_icon_iv = 2131297606;

    public static final int ew_product_title_tv = 2131297607;

    public static final int expend_collapsed_view = 2131297626;

    public static final int express_company = 2131297629;

    public static final int express_layout = 2131297630;

    public static final int express_list = 2131297631;

    public static final int express_log = 2131297632;

    public static final int express_status = 2131297634;

    public static final int express_time = 2131297635;

    public static final int fake_flow_iamge_cover_bg = 2131297655;

    public static final int fake_flow_image = 2131297656;

    public static final int fake_flow_image_view = 2131297657;

    public static final int fake_flow_menu_divider = 2131297658;

    public static final int fake_flow_menu_split_tv = 2131297659;

    public static final int fake_flow_menu_split_tv_layout = 2131297660;

    public static final int fake_flow_root_layout = 2131297661;

    public static final int fake_flow_text_content = 2131297662;

    public static final int fake_flow_video_container = 2131297663;

    public static final int fan_num = 2131297667;

    public static final int fan_num_iv = 2131297668;

    public static final int fan_num_name = 2131297669;

    public static final int fan_num_unit = 2131297670;

    public static final int faq_rv = 2131297679;

    public static final int feed_back_layout = 2131297681;

    public static final int feedback = 2131297682;

    public static final int feedback_content = 2131297684;

    public static final int feedback_edittext = 2131297685;

    public static final int feedback_edittext_layout = 2131297686;

    public static final int feedback_layout = 2131297693;

    public static final int feedback_text = 2131297701;

    public static final int final_price = 2131297710;

    public static final int first_line_layout = 2131297714;

    public static final int first_line_layout_bg = 2131297715;

    /**
     * Both floatLayout_* fields come before float_layout because 'L' (76) sorts below '_' (95).
     * Their values are 2131297731 and 2131297732, with float_layout at 2131297733.
     */
    public static final int floatLayout_multiple_select = 2131297731;

    public static final int floatLayout_single_select = 2131297732;

    public static final int float_layout = 2131297733;

    public static final int floor_title = 2131297737;

    public static final int flow_flag_badge = 2131297738;

    public static final int flow_layout = 2131297742;

    public static final int follow_fans_layout = 2131297750;

    public static final int follow_msg_layout = 2131297753;

    public static final int func_item_view_layout = 2131297824;

    public static final int get_info_up_down_item_view = 2131297829;

    public static final int go_settings_content = 2131297855;

    public static final int go_settings_view = 2131297856;

    public static final int good_number = 2131297862;

    public static final int good_number_layout = 2131297863;

    public static final int grid_icon = 2131297886;

    public static final int grid_layout = 2131297887;

    public static final int grid_name = 2131297888;

    public static final int grid_recycle = 2131297889;

    public static final int guide_divider = 2131297904;

    public static final int guide_img = 2131297905;

    public static final int guide_item_right_arrow = 2131297906;

    public static final int guide_main_title = 2131297908;

    public static final int guide_not_in_service_time = 2131297909;

    public static final int guide_right_view_layout = 2131297910;

    public static final int guide_sub_title = 2131297912;

    public static final int honor_of_king_num = 2131297963;

    public static final int hot_question_arrow = 2131297978;

    public static final int hot_question_item_layout = 2131297979;

    public static final int hot_question_tag = 2131297981;

    public static final int hot_question_text = 2131297982;

    public static final int i_llm_welcome_tips_text = 2131298011;

    public static final int iamge_cover_bg = 2131298013;

    public static final int icon = 2131298014;

    public static final int image = 2131298044;

    public static final int image_banner = 2131298047;

    public static final int image_change = 2131298050;

    public static final int image_commodity = 2131298052;

    public static final int image_head = 2131298055;

    public static final int image_head_layout = 2131298056;

    public static final int image_iat_picture = 2131298057;

    public static final int image_issues_head_icon = 2131298060;

    public static final int image_rebot_eva_like = 2131298070;

    public static final int image_rebot_eva_unlike = 2131298071;

    public static final int image_show_pic = 2131298075;

    public static final int image_text_layout = 2131298078;

    public static final int image_video_play = 2131298081;

    public static final int image_view = 2131298082;

    public static final int imageview = 2131298087;

    public static final int img = 2131298093;

    public static final int img_arrow = 2131298094;

    public static final int img_recoder = 2131298106;

    public static final int img_record_cancel = 2131298107;

    public static final int info_layout = 2131298116;

    public static final int input_area = 2131298119;

    public static final int input_bar_layout = 2131298122;

    public static final int interactive_num = 2131298149;

    public static final int interactive_num_iv = 2131298150;

    public static final int interactive_num_name = 2131298151;

    public static final int interactive_num_unit = 2131298152;

    public static final int issues_layout = 2131298171;

    public static final int item_blank = 2131298173;

    public static final int item_content = 2131298174;

    public static final int item_divider = 2131298176;

    public static final int item_image = 2131298178;

    public static final int item_layout = 2131298179;

    public static final int item_root = 2131298183;

    public static final int item_text = 2131298185;

    public static final int iv_arrow = 2131298190;

    public static final int iv_back = 2131298191;

    public static final int iv_banner = 2131298194;

    public static final int iv_commodity_img = 2131298197;

    public static final int iv_flag = 2131298201;

    public static final int iv_link = 2131298206;

    public static final int iv_scroll_to_end = 2131298221;

    public static final int iv_service_setting = 2131298222;

    public static final int iv_share_phone = 2131298224;

    public static final int iv_wallet = 2131298235;

    public static final int key_word_recycleview = 2131298247;

    public static final int layout = 2131298260;

    /**
     * layout_People_english_view holds the smallest layout_* value (2131298264) because uppercase
     * 'P' (80) sorts below every lowercase letter. Java names are case-sensitive, so a field
     * spelled layout_people_english_view would be a different name that does not exist here.
     */
    public static final int layout_People_english_view = 2131298264;

    public static final int layout_about_view = 2131298265;

    public static final int layout_act_tag = 2131298266;

    public static final int layout_additional_bottom = 2131298267;

    public static final int layout_additional_top = 2131298268;

    public static final int layout_after_sale = 2131298269;

    public static final int layout_after_sale_child = 2131298270;

    public static final int layout_bottom_left = 2131298273;

    public static final int layout_bottom_left_icon = 2131298274;

    public static final int layout_bottom_left_image = 2131298275;

    public static final int layout_bottom_left_text = 2131298276;

    public static final int layout_bottom_right = 2131298277;

    public static final int layout_bottom_right_icon = 2131298278;

    public static final int layout_bottom_right_image = 2131298279;

    public static final int layout_bottom_right_text = 2131298280;

    public static final int layout_card_bg_view = 2131298283;

    public static final int layout_card_pag_view = 2131298284;

    public static final int layout_card_view = 2131298285;

    public static final int layout_change = 2131298286;

    public static final int layout_commodity = 2131298287;

    public static final int layout_commodity_content = 2131298288;

    public static final int layout_commodity_info = 2131298289;

    public static final int layout_commodity_list = 2131298290;

    public static final int layout_common_send_content = 2131298291;

    public static final int layout_consult = 2131298292;

    public static final int layout_consult_root = 2131298293;

    public static final int layout_contact = 2131298294;

    public static final int layout_container = 2131298295;

    public static final int layout_content = 2131298296;

    public static final int layout_cts_send_info = 2131298297;

    public static final int layout_expand_or_collapse = 2131298305;

    public static final int layout_func_area = 2131298307;

    public static final int layout_func_item_view = 2131298308;

    public static final int layout_head_up = 2131298309;

    public static final int layout_image = 2131298310;

    public static final int layout_input_bar_right = 2131298311;

    public static final int layout_issues = 2131298312;

    public static final int layout_link = 2131298315;

    public static final int layout_link_root = 2131298316;

    public static final int layout_locate_app = 2131298318;

    public static final int layout_locate_app_clone = 2131298319;

    public static final int layout_logistics_info = 2131298320;

    public static final int layout_main_content = 2131298322;

    public static final int layout_order_floor = 2131298328;

    public static final int layout_order_title = 2131298329;

    public static final int layout_pic_hd = 2131298331;

    public static final int layout_pic_ld = 2131298332;

    public static final int layout_pic_wlan_hd = 2131298333;

    public static final int layout_picture = 2131298334;

    public static final int layout_question_item = 2131298340;

    public static final int layout_quick_issues_tip = 2131298341;

    public static final int layout_rebot_eva = 2131298342;

    public static final int layout_return_order_list = 2131298344;

    public static final int layout_scroll = 2131298346;

    public static final int layout_send_info_failed = 2131298347;

    public static final int layout_service_name = 2131298348;

    public static final int layout_service_waiting = 2131298349;

    public static final int layout_share = 2131298350;

    public static final int layout_sv = 2131298355;

    public static final int layout_tip_view = 2131298358;

    public static final int layout_track_circle_icon = 2131298360;

    public static final int layout_track_detail_info = 2131298361;

    public static final int layout_track_detail_more_info = 2131298362;

    public static final int layout_track_line = 2131298363;

    public static final int layout_vchat = 2131298365;

    public static final int left = 2131298369;

    public static final int left_layout = 2131298391;

    public static final int left_list_layout = 2131298393;

    public static final int left_service_floor_content = 2131298401;

    public static final int left_service_floor_title = 2131298402;

    public static final int lien_view = 2131298424;

    public static final int line = 2131298436;

    public static final int line_view = 2131298445;

    public static final int linear_cts_quick_question_back = 2131298448;

    public static final int list = 2131298451;

    public static final int list_footer_label_view = 2131298454;

    public static final int list_footer_progressbar = 2131298455;

    public static final int list_view = 2131298467;

    public static final int live_msg_layout = 2131298505;

    public static final int ll_collect = 2131298534;

    public static final int ll_coupon = 2131298536;

    public static final int ll_gulijin = 2131298539;

    public static final int ll_head_down_auth = 2131298540;

    public static final int ll_jifen = 2131298542;

    public static final int ll_layout = 2131298543;

    public static final int ll_more = 2131298544;

    public static final int ll_order = 2131298547;

    public static final int ll_shortcut = 2131298550;

    public static final int ll_wallet = 2131298551;

    /**
     * loadView (2131298552) and load_view (2131298565) are two distinct IDs, 13 apart. Code that
     * sets one and looks up the other gets no match.
     */
    public static final int loadView = 2131298552;

    public static final int load_category = 2131298553;

    public static final int load_history_layout = 2131298558;

    public static final int load_view = 2131298565;

    public static final int locate_app_desc = 2131298580;

    public static final int locate_app_icon = 2131298581;

    public static final int locate_app_item_view = 2131298582;

    public static final int locate_app_name = 2131298583;

    public static final int locate_clone_app_desc = 2131298584;

    public static final int locate_clone_app_icon = 2131298585;

    public static final int locate_clone_app_name = 2131298586;

    public static final int locate_clone_img = 2131298587;

    public static final int locate_img = 2131298588;

    public static final int location_layout = 2131298591;

    public static final int logistics_info_item_layout = 2131298605;

    public static final int main_layout = 2131298667;

    public static final int maintain_mode_container = 2131298672;

    public static final int maintain_mode_explain_img = 2131298673;

    public static final int maintain_mode_explain_txt = 2131298674;

    public static final int maintain_mode_guide_txt = 2131298675;

    public static final int maintain_mode_home_title_bar = 2131298676;

    public static final int maintain_mode_linear = 2131298677;

    public static final int maintain_mode_switch_button = 2131298678;

    public static final int maintain_price = 2131298679;

    public static final int maintain_process = 2131298680;

    public static final int manager_item_layout = 2131298681;

    public static final int message_detail_info_click = 2131298764;

    public static final int message_detail_info_desc = 2131298765;

    public static final int message_detail_info_img = 2131298766;

    public static final int message_detail_info_line = 2131298767;

    public static final int message_detail_info_time = 2131298768;

    public static final int message_detail_info_title = 2131298769;

    public static final int message_list = 2131298770;

    public static final int message_parent_layout = 2131298772;

    public static final int middle = 2131298774;

    public static final int mine_phone_root_layout = 2131298795;

    public static final int more = 2131298823;

    public static final int more_layout = 2131298828;

    public static final int more_tv = 2131298830;

    public static final int multiple_select = 2131298866;

    public static final int multiple_select_question = 2131298867;

    public static final int my_interactive_grid_item_layout = 2131298869;

    public static final int my_repair_arraw = 2131298870;

    public static final int my_repair_layout = 2131298871;

    public static final int my_repair_tv = 2131298872;

    public static final int name = 2131298874;

    public static final int nearby_store_floor_layout = 2131298905;

    public static final int nearby_store_list_root = 2131298906;

    public static final int nearby_store_location_open_btn_tv = 2131298907;

    public static final int nearby_store_location_progress_tip_tv = 2131298908;

    public static final int nearby_store_location_progressbar = 2131298909;

    public static final int nearby_store_location_tip_tv = 2131298910;

    public static final int nearby_store_ly = 2131298911;

    public static final int nearby_store_more_inner_layout = 2131298912;

    public static final int nearby_store_more_layout = 2131298913;

    public static final int nearby_store_more_layout_divider = 2131298914;

    public static final int nearby_store_no_store_iv = 2131298915;

    public static final int nearby_store_no_store_tv = 2131298916;

    public static final int nearby_store_tab_layout = 2131298917;

    public static final int no_app_tips = 2131298973;

    public static final int notify_item_layout = 2131299023;

    public static final int notify_layout = 2131299024;

    public static final int notity_divider = 2131299025;

    public static final int official_icon_middle = 2131299040;

    public static final int ok = 2131299054;

    public static final int order_detail_arraw = 2131299083;

    public static final int order_detail_layout = 2131299084;

    public static final int order_detail_tv = 2131299085;

    public static final int order_divider = 2131299086;

    public static final int order_floor_more = 2131299087;

    public static final int order_floor_more_iv = 2131299088;

    public static final int order_floor_title = 2131299089;

    public static final int order_icon = 2131299090;

    public static final int order_list_rv = 2131299092;

    public static final int order_name = 2131299093;

    public static final int other_repair_arraw = 2131299183;

    public static final int other_repair_layout = 2131299184;

    public static final int other_repair_tv = 2131299185;

    public static final int pager_indicator = 2131299198;

    public static final int people_guide_dialog_root = 2131299232;

    public static final int people_guide_dialog_rv = 2131299233;

    public static final int people_guide_first_level_layout = 2131299234;

    public static final int people_guide_second_level_layout = 2131299235;

    public static final int people_guide_sub_rv = 2131299236;

    public static final int personal_devices_loadView = 2131299248;

    public static final int personal_devices_recycler = 2131299249;

    public static final int personal_devices_title = 2131299250;

    public static final int personal_page_bg = 2131299251;

    public static final int personal_page_iv = 2131299252;

    public static final int personal_page_tv = 2131299253;

    public static final int phone = 2131299256;

    public static final int phone_brand = 2131299257;

    public static final int phone_img = 2131299262;

    public static final int phone_img_mengban = 2131299263;

    public static final int phone_layout = 2131299266;

    public static final int phone_num_divider = 2131299270;

    public static final int phone_num_edit = 2131299271;

    public static final int phone_num_error = 2131299272;

    public static final int phone_number = 2131299274;

    public static final int phone_number_layout = 2131299275;

    public static final int pic_bg = 2131299285;

    public static final int popup_list = 2131299337;

    public static final int post_view_container = 2131299362;

    public static final int post_view_num = 2131299363;

    public static final int post_views = 2131299364;

    public static final int price = 2131299379;

    public static final int problem_type = 2131299411;

    public static final int progress_des = 2131299464;

    public static final int progress_icon = 2131299466;

    public static final int progress_line = 2131299469;

    public static final int qr = 2131299500;

    public static final int qr_background = 2131299501;

    public static final int query_success_commodity_arrow = 2131299502;

    public static final int query_success_commodity_color = 2131299503;

    public static final int query_success_commodity_desc = 2131299504;

    public static final int query_success_commodity_img = 2131299505;

    public static final int query_success_commodity_name = 2131299506;

    public static final int query_success_icon = 2131299507;

    public static final int query_success_img_layout = 2131299508;

    public static final int query_success_item_layout = 2131299509;

    public static final int query_success_line = 2131299510;

    public static final int query_success_title = 2131299511;

    public static final int query_success_title_layout = 2131299512;

    public static final int question_detail_evaluate_bad = 2131299515;

    public static final int question_detail_evaluate_bad_container = 2131299516;

    public static final int question_detail_evaluate_good = 2131299517;

    public static final int question_detail_evaluate_good_container = 2131299518;

    public static final int question_detail_feedback_other = 2131299519;

    public static final int question_detail_item_content = 2131299520;

    public static final int question_detail_item_feedback = 2131299521;

    public static final int question_detail_item_feedback_now = 2131299522;

    public static final int question_detail_item_related_content = 2131299523;

    public static final int question_detail_item_related_line = 2131299524;

    public static final int question_detail_item_related_text = 2131299525;

    public static final int question_detail_item_title = 2131299526;

    public static final int question_detail_item_title_text = 2131299527;

    public static final int question_evaluate_reason_container = 2131299529;

    public static final int question_evaluate_reasons_first = 2131299530;

    public static final int question_evaluate_reasons_second = 2131299531;

    public static final int question_evaluate_tips = 2131299532;

    public static final int question_line = 2131299533;

    public static final int question_list_items = 2131299535;

    public static final int question_recyclerView = 2131299537;

    public static final int questions_back_title_layout = 2131299541;

    public static final int questions_layout = 2131299542;

    public static final int quick_question_item_view = 2131299545;

    public static final int quick_question_layout = 2131299546;

    public static final int quick_tool_bottom_divider = 2131299548;

    public static final int quick_view_button = 2131299549;

    public static final int quick_view_flag = 2131299550;

    public static final int quick_view_icon_layout = 2131299551;

    public static final int quick_view_layout = 2131299552;

    public static final int quick_view_product = 2131299553;

    public static final int quick_view_subtitle = 2131299554;

    public static final int quick_view_time = 2131299555;

    public static final int quick_view_title = 2131299556;

    public static final int rank_layout = 2131299558;

    public static final int rank_text = 2131299559;

    public static final int read_num = 2131299566;

    public static final int read_num_iv = 2131299567;

    public static final int read_num_name = 2131299568;

    public static final int read_num_unit = 2131299569;

    public static final int real_time_blur_view = 2131299571;

    public static final int rebot_eva_like = 2131299582;

    public static final int rebound_scroll_layout = 2131299583;

    public static final int recommend_iamge = 2131299597;

    public static final int recommend_layout = 2131299601;

    public static final int recommend_right_arrow_iv = 2131299605;

    public static final int recommend_txt = 2131299606;

    public static final int recycler = 2131299614;

    /**
     * recycler, recyclerView, recycler_view and recyclerview are four different IDs: 2131299614,
     * 2131299615, 2131299617 and 2131299619. Names that differ only in case or underscore must be
     * copied exactly, or a lookup targets a different view.
     */
    public static final int recyclerView = 2131299615;

    public static final int recycler_view = 2131299617;

    public static final int recyclerview = 2131299619;

    public static final int red_dot_tip = 2131299623;

    /**
     * refreshLayout (2131299625) and refresh_layout (2131299627) are separate IDs; the spelling
     * decides which view is meant.
     */
    public static final int refreshLayout = 2131299625;

    public static final int refresh_layout = 2131299627;

    public static final int repair_item_rv = 2131299644;

    public static final int repair_layout_bottom = 2131299645;

    public static final int repair_layout_experiment_a = 2131299646;

    public static final int repair_layout_experiment_b = 2131299647;

    public static final int repair_order_button = 2131299648;

    public static final int repair_order_img = 2131299649;

    public static final int repair_order_layout = 2131299650;

    public static final int repair_order_rv = 2131299651;

    public static final int repair_order_sub_title = 2131299652;

    public static final int repair_order_title = 2131299653;

    public static final int repair_second_desc_tv = 2131299654;

    public static final int repair_second_img = 2131299655;

    public static final int repair_second_title_arrow = 2131299656;

    public static final int repair_second_title_tv = 2131299657;

    public static final int repair_simple_banner = 2131299670;

    /**
     * These five fields sort by the spelling of the ordinal word, not its rank. fifth is
     * 2131299671, first 2131299672, fourth 2131299673, second 2131299674 and third 2131299675.
     * Code that needs them first to fifth must list them by name, not order them by value.
     */
    public static final int repair_sub_item_view_fifth = 2131299671;

    public static final int repair_sub_item_view_first = 2131299672;

    public static final int repair_sub_item_view_fourth = 2131299673;

    public static final int repair_sub_item_view_second = 2131299674;

    public static final int repair_sub_item_view_third = 2131299675;

    public static final int repair_title_tv = 2131299676;

    public static final int request_check_btn = 2131299687;

    public static final int resolve_text = 2131299688;

    public static final int resolve_text_count = 2131299689;

    public static final int rest_desc = 2131299690;

    public static final int right = 2131299720;

    public static final int right_arrow_iv = 2131299725;

    public static final int right_image = 2131299739;

    public static final int right_layout = 2131299741;

    public static final int right_list_layout = 2131299744;

    public static final int right_recycler_view = 2131299755;

    public static final int right_service_floor_content = 2131299758;

    public static final int right_service_floor_title = 2131299759;

    public static final int rl_service_feedback = 2131299793;

    public static final int rl_service_online = 2131299794;

    public static final int rl_title = 2131299798;

    public static final int robot_arrow = 2131299802;

    public static final int robot_custom_desc_tv = 2131299803;

    public static final int robot_custom_img = 2131299804;

    public static final int robot_custom_layout = 2131299805;

    public static final int robot_custom_title_divide = 2131299806;

    public static final int robot_custom_title_img = 2131299807;

    public static final int robot_custom_title_tv = 2131299808;

    public static final int robot_tips_rv = 2131299809;

    public static final int robot_title_tv = 2131299810;

    public static final int rom13_title_textview = 2131299811;

    public static final int root_layout = 2131299817;

    public static final int row_float_layout = 2131299825;

    public static final int rv_cts_get_menu = 2131299836;

    public static final int sale_service_self_item_layout = 2131299841;

    public static final int scrollView = 2131299869;

    public static final int scroll_view_quick_tool = 2131299881;

    public static final int second_title = 2131299976;

    public static final int select_word_text = 2131300017;

    public static final int send_button = 2131300025;

    public static final int send_info_error = 2131300026;

    public static final int send_info_item_view = 2131300027;

    public static final int send_info_progressbar = 2131300028;

    public static final int send_media_title = 2131300029;

    public static final int sercvice_username = 2131300032;

    public static final int service_bottom_sheet_name = 2131300033;

    public static final int service_card_tag_container = 2131300034;

    public static final int service_center_sub_item = 2131300046;

    public static final int service_center_tool_bar = 2131300048;

    public static final int service_close = 2131300049;

    public static final int service_commodity_layout = 2131300050;

    public static final int service_cts_tv_category = 2131300051;

    public static final int service_floor = 2131300052;

    public static final int service_floor_content = 2131300053;

    public static final int service_floor_content_key = 2131300054;

    public static final int service_floor_content_ly = 2131300055;

    public static final int service_floor_content_regular = 2131300056;

    public static final int service_floor_content_self = 2131300057;

    public static final int service_floor_title = 2131300058;

    public static final int service_head = 2131300059;

    public static final int service_info_layout = 2131300060;

    public static final int service_input_bar_edit = 2131300061;

    public static final int service_input_bar_more = 2131300062;

    public static final int service_input_bar_send = 2131300063;

    public static final int service_input_bar_voice = 2131300064;

    public static final int service_input_bar_voice_tip = 2131300065;

    public static final int service_mutil_commodity_layout = 2131300068;

    public static final int service_my_interactive_layout = 2131300069;

    public static final int service_new_bag = 2131300070;

    public static final int service_new_bag_layout = 2131300071;

    public static final int service_new_bag_tv = 2131300072;

    public static final int service_order_detail_layout = 2131300073;

    public static final int service_order_progress_layout = 2131300074;

    public static final int service_people_connect_check_error_view = 2131300075;

    public static final int service_people_exclusive_head_layout = 2131300076;

    public static final int service_people_exclusive_image_head = 2131300077;

    public static final int service_people_identify = 2131300078;

    public static final int service_picture_layout = 2131300079;

    public static final int service_question_list_item_view = 2131300087;

    public static final int service_recyclerview = 2131300088;

    public static final int service_setting = 2131300089;

    public static final int service_setting_red_dot = 2131300090;

    public static final int service_title_bar = 2131300092;

    public static final int setting_guide_line = 2131300100;

    public static final int shadow_line = 2131300109;

    public static final int shop_address = 2131300176;

    public static final int shop_connect = 2131300183;

    public static final int shop_content_layout = 2131300184;

    public static final int shop_divider = 2131300185;

    public static final int shop_map = 2131300190;

    public static final int shop_time_icon = 2131300200;

    public static final int shop_time_tv = 2131300201;

    public static final int shop_title = 2131300202;

    public static final int shopping_service_inside_bg = 2131300204;

    public static final int shopping_service_layout = 2131300205;

    public static final int simple_banner = 2131300228;

    public static final int simple_title_bar = 2131300230;

    public static final int site_type = 2131300233;

    public static final int space_bottom_sheet_icon = 2131300271;

    public static final int space_multi_media = 2131300299;

    public static final int space_people_remind = 2131300300;

    public static final int space_record_dialog_layout = 2131300302;

    public static final int space_resolve = 2131300303;

    public static final int space_service_after_sale_layout = 2131300304;

    public static final int space_service_after_sale_title_tv = 2131300305;

    public static final int space_service_custom_service_bottom_view_type = 2131300306;

    public static final int space_service_customer_change_layout = 2131300307;

    public static final int space_service_customer_reply_message = 2131300308;

    public static final int space_service_drawable_tag = 2131300309;

    public static final int space_service_eval_rating_des = 2131300310;

    /**
     * The digit in space_service_forum_N_lay matches the value order: 1 is 2131300311 and 4 is
     * 2131300314, each one apart.
     */
    public static final int space_service_forum_1_lay = 2131300311;

    public static final int space_service_forum_2_lay = 2131300312;

    public static final int space_service_forum_3_lay = 2131300313;

    public static final int space_service_forum_4_lay = 2131300314;

    public static final int space_service_input_face_preview = 2131300315;

    public static final int space_service_keyboard_clickview_need_pop = 2131300316;

    public static final int space_service_keyboard_clickview_res_color = 2131300317;

    public static final int space_service_keyboard_clickview_res_default = 2131300318;

    public static final int space_service_keyboard_clickview_res_select = 2131300319;

    public static final int space_service_left_nearby_store_item_layout_id = 2131300320;

    public static final int space_service_multi_media_download_btn = 2131300321;

    public static final int space_service_multi_media_download_progress_bar = 2131300322;

    public static final int space_service_multi_media_progress_tv = 2131300323;

    public static final int space_service_my_interactive_flow = 2131300324;

    public static final int space_service_notify = 2131300325;

    public static final int space_service_people_guide = 2131300326;

    public static final int space_service_right_nearby_store_item_layout_id = 2131300327;

    /**
     * Each space_service_shopping_N group has three fields in _iv, _lay, _tv order. Group N starts
     * at 2131300328 + 3 × (N − 1). For N = 4 that gives 2131300337, matching
     * space_service_shopping_4_iv.
     */
    public static final int space_service_shopping_1_iv = 2131300328;

    public static final int space_service_shopping_1_lay = 2131300329;

    public static final int space_service_shopping_1_tv = 2131300330;

    public static final int space_service_shopping_2_iv = 2131300331;

    public static final int space_service_shopping_2_lay = 2131300332;

    public static final int space_service_shopping_2_tv = 2131300333;

    public static final int space_service_shopping_3_iv = 2131300334;

    public static final int space_service_shopping_3_lay = 2131300335;

    public static final int space_service_shopping_3_tv = 2131300336;

    public static final int space_service_shopping_4_iv = 2131300337;

    public static final int space_service_shopping_4_lay = 2131300338;

    public static final int space_service_shopping_4_tv = 2131300339;

    public static final int space_service_tag_common_item = 2131300340;

    public static final int space_service_waiting = 2131300341;

    public static final int space_view = 2131300342;

    public static final int status = 2131300386;

    public static final int status_bar = 2131300388;

    public static final int status_bar_holder = 2131300394;

    public static final int store_address_des_tv = 2131300401;

    public static final int store_call = 2131300402;

    public static final int store_call_arrow = 2131300403;

    public static final int store_call_click_hot_area = 2131300404;

    public static final int store_call_icon = 2131300405;

    public static final int store_call_vertical_line = 2131300407;

    public static final int store_delay_time = 2131300408;

    public static final int store_distance_tv = 2131300409;

    public static final int store_experience_layout = 2131300410;

    public static final int store_img = 2131300415;

    public static final int store_item_line = 2131300416;

    public static final int store_layout = 2131300417;

    public static final int store_map = 2131300419;

    public static final int store_map_arrow = 2131300420;

    public static final int store_map_click_hot_area = 2131300421;

    public static final int store_map_icon = 2131300422;

    public static final int store_name_tv = 2131300424;

    public static final int store_rest_icon = 2131300426;

    public static final int store_rest_layout = 2131300427;

    public static final int store_right_rl = 2131300428;

    public static final int store_service_hot_area = 2131300429;

    public static final int store_service_icon = 2131300430;

    public static final int store_service_lable = 2131300431;

    public static final int store_service_layout = 2131300432;

    public static final int store_service_name = 2131300433;

    public static final int store_tag_layout = 2131300434;

    public static final int store_time = 2131300435;

    public static final int store_time_icon = 2131300436;

    public static final int store_time_layout = 2131300437;

    public static final int store_time_tv = 2131300438;

    public static final int store_vchat = 2131300439;

    public static final int store_vchat_click_hot_area = 2131300440;

    public static final int store_vchat_icon = 2131300441;

    public static final int sub_guide_item_right_arrow = 2131300454;

    public static final int sub_guide_main_title = 2131300455;

    public static final int sub_guide_not_in_service_time = 2131300456;

    public static final int sub_guide_right_view_layout = 2131300457;

    public static final int sub_guide_sub_title = 2131300458;

    public static final int subtitle_container = 2131300475;

    public static final int suggestion_feedback = 2131300479;

    public static final int suggestion_feedback_text = 2131300480;

    public static final int switch_account = 2131300493;

    public static final int switch_account_layout = 2131300494;

    /**
     * tabLayout (2131300502) and tabLayout_subtitle_no_icon (2131300504) come before
     * tab_layout_order (2131300515) because 'L' sorts below '_'. Each of the three is its own ID.
     */
    public static final int tabLayout = 2131300502;

    public static final int tabLayout_subtitle_no_icon = 2131300504;

    public static final int tab_layout_order = 2131300515;

    public static final int tab_root_layout = 2131300520;

    public static final int tag_commodity_deposit = 2131300538;

    public static final int tag_container_layout = 2131300542;

    public static final int tag_divider_one = 2131300544;

    public static final int tag_divider_two = 2131300545;

    public static final int tag_flowlayout = 2131300547;

    public static final int tag_left_icon = 2131300554;

    public static final int tag_left_tv = 2131300555;

    public static final int tag_middle_icon = 2131300556;

    public static final int tag_middle_tv = 2131300557;

    public static final int tag_right_icon = 2131300567;

    public static final int tag_right_tv = 2131300568;

    public static final int task_bar_holder = 2131300583;

    public static final int text = 2131300592;

    public static final int text_num = 2131300619;

    public static final int tip_info_layout = 2131300648;

    public static final int title = 2131300667;

    public static final int title_bg = 2131300680;

    public static final int title_button = 2131300682;

    public static final int title_content = 2131300684;

    public static final int title_cover = 2131300685;

    public static final int title_layout = 2131300693;

    public static final int title_main_layout = 2131300695;

    public static final int title_second = 2131300706;

    public static final int title_tv = 2131300711;

    public static final int top_text = 2131300755;

    public static final int top_title_shop_cart = 2131300774;

    /**
     * tv_Layout (2131300831) sits right after tv (2131300830) and before tv_act_tag (2131300837)
     * because uppercase 'L' sorts below lowercase 'a'.
     */
    public static final int tv = 2131300830;

    public static final int tv_Layout = 2131300831;

    public static final int tv_act_tag = 2131300837;

    public static final int tv_additional_info = 2131300838;

    public static final int tv_addr = 2131300839;

    public static final int tv_addr_contract = 2131300840;

    public static final int tv_addr_desc = 2131300841;

    public static final int tv_category1 = 2131300847;

    public static final int tv_change_list = 2131300849;

    public static final int tv_change_list_img = 2131300850;

    public static final int tv_commodity_count = 2131300854;

    public static final int tv_commodity_deposit = 2131300855;

    public static final int tv_commodity_help_info = 2131300856;

    public static final int tv_commodity_main_info = 2131300857;

    public static final int tv_commodity_name = 2131300858;

    public static final int tv_commodity_price = 2131300859;

    public static final int tv_commodity_price_layout = 2131300860;

    public static final int tv_commodity_price_unit = 2131300861;

    public static final int tv_commodity_send = 2131300862;

    public static final int tv_commodity_spec = 2131300863;

    public static final int tv_commodity_spec_container = 2131300864;

    public static final int tv_commodity_spec_layout = 2131300865;

    public static final int tv_commodity_title_status = 2131300866;

    public static final int tv_commodity_title_text = 2131300867;

    public static final int tv_coupon_count = 2131300871;

    public static final int tv_coupon_count_unlogin = 2131300872;

    public static final int tv_coupon_text = 2131300873;

    public static final int tv_cts_get_basic_info = 2131300874;

    public static final int tv_cts_major_menu = 2131300875;

    public static final int tv_cts_minor_menu = 2131300876;

    public static final int tv_cts_send_basic_info = 2131300877;

    public static final int tv_description = 2131300882;

    public static final int tv_description_long = 2131300883;

    public static final int tv_dialog_cancel_txt = 2131300893;

    public static final int tv_dialog_txt = 2131300898;

    public static final int tv_expand_or_collapse = 2131300901;

    public static final int tv_express_name = 2131300902;

    public static final int tv_fav_count = 2131300903;

    public static final int tv_fav_count_unlogin = 2131300904;

    public static final int tv_fav_text = 2131300905;

    public static final int tv_func_tip = 2131300909;

    public static final int tv_gulijin = 2131300912;

    public static final int tv_gulijin_text = 2131300913;

    public static final int tv_gulijin_unlogin = 2131300914;

    public static final int tv_iat_text = 2131300917;

    public static final int tv_issues_change_more = 2131300919;

    public static final int tv_issues_title = 2131300920;

    public static final int tv_link_title = 2131300926;

    public static final int tv_logistics_info = 2131300930;

    public static final int tv_order_no = 2131300943;

    public static final int tv_order_status = 2131300944;

    public static final int tv_order_time = 2131300945;

    public static final int tv_people_connect_check_tip = 2131300949;

    public static final int tv_people_english_tips = 2131300950;

    public static final int tv_people_english_view_func = 2131300951;

    public static final int tv_points = 2131300957;

    public static final int tv_points_text = 2131300958;

    public static final int tv_points_unlogin = 2131300959;

    public static final int tv_question_divider = 2131300967;

    public static final int tv_quick_issues_tip = 2131300968;

    public static final int tv_quick_menu = 2131300969;

    public static final int tv_send_info_failed = 2131300976;

    public static final int tv_send_info_resend = 2131300977;

    public static final int tv_service_eval_tip = 2131300978;

    public static final int tv_service_name = 2131300979;

    public static final int tv_service_no = 2131300980;

    public static final int tv_service_notify = 2131300981;

    public static final int tv_service_waiting = 2131300982;

    public static final int tv_show_all = 2131300991;

    public static final int tv_tip_view_func = 2131300999;

    public static final int tv_tip_view_tips = 2131301000;

    public static final int tv_title = 2131301005;

    public static final int tv_track_info = 2131301008;

    public static final int tv_track_jump = 2131301009;

    public static final int tv_track_no = 2131301010;

    public static final int tv_track_time = 2131301011;

    public static final int tv_unlogin_tip_down = 2131301013;

    public static final int tv_unlogin_tip_up = 2131301014;

    public static final int tv_wallet_text = 2131301021;

    public static final int unit = 2131301055;

    public static final int useful_action_view = 2131301081;

    public static final int useful_commit_text = 2131301082;

    public static final int useful_feed_back_layout = 2131301083;

    public static final int user_avatar = 2131301086;

    public static final int user_info_layout_top = 2131301096;

    public static final int user_name = 2131301098;

    public static final int user_radio_btn = 2131301101;

    public static final int username_account_id_area = 2131301107;

    public static final int verify_num_divider = 2131301128;

    public static final int verify_num_edit = 2131301129;

    public static final int verify_num_error = 2131301130;

    public static final int verify_num_send = 2131301131;

    public static final int video_start_btn = 2131301176;

    /**
     * viewPager (2131301186) and viewpager (2131301216) differ only in the case of one letter but
     * are distinct IDs, 30 apart.
     */
    public static final int viewPager = 2131301186;

    public static final int view_commodity_divider = 2131301188;

    /**
     * The view_id_* fields sort as four, one, three, two, from 2131301197 to 2131301200. Their
     * values do not follow the number in the name.
     */
    public static final int view_id_four = 2131301197;

    public static final int view_id_one = 2131301198;

    public static final int view_id_three = 2131301199;

    public static final int view_id_two = 2131301200;

    public static final int view_more = 2131301202;

    public static final int view_pic_layout = 2131301207;

    public static final int view_track_line = 2131301209;

    public static final int viewpager = 2131301216;

    public static final int vivo_badge = 2131301255;

    public static final int vivo_flag = 2131301283;

    public static final int vivospace_question_answer_container = 2131301333;

    public static final int vivospace_question_title_container = 2131301334;

    public static final int wait_user_role = 2131301373;

    public static final int waiting_rank_layout = 2131301374;

    public static final int warranty_time = 2131301379;

    /**
     * Private so no instance can be made. The class exists only to carry the constants above.
     */
    private R$id() {
    }
}
