package com.vivo.space.shop;

/**
 * String resource IDs. They are compile-time constants and get copied into reading classes. Each
 * is an ID, so it must be resolved with getString or a similar call before it is shown as text.
 */
public final class R$string {
    public static final int vivoshop_accessory_title = 2131825461;
    public static final int vivoshop_add_photo = 2131825462;
    public static final int vivoshop_add_video = 2131825463;
    public static final int vivoshop_address_abandon = 2131825464;
    public static final int vivoshop_address_abandon_prompt = 2131825465;
    public static final int vivoshop_address_continue = 2131825466;
    public static final int vivoshop_address_create_success = 2131825467;
    public static final int vivoshop_address_delete = 2131825468;
    public static final int vivoshop_address_delete_confirm = 2131825469;
    public static final int vivoshop_address_delete_success = 2131825470;
    public static final int vivoshop_address_discern = 2131825471;
    public static final int vivoshop_address_discern_err = 2131825472;
    public static final int vivoshop_address_discern_fail = 2131825473;
    public static final int vivoshop_address_discern_success = 2131825474;
    public static final int vivoshop_address_edit = 2131825475;
    public static final int vivoshop_address_edit_success = 2131825476;
    public static final int vivoshop_address_forbidden_error = 2131825477;
    public static final int vivoshop_address_formatStr = 2131825478;
    public static final int vivoshop_address_full = 2131825479;
    public static final int vivoshop_address_full_prompt = 2131825480;
    public static final int vivoshop_address_lack_prompt = 2131825481;
    public static final int vivoshop_address_location_city = 2131825482;
    public static final int vivoshop_address_location_city_text_default = 2131825483;
    public static final int vivoshop_address_location_distance = 2131825484;
    public static final int vivoshop_address_location_search_err = 2131825485;
    public static final int vivoshop_address_location_search_hint = 2131825486;
    public static final int vivoshop_address_location_search_tips = 2131825487;
    public static final int vivoshop_address_search_list_isempty_tips = 2131825488;
    public static final int vivoshop_address_title = 2131825489;
    public static final int vivoshop_addressinfo = 2131825490;
    public static final int vivoshop_anonymity_comment = 2131825491;
    public static final int vivoshop_append_commit_comment = 2131825492;
    public static final int vivoshop_append_hint = 2131825493;
    public static final int vivoshop_back_home_page = 2131825494;
    public static final int vivoshop_back_tv = 2131825495;
    public static final int vivoshop_can_not_commit = 2131825496;
    public static final int vivoshop_can_not_commit_comment_append = 2131825497;
    /**
     * cancel and cancel_text are two separate strings (2131825498 and 2131825499). Changing one
     * leaves the other as it was.
     */
    public static final int vivoshop_cancel = 2131825498;
    public static final int vivoshop_cancel_text = 2131825499;
    public static final int vivoshop_classify_location_change = 2131825500;
    public static final int vivoshop_classify_no_more_store = 2131825501;
    public static final int vivoshop_classify_store_header_get_location_fail = 2131825502;
    public static final int vivoshop_classify_store_header_location = 2131825503;
    public static final int vivoshop_classify_store_header_location_choose = 2131825504;
    public static final int vivoshop_classify_store_header_location_no = 2131825505;
    public static final int vivoshop_classify_store_header_location_open = 2131825506;
    public static final int vivoshop_classify_store_header_location_switch = 2131825507;
    public static final int vivoshop_classify_store_header_location_tips = 2131825508;
    public static final int vivoshop_classify_store_header_near_no_store = 2131825509;
    public static final int vivoshop_classify_store_header_no_location_permission = 2131825510;
    public static final int vivoshop_classify_store_header_reload = 2131825511;
    public static final int vivoshop_classify_store_header_request_location_permission = 2131825512;
    public static final int vivoshop_classify_title = 2131825513;
    public static final int vivoshop_click_to_retry = 2131825514;
    public static final int vivoshop_comment_commit_fail = 2131825515;
    /**
     * These names sort as text, so hint_10 to hint_16 and hint_18 come before hint_2. There is no
     * hint_7 or hint_17. hint_1 is 2131825516 and the next value, 2131825517, is hint_10, so
     * adding one to hint_1 does not give hint_2. Map each hint number to its own constant.
     */
    public static final int vivoshop_comment_hint_1 = 2131825516;
    public static final int vivoshop_comment_hint_10 = 2131825517;
    public static final int vivoshop_comment_hint_11 = 2131825518;
    public static final int vivoshop_comment_hint_12 = 2131825519;
    public static final int vivoshop_comment_hint_13 = 2131825520;
    public static final int vivoshop_comment_hint_14 = 2131825521;
    public static final int vivoshop_comment_hint_15 = 2131825522;
    public static final int vivoshop_comment_hint_16 = 2131825523;
    public static final int vivoshop_comment_hint_18 = 2131825524;
    public static final int vivoshop_comment_hint_2 = 2131825525;
    public static final int vivoshop_comment_hint_3 = 2131825526;
    public static final int vivoshop_comment_hint_4 = 2131825527;
    public static final int vivoshop_comment_hint_5 = 2131825528;
    public static final int vivoshop_comment_hint_6 = 2131825529;
    public static final int vivoshop_comment_hint_8 = 2131825530;
    public static final int vivoshop_comment_hint_9 = 2131825531;
    /**
     * The five level strings are consecutive, 2131825532 to 2131825536, and they run in numeric
     * name order. Level 3 is 2131825534.
     */
    public static final int vivoshop_comment_level_1 = 2131825532;
    public static final int vivoshop_comment_level_2 = 2131825533;
    public static final int vivoshop_comment_level_3 = 2131825534;
    public static final int vivoshop_comment_level_4 = 2131825535;
    public static final int vivoshop_comment_level_5 = 2131825536;
    public static final int vivoshop_comment_list_no_more_images = 2131825537;
    public static final int vivoshop_comment_rule_title = 2131825538;
    public static final int vivoshop_comment_upload_fail = 2131825539;
    /**
     * commit, commit_comment and append_commit_comment are distinct string IDs, even though their
     * names overlap.
     */
    public static final int vivoshop_commit = 2131825540;
    public static final int vivoshop_commit_comment = 2131825541;
    public static final int vivoshop_commit_comment_leave_dialog_title = 2131825542;
    public static final int vivoshop_commit_content_limit = 2131825543;
    public static final int vivoshop_commit_error = 2131825544;
    public static final int vivoshop_commit_hold_on = 2131825545;
    public static final int vivoshop_continue_comment = 2131825546;
    public static final int vivoshop_countdown_time_left = 2131825547;
    public static final int vivoshop_create_new_address = 2131825548;
    public static final int vivoshop_default_text = 2131825549;
    public static final int vivoshop_delete_text = 2131825550;
    public static final int vivoshop_detailaddressinfo = 2131825551;
    public static final int vivoshop_edit_new_address = 2131825552;
    public static final int vivoshop_error_no_detail_address = 2131825553;
    public static final int vivoshop_error_no_person_name = 2131825554;
    public static final int vivoshop_error_no_phone_number = 2131825555;
    public static final int vivoshop_error_no_province_address = 2131825556;
    public static final int vivoshop_exit_comment = 2131825557;
    /**
     * five_stat_comment and five_stat_comment2 are two strings with their own values. Neither
     * falls back to the other.
     */
    public static final int vivoshop_five_stat_comment = 2131825558;
    public static final int vivoshop_five_stat_comment2 = 2131825559;
    public static final int vivoshop_get_location_hint = 2131825560;
    public static final int vivoshop_get_phone_number = 2131825561;
    public static final int vivoshop_get_phone_number_hint = 2131825562;
    public static final int vivoshop_get_phone_people = 2131825563;
    public static final int vivoshop_get_phone_people_hint = 2131825564;
    public static final int vivoshop_imagedetail_formatStr = 2131825565;
    public static final int vivoshop_imagedetail_nickname_formatStr = 2131825566;
    public static final int vivoshop_img_download = 2131825567;
    public static final int vivoshop_just_save = 2131825568;
    public static final int vivoshop_location_info_hint = 2131825569;
    public static final int vivoshop_logistics_limited_time = 2131825570;
    public static final int vivoshop_logistics_service_comment = 2131825571;
    public static final int vivoshop_manage_address = 2131825572;
    public static final int vivoshop_manage_delete_address = 2131825573;
    public static final int vivoshop_manage_please_input_address_hint = 2131825574;
    /**
     * This constant is a string ID, not a number of characters, and so are the other limit-style
     * names such as store_max_text and commit_content_limit. 2131825575 must be resolved to text
     * before use and never compared with a length.
     */
    public static final int vivoshop_max_receivername_hint_length = 2131825575;
    public static final int vivoshop_need_delete_content = 2131825576;
    public static final int vivoshop_not_wifi_mind_the_flow = 2131825577;
    public static final int vivoshop_ok = 2131825578;
    public static final int vivoshop_one_stat_comment = 2131825579;
    public static final int vivoshop_over_text = 2131825580;
    public static final int vivoshop_personname_too_long = 2131825581;
    public static final int vivoshop_phone_numer_need_lenght_hint = 2131825582;
    public static final int vivoshop_pick_photos = 2131825583;
    public static final int vivoshop_pick_photos_nine = 2131825584;
    public static final int vivoshop_please_wait_hint = 2131825585;
    public static final int vivoshop_price_max_price = 2131825586;
    public static final int vivoshop_product_comment_title = 2131825587;
    public static final int vivoshop_quick_word = 2131825588;
    public static final int vivoshop_quick_word_init = 2131825589;
    public static final int vivoshop_refresh_bt = 2131825590;
    public static final int vivoshop_relogin_tv = 2131825591;
    public static final int vivoshop_select_people = 2131825592;
    public static final int vivoshop_set_default = 2131825593;
    public static final int vivoshop_set_text = 2131825594;
    public static final int vivoshop_store_enter_store = 2131825595;
    public static final int vivoshop_store_max_text = 2131825596;
    public static final int vivoshop_store_nearest = 2131825597;
    public static final int vivoshop_uploading = 2131825598;
    public static final int vivoshop_user_address_builder = 2131825599;
    public static final int vivoshop_video_load_fail_tips = 2131825600;
    public static final int vivoshop_video_over_minutes_limit = 2131825601;
    public static final int vivoshop_view_more = 2131825602;
    public static final int vivoshop_view_order = 2131825603;

    private R$string() {}
}
