package com.vivo.space.search;

/**
 * String resource ids for getString and getText. The text, its translations and any format
 * placeholders live in the resource files, not in this class.
 */
public final class R$string {
    /**
     * space_search (2131824370) is the lowest id here. String ids run without gaps up to
     * space_search_wan (2131824482), 113 ids for 113 fields.
     */
    public static final int space_search;
    /**
     * Initialized fields are compile-time constants copied into callers. A changed value reaches a
     * caller only after that caller is recompiled.
     */
    public static final int space_search_accessory_tab = 2131824371;
    public static final int space_search_add_friend = 2131824372;
    public static final int space_search_add_friend_account_close = 2131824373;
    public static final int space_search_add_friends = 2131824374;
    /**
     * Fields like this one are set in the static block, so they are not constant expressions. They
     * cannot be switch case labels or annotation values.
     */
    public static final int space_search_all_tab;
    public static final int space_search_anonymous_tips;
    public static final int space_search_appword_tip;
    public static final int space_search_appword_tip_hint = 2131824378;
    public static final int space_search_appword_tip_more;
    public static final int space_search_arrow_for_down = 2131824380;
    public static final int space_search_arrow_for_up = 2131824381;
    public static final int space_search_ask;
    public static final int space_search_ask_customer;
    public static final int space_search_associate_interact;
    public static final int space_search_associate_post;
    public static final int space_search_association_search_head_tip = 2131824386;
    public static final int space_search_back;
    public static final int space_search_browser_count;
    public static final int space_search_buy_now = 2131824389;
    public static final int space_search_buy_price = 2131824390;
    public static final int space_search_clear_history_word;
    public static final int space_search_close_hint;
    public static final int space_search_customer_answer = 2131824393;
    public static final int space_search_customer_v = 2131824394;
    public static final int space_search_delete_hint = 2131824395;
    public static final int space_search_device_tab = 2131824396;
    public static final int space_search_discover = 2131824397;
    public static final int space_search_ellipsis = 2131824398;
    public static final int space_search_empty_tips = 2131824399;
    public static final int space_search_expect;
    public static final int space_search_feedback_solve_state2 = 2131824401;
    public static final int space_search_friend_yes = 2131824402;
    public static final int space_search_get_free_product_credit = 2131824403;
    public static final int space_search_give_likes = 2131824404;
    public static final int space_search_good_thing;
    public static final int space_search_group;
    public static final int space_search_guobu;
    public static final int space_search_have_question_all;
    public static final int space_search_hint_input;
    public static final int space_search_hot_iqoo;
    public static final int space_search_hot_post;
    public static final int space_search_hot_product_list_title = 2131824412;
    public static final int space_search_hot_search_title;
    public static final int space_search_hot_topic;
    public static final int space_search_hot_vivo;
    public static final int space_search_interact = 2131824416;
    public static final int space_search_interactions;
    public static final int space_search_live;
    public static final int space_search_more_topic = 2131824419;
    public static final int space_search_more_topick_result = 2131824420;
    public static final int space_search_most_people_search_hint = 2131824421;
    public static final int space_search_no_more_friend = 2131824422;
    public static final int space_search_no_product;
    public static final int space_search_no_relate_product_hint = 2131824424;
    public static final int space_search_no_related_product = 2131824425;
    public static final int space_search_no_result_appword_hint = 2131824426;
    public static final int space_search_no_result_appword_hint_key = 2131824427;
    public static final int space_search_no_result_appword_hint_more = 2131824428;
    public static final int space_search_no_result_hint = 2131824429;
    public static final int space_search_no_result_hint_for_user = 2131824430;
    public static final int space_search_no_result_hint_for_user_sec = 2131824431;
    public static final int space_search_no_result_recommend_title;
    public static final int space_search_no_result_server_error = 2131824433;
    public static final int space_search_phone_sort_dec = 2131824434;
    public static final int space_search_phone_sort_default = 2131824435;
    public static final int space_search_phone_sort_inc = 2131824436;
    public static final int space_search_product_dump_toast = 2131824437;
    public static final int space_search_product_order;
    public static final int space_search_product_result_comment_num;
    public static final int space_search_product_result_comment_satisfaction;
    /**
     * price_hand (2131824441) and price_hand_guobu (2131824442) are distinct ids, and nothing here
     * selects between them.
     */
    public static final int space_search_product_result_price_hand = 2131824441;
    public static final int space_search_product_result_price_hand_guobu = 2131824442;
    public static final int space_search_product_result_price_start = 2131824443;
    public static final int space_search_product_status_lack = 2131824444;
    public static final int space_search_product_status_offline = 2131824445;
    /**
     * The four promotion ids are consecutive, 2131824446 to 2131824449, in name order.
     */
    public static final int space_search_promotion_coupon;
    public static final int space_search_promotion_full_reduction;
    public static final int space_search_promotion_gift;
    public static final int space_search_promotion_interest_free;
    public static final int space_search_purchase;
    public static final int space_search_recommend_search_title = 2131824451;
    public static final int space_search_refresh;
    public static final int space_search_relate_activity_title;
    public static final int space_search_relate_board_title;
    public static final int space_search_relate_function_title;
    public static final int space_search_relate_parts_footer;
    public static final int space_search_relate_parts_title;
    public static final int space_search_relate_serial_title;
    public static final int space_search_relate_topic_footer;
    public static final int space_search_relate_topic_title;
    public static final int space_search_relate_user_title;
    public static final int space_search_related_answer;
    public static final int space_search_relative_board = 2131824463;
    public static final int space_search_relative_product;
    public static final int space_search_relative_topic = 2131824465;
    public static final int space_search_relative_user = 2131824466;
    public static final int space_search_result_home = 2131824467;
    public static final int space_search_result_recommend_for_you_title = 2131824468;
    public static final int space_search_result_topic_title = 2131824469;
    public static final int space_search_rmb = 2131824470;
    public static final int space_search_search_history = 2131824471;
    public static final int space_search_section_more = 2131824472;
    public static final int space_search_stop_product;
    public static final int space_search_sure_to_delete;
    public static final int space_search_this_guy_say_nothing;
    public static final int space_search_threads;
    public static final int space_search_topic = 2131824477;
    public static final int space_search_topic_filter;
    public static final int space_search_topic_order;
    public static final int space_search_video_playback;
    public static final int space_search_vivo_num_prefix;
    public static final int space_search_wan;

    static {
        space_search = 2131824370;
        space_search_all_tab = 2131824375;
        space_search_anonymous_tips = 2131824376;
        space_search_appword_tip = 2131824377;
        space_search_appword_tip_more = 2131824379;
        space_search_ask = 2131824382;
        space_search_ask_customer = 2131824383;
        space_search_associate_interact = 2131824384;
        space_search_associate_post = 2131824385;
        space_search_back = 2131824387;
        space_search_browser_count = 2131824388;
        space_search_clear_history_word = 2131824391;
        space_search_close_hint = 2131824392;
        space_search_expect = 2131824400;
        space_search_good_thing = 2131824405;
        space_search_group = 2131824406;
        space_search_guobu = 2131824407;
        space_search_have_question_all = 2131824408;
        space_search_hint_input = 2131824409;
        space_search_hot_iqoo = 2131824410;
        space_search_hot_post = 2131824411;
        space_search_hot_search_title = 2131824413;
        space_search_hot_topic = 2131824414;
        space_search_hot_vivo = 2131824415;
        space_search_interactions = 2131824417;
        space_search_live = 2131824418;
        space_search_no_product = 2131824423;
        space_search_no_result_recommend_title = 2131824432;
        space_search_product_order = 2131824438;
        space_search_product_result_comment_num = 2131824439;
        space_search_product_result_comment_satisfaction = 2131824440;
        space_search_promotion_coupon = 2131824446;
        space_search_promotion_full_reduction = 2131824447;
        space_search_promotion_gift = 2131824448;
        space_search_promotion_interest_free = 2131824449;
        space_search_purchase = 2131824450;
        space_search_refresh = 2131824452;
        space_search_relate_activity_title = 2131824453;
        space_search_relate_board_title = 2131824454;
        space_search_relate_function_title = 2131824455;
        space_search_relate_parts_footer = 2131824456;
        space_search_relate_parts_title = 2131824457;
        space_search_relate_serial_title = 2131824458;
        space_search_relate_topic_footer = 2131824459;
        space_search_relate_topic_title = 2131824460;
        space_search_relate_user_title = 2131824461;
        space_search_related_answer = 2131824462;
        space_search_relative_product = 2131824464;
        space_search_stop_product = 2131824473;
        space_search_sure_to_delete = 2131824474;
        space_search_this_guy_say_nothing = 2131824475;
        space_search_threads = 2131824476;
        space_search_topic_filter = 2131824478;
        space_search_topic_order = 2131824479;
        space_search_video_playback = 2131824480;
        space_search_vivo_num_prefix = 2131824481;
        space_search_wan = 2131824482;
    }

    /**
     * Private so this constant holder is never instantiated.
     */
    private R$string() {
    }
}
