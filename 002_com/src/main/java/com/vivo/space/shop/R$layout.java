package com.vivo.space.shop;

/**
 * Layout resource IDs for setContentView and inflaters. Values run without gaps from 2131494023 to
 * 2131494074: 52 layouts, one per name in sorted order.
 */
public final class R$layout {
    public static final int vivoshop_activity_create_new_address = 2131494023;
    public static final int vivoshop_activity_manage_address = 2131494024;
    public static final int vivoshop_activity_map_postioning = 2131494025;
    /**
     * The three map_postioning entries are separate layouts with their own IDs. Inflating one
     * never brings in the others.
     */
    public static final int vivoshop_activity_map_postioning_fragment = 2131494026;
    public static final int vivoshop_activity_map_postioning_search = 2131494027;
    public static final int vivoshop_address_manage_item = 2131494028;
    public static final int vivoshop_address_periphery_item = 2131494029;
    public static final int vivoshop_address_search_item = 2131494030;
    public static final int vivoshop_classify_activity = 2131494031;
    public static final int vivoshop_classify_banner_floor = 2131494032;
    public static final int vivoshop_classify_button_floor = 2131494033;
    public static final int vivoshop_classify_fliter_entrance = 2131494034;
    public static final int vivoshop_classify_fliter_entrance_item = 2131494035;
    public static final int vivoshop_classify_fragment = 2131494036;
    public static final int vivoshop_classify_product_category = 2131494037;
    public static final int vivoshop_classify_product_category_item = 2131494038;
    public static final int vivoshop_classify_product_item = 2131494039;
    public static final int vivoshop_classify_pull_refresh_head = 2131494040;
    public static final int vivoshop_classify_ranking_product_floor = 2131494041;
    public static final int vivoshop_classify_ranking_product_tab_item = 2131494042;
    public static final int vivoshop_classify_series_sellpoint_floor = 2131494043;
    public static final int vivoshop_classify_space_floor = 2131494044;
    public static final int vivoshop_classify_store_header = 2131494045;
    public static final int vivoshop_classify_store_item_view = 2131494046;
    public static final int vivoshop_classify_tab_brand_layout = 2131494047;
    public static final int vivoshop_classify_tab_brand_sub_layout = 2131494048;
    public static final int vivoshop_classify_tab_first_layout = 2131494049;
    public static final int vivoshop_classify_tab_normal_layout = 2131494050;
    public static final int vivoshop_classify_title_floor = 2131494051;
    public static final int vivoshop_comment_activity = 2131494052;
    public static final int vivoshop_comment_append_activity = 2131494053;
    public static final int vivoshop_comment_append_content_item_view = 2131494054;
    public static final int vivoshop_comment_content_item_view = 2131494055;
    public static final int vivoshop_comment_foot_anonymous_item_view = 2131494056;
    public static final int vivoshop_comment_foot_item_view = 2131494057;
    public static final int vivoshop_comment_item_grid_view = 2131494058;
    public static final int vivoshop_comment_item_view = 2131494059;
    public static final int vivoshop_comment_list_image_preview_activity = 2131494060;
    public static final int vivoshop_comment_list_image_preview_fragment = 2131494061;
    public static final int vivoshop_comment_post_image_preview_activity = 2131494062;
    public static final int vivoshop_comment_post_image_preview_fragment = 2131494063;
    public static final int vivoshop_comment_quick_grid_view = 2131494064;
    public static final int vivoshop_comment_video_control_view = 2131494065;
    public static final int vivoshop_dialog_comment_rule = 2131494066;
    public static final int vivoshop_experience_store_fragment = 2131494067;
    public static final int vivoshop_item_address_tips = 2131494068;
    public static final int vivoshop_list_footer_view = 2131494069;
    /**
     * vivoshop_activity_create_new_address and its pad_ and vivo_ forms are three separate layouts
     * (2131494023, 2131494070, 2131494074). The code that inflates them decides which one is used.
     */
    public static final int vivoshop_pad_activity_create_new_address = 2131494070;
    public static final int vivoshop_product_label_item = 2131494071;
    public static final int vivoshop_rating_bar = 2131494072;
    public static final int vivoshop_shop_fragment = 2131494073;
    public static final int vivoshop_vivo_activity_create_new_address = 2131494074;

    private R$layout() {}
}
