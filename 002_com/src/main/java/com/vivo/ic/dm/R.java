package com.vivo.ic.dm;

public final class R {

    public static final class color {
        public static final int alpha50_ffffff_black = 0x7f060d6c;
        public static final int black = 0x7f06005f;
        public static final int color_252526 = 0x7f060d6d;
        public static final int color_252dd6 = 0x7f060d6e;
        public static final int color_303030 = 0x7f060d6f;
        public static final int color_313337 = 0x7f060d70;
        public static final int color_5F707A = 0x7f060d71;
        public static final int color_6c727e = 0x7f060d72;
        public static final int color_806F00 = 0x7f060d73;
        public static final int color_9e9e9e = 0x7f060d74;
        public static final int color_eeeef0 = 0x7f060d75;
        public static final int color_fe6771 = 0x7f060d76;
        public static final int color_ffcccc = 0x7f060d77;
        public static final int color_ffffff = 0x7f0602fc;
        public static final int live_article_page_default_bg = 0x7f060d78;
        public static final int live_nav_bar_night = 0x7f060d79;
        public static final int space_forum_button_color_2 = 0x7f060d7a;
        public static final int space_forum_white = 0x7f060d7b;
        public static final int space_lib_all_black = 0x7f060d7c;
        public static final int space_lib_color_A1AEBF_FF = 0x7f060d7d;
        public static final int space_lib_text_color75 = 0x7f060d7e;
        public static final int white = 0x7f060c8b;
    }

    public static final class dimen {
        public static final int dp0_5 = 0x7f0701d7;
        public static final int dp10 = 0x7f0701db;
        public static final int dp11 = 0x7f0701e9;
        public static final int dp12 = 0x7f0701f7;
        public static final int dp13_3 = 0x7f0717bf;
        public static final int dp14 = 0x7f070212;
        public static final int dp16 = 0x7f07022c;
        public static final int dp19 = 0x7f070253;
        public static final int dp2 = 0x7f070262;
        public static final int dp20 = 0x7f070264;
        public static final int dp22 = 0x7f07027e;
        public static final int dp23 = 0x7f07028b;
        public static final int dp233 = 0x7f070290;
        public static final int dp24 = 0x7f070298;
        public static final int dp26 = 0x7f0702b1;
        public static final int dp27 = 0x7f0702bd;
        public static final int dp28 = 0x7f0702c9;
        public static final int dp3 = 0x7f0702e3;
        public static final int dp30 = 0x7f0702e5;
        public static final int dp32 = 0x7f0702fd;
        public static final int dp33 = 0x7f07030a;
        public static final int dp35 = 0x7f070322;
        public static final int dp36 = 0x7f07032e;
        public static final int dp4 = 0x7f07035f;
        public static final int dp44 = 0x7f070373;
        public static final int dp47 = 0x7f070381;
        public static final int dp52 = 0x7f070394;
        public static final int dp56 = 0x7f07039f;
        public static final int dp6 = 0x7f0703a8;
        public static final int dp63 = 0x7f0703b1;
        public static final int dp72 = 0x7f0703c7;
        public static final int dp73 = 0x7f0703ca;
        public static final int dp79 = 0x7f0703d6;
        public static final int dp7_5 = 0x7f0703c2;
        public static final int dp8 = 0x7f0703d9;
        public static final int dp81 = 0x7f0703dd;
        public static final int dp9 = 0x7f0703f0;
        public static final int dp9_3 = 0x7f0717c0;
        public static final int px100 = 0x7f0717c1;
        public static final int px150 = 0x7f0717c2;
        public static final int px222 = 0x7f0717c3;
        public static final int sp10 = 0x7f070fe4;
        public static final int sp12 = 0x7f070ffd;
        public static final int sp16 = 0x7f07102d;
        public static final int sp7 = 0x7f0711a0;
        public static final int space_dm_hide_view_height = 0x7f0717c4;
        public static final int space_dm_second_floor_begin_offset = 0x7f0717c5;
        public static final int space_dm_second_floor_normal_distance = 0x7f0717c6;
        public static final int space_lib_card_corner_radius = 0x7f0717c7;
        public static final int space_lib_dp13 = 0x7f0717c8;
        public static final int space_service_card_bottom_padding = 0x7f0717c9;
        public static final int space_service_item_vpick_margin = 0x7f0717ca;
    }

    public static final class drawable {
        public static final int bg_live_living_item = 0x7f081546;
        public static final int bg_live_living_item_new_bg = 0x7f081547;
        public static final int bg_live_living_new_badge = 0x7f081548;
        public static final int bg_live_living_wait_badge = 0x7f081549;
        public static final int bg_live_pre_message = 0x7f08154a;
        public static final int ic_live_living_item_corner = 0x7f08154b;
        public static final int space_core_live_official_badge = 0x7f08154c;
        public static final int space_dm_top_activity_close_icon_bg = 0x7f08154d;
        public static final int space_forum_creator_con_followed = 0x7f08154e;
        public static final int space_forum_creator_con_no_follow = 0x7f08154f;
        public static final int space_forum_dialog_button_bg = 0x7f081550;
        public static final int space_forum_list_case_blue_v = 0x7f081551;
        public static final int space_forum_list_case_blue_v_night = 0x7f081552;
        public static final int space_forum_list_case_v = 0x7f081553;
        public static final int space_forum_list_case_v_night = 0x7f081554;
        public static final int space_lib_icon_live_input_topic = 0x7f081555;
        public static final int space_live_get_time_prize_btn_bg = 0x7f081556;
        public static final int space_live_input_icon_facial_black = 0x7f081557;
        public static final int space_live_input_icon_photo_black = 0x7f081558;
        public static final int space_service_limit_scale_timer_dark_red = 0x7f081559;
        public static final int space_service_limit_scale_timer_red = 0x7f08155a;
        public static final int space_service_limit_scale_timer_white = 0x7f08155b;
        public static final int space_service_night_price_icon = 0x7f08155c;
        public static final int space_service_price_icon = 0x7f08155d;
        public static final int space_vpick_default_img_line_space = 0x7f08155e;
    }

    public static final class id {
        public static final int bg_image = 0x7f0901e4;
        public static final int bg_limit_scale = 0x7f091561;
        public static final int blurView = 0x7f091562;
        public static final int blur_image = 0x7f091563;
        public static final int click_area = 0x7f091564;
        public static final int click_area_second = 0x7f091565;
        public static final int container_limit_scale = 0x7f091566;
        public static final int container_limit_scale_second = 0x7f091567;
        public static final int content = 0x7f0903b1;
        public static final int desc1 = 0x7f091568;
        public static final int desc2 = 0x7f091569;
        public static final int desc3 = 0x7f09156a;
        public static final int disposable_buy_price = 0x7f09156b;
        public static final int icon = 0x7f0906de;
        public static final int image = 0x7f0906fc;
        public static final int img_limit_scale = 0x7f09156c;
        public static final int img_limit_scale_second = 0x7f09156d;
        public static final int img_pick_item_compat_bigfont = 0x7f09156e;
        public static final int info_button = 0x7f09156f;
        public static final int info_label = 0x7f091570;
        public static final int item1 = 0x7f091571;
        public static final int item2 = 0x7f091572;
        public static final int item3 = 0x7f091573;
        public static final int jump_btn = 0x7f091574;
        public static final int jump_btn_mask = 0x7f091575;
        public static final int layout_pick_item_compat_bigfont = 0x7f091576;
        public static final int line2 = 0x7f091577;
        public static final int logo_full_adv_jump = 0x7f091578;
        public static final int logo_layout = 0x7f091579;
        public static final int logo_live_jump = 0x7f09157a;
        public static final int more_limit_sacle_compat_bigfont = 0x7f09157b;
        public static final int nav_view = 0x7f09157c;
        public static final int price_act = 0x7f09157d;
        public static final int price_act_compat_bigfont = 0x7f09157e;
        public static final int price_act_second = 0x7f09157f;
        public static final int price_act_second_only = 0x7f091580;
        public static final int price_market = 0x7f091581;
        public static final int price_market_compat_bigfont = 0x7f091582;
        public static final int price_market_second = 0x7f091583;
        public static final int price_market_second_only = 0x7f091584;
        public static final int pull_gradual_banner = 0x7f091585;
        public static final int rec_accessory_card_list = 0x7f091586;
        public static final int rite_img = 0x7f091587;
        public static final int row_accessory_card_image = 0x7f091588;
        public static final int row_accessory_card_image_tag = 0x7f091589;
        public static final int row_accessory_card_more_btn = 0x7f09158a;
        public static final int row_accessory_card_more_container = 0x7f09158b;
        public static final int row_accessory_card_price = 0x7f09158c;
        public static final int row_accessory_card_title = 0x7f09158d;
        public static final int rv_limit_sacle_compat_bigfont = 0x7f09158e;
        public static final int timer_layout = 0x7f09158f;
        public static final int timer_limit_scale = 0x7f091590;
        public static final int timer_limit_scale_compat_bigfont = 0x7f091591;
        public static final int timer_limit_scale_second = 0x7f091592;
        public static final int title1 = 0x7f091593;
        public static final int title2 = 0x7f091594;
        public static final int title3 = 0x7f091595;
        public static final int title_image = 0x7f0914a7;
        public static final int title_limit_scale = 0x7f091596;
        public static final int title_limit_scale_second = 0x7f091597;
        public static final int title_pick_item_compat_bigfont = 0x7f091598;
        public static final int tv_subtitle_2 = 0x7f091599;
        public static final int tv_timer_countdown = 0x7f09159a;
        public static final int tv_title_2 = 0x7f09159b;
        public static final int ui_module_adv_countdown_skip = 0x7f09159c;
        public static final int ui_module_adv_image = 0x7f09159d;
        public static final int video_name = 0x7f09159e;
        public static final int video_title = 0x7f09159f;
    }

    public static final class layout {
        public static final int space_dm_top_activity_logo_layout = 0x7f0c07e1;
        public static final int space_forum_acitivity_live_top_new_product_bottom_publicity = 0x7f0c07e2;
        public static final int space_service_item_vpick_first_item_compat_bigfont = 0x7f0c07e3;
        public static final int space_service_item_vpick_first_limit_scale = 0x7f0c07e4;
        public static final int space_service_item_vpick_second_limit_scale = 0x7f0c04fa;
        // (its number 0x7f0c04fb is the home's slogan row, com.vivo.space.R.layout.recommend_top_slogan)
        public static final int space_vpick_fragment_show_post_photo = 0x7f0c3611;
    }

    public static final class string {
        public static final int space_core_live_fold_official_entrance_subtitle = 0x7f111525;
        public static final int space_core_live_fold_official_entrance_tag = 0x7f111526;
        public static final int space_core_live_fold_official_entrance_title = 0x7f111527;
        public static final int space_dm_pull_activity_view = 0x7f111528;
        public static final int space_dm_release_activity_view = 0x7f111529;
        public static final int space_forum_fans_title = 0x7f11152a;
        public static final int space_forum_follow = 0x7f1107b2;
        public static final int space_forum_follow_each_other = 0x7f11152b;
        public static final int space_forum_follow_title = 0x7f11152c;
        public static final int space_forum_followed = 0x7f11152d;
        public static final int space_forum_send_a = 0x7f11152e;
        public static final int space_lib_expend = 0x7f11152f;
        public static final int space_lib_int_out = 0x7f111530;
        public static final int space_live_get_prize_title = 0x7f111531;
        public static final int space_live_pre_message = 0x7f111532;
        public static final int space_live_prize_receive = 0x7f111533;
        public static final int space_live_prize_update = 0x7f111534;
        public static final int space_service_limit_scale_begin = 0x7f111535;
        public static final int space_service_limit_scale_doing = 0x7f111536;
        public static final int space_service_limit_scale_ending = 0x7f111537;
        public static final int space_service_limit_scale_starting = 0x7f111538;
        public static final int space_ui_module_adv_skip = 0x7f111539;
    }

    public static final class style {
        public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f120736;
    }
}
