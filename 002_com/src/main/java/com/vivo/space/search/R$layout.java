package com.vivo.space.search;

/**
 * Layout resource ids for inflation. Inflating an id that is absent from the packaged resources
 * throws Resources.NotFoundException.
 */
public final class R$layout {
    public static final int space_search_activity;
    public static final int space_search_app_word_item_container;
    public static final int space_search_association_active_item_viewholder;
    public static final int space_search_association_banner_item_viewholder;
    public static final int space_search_association_fragment;
    public static final int space_search_association_item_viewholder;
    public static final int space_search_association_product_item_viewholder;
    public static final int space_search_association_product_label_viewholder;
    public static final int space_search_association_topic_item_viewholder;
    public static final int space_search_banner_item;
    public static final int space_search_board_info;
    /**
     * Only board_list_item, board_list_itemview, common_search_header and product_color_layout are
     * compile-time constants here. The remaining ids are set in the static block and read at run
     * time.
     */
    public static final int space_search_board_list_item = 2131493764;
    public static final int space_search_board_list_itemview = 2131493765;
    public static final int space_search_common_search_header = 2131493766;
    public static final int space_search_filter_child_item;
    public static final int space_search_filter_item;
    public static final int space_search_filter_layout;
    public static final int space_search_forum_board_item;
    public static final int space_search_forum_friend_item;
    public static final int space_search_forum_topic_img_item;
    public static final int space_search_forum_topic_txt_item;
    public static final int space_search_forum_topic_video_item;
    public static final int space_search_function_item;
    public static final int space_search_have_answer_item;
    public static final int space_search_history_word_down_more;
    public static final int space_search_history_word_up_more;
    public static final int space_search_home_discover_item_viewholder;
    public static final int space_search_home_fragment;
    public static final int space_search_home_hot_item_viewholder;
    public static final int space_search_home_topic_item_viewholder;
    public static final int space_search_hot_item;
    public static final int space_search_hot_search_item;
    public static final int space_search_hot_search_no_result;
    public static final int space_search_hot_view_layout;
    public static final int space_search_hotwords_item;
    public static final int space_search_list_footer_view;
    public static final int space_search_no_answer_item;
    public static final int space_search_no_result_fragment;
    public static final int space_search_noresult_footer;
    public static final int space_search_noresult_header;
    public static final int space_search_noresult_title;
    /**
     * 2131493794 sits between noresult_title (2131493793) and product_item (2131493795). Together,
     * the constants and the static-block values cover 2131493753 to 2131493802 with no gaps, 50
     * ids for 50 fields.
     */
    public static final int space_search_product_color_layout = 2131493794;
    public static final int space_search_product_item;
    public static final int space_search_product_no_result_item;
    public static final int space_search_product_sell_points_item;
    public static final int space_search_quick_item_viewholder;
    public static final int space_search_result_child_layout;
    public static final int space_search_result_fragment;
    public static final int space_search_result_tab_item;
    public static final int space_search_result_tab_layout;

    static {
        space_search_activity = 2131493753;
        space_search_app_word_item_container = 2131493754;
        space_search_association_active_item_viewholder = 2131493755;
        space_search_association_banner_item_viewholder = 2131493756;
        space_search_association_fragment = 2131493757;
        space_search_association_item_viewholder = 2131493758;
        space_search_association_product_item_viewholder = 2131493759;
        space_search_association_product_label_viewholder = 2131493760;
        space_search_association_topic_item_viewholder = 2131493761;
        space_search_banner_item = 2131493762;
        space_search_board_info = 2131493763;
        space_search_filter_child_item = 2131493767;
        space_search_filter_item = 2131493768;
        space_search_filter_layout = 2131493769;
        space_search_forum_board_item = 2131493770;
        space_search_forum_friend_item = 2131493771;
        space_search_forum_topic_img_item = 2131493772;
        space_search_forum_topic_txt_item = 2131493773;
        space_search_forum_topic_video_item = 2131493774;
        space_search_function_item = 2131493775;
        space_search_have_answer_item = 2131493776;
        space_search_history_word_down_more = 2131493777;
        space_search_history_word_up_more = 2131493778;
        space_search_home_discover_item_viewholder = 2131493779;
        space_search_home_fragment = 2131493780;
        space_search_home_hot_item_viewholder = 2131493781;
        space_search_home_topic_item_viewholder = 2131493782;
        space_search_hot_item = 2131493783;
        space_search_hot_search_item = 2131493784;
        space_search_hot_search_no_result = 2131493785;
        space_search_hot_view_layout = 2131493786;
        space_search_hotwords_item = 2131493787;
        space_search_list_footer_view = 2131493788;
        space_search_no_answer_item = 2131493789;
        space_search_no_result_fragment = 2131493790;
        space_search_noresult_footer = 2131493791;
        space_search_noresult_header = 2131493792;
        space_search_noresult_title = 2131493793;
        space_search_product_item = 2131493795;
        space_search_product_no_result_item = 2131493796;
        space_search_product_sell_points_item = 2131493797;
        space_search_quick_item_viewholder = 2131493798;
        space_search_result_child_layout = 2131493799;
        space_search_result_fragment = 2131493800;
        space_search_result_tab_item = 2131493801;
        space_search_result_tab_layout = 2131493802;
    }

    /**
     * Private so this constant holder is never instantiated.
     */
    private R$layout() {
    }
}
