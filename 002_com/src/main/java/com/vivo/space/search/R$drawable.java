package com.vivo.space.search;

/**
 * Drawable resource ids. They are unique within this type and run without gaps from 2131234856 to
 * 2131234915.
 */
public final class R$drawable {
    /**
     * Initialized fields are compile-time constants copied into calling classes when those classes
     * compile. A changed value here reaches a caller only after that caller is recompiled.
     */
    public static final int space_search_appword_icon = 2131234856;
    public static final int space_search_association_line_icon = 2131234857;
    /**
     * Light and dark or night variants have separate ids, and nothing in this class chooses
     * between them.
     */
    public static final int space_search_association_line_icon_dark = 2131234858;
    /**
     * A static final field without an initializer must be assigned exactly once in the static
     * block. Dropping its assignment there is a compile error.
     */
    public static final int space_search_association_product_bg_dark;
    public static final int space_search_blue_arrow;
    public static final int space_search_customer_icon;
    public static final int space_search_customer_icon_dark;
    public static final int space_search_discover_fresh;
    public static final int space_search_discover_fresh_dark;
    public static final int space_search_filter_bg;
    public static final int space_search_filter_bg_dark;
    public static final int space_search_filter_layout_bg;
    public static final int space_search_final_price_label_bg = 2131234868;
    public static final int space_search_forum_topic_img_bg;
    public static final int space_search_forum_topic_video_pause = 2131234870;
    public static final int space_search_guobu_hander_label_bg = 2131234871;
    public static final int space_search_guobu_label_bg;
    public static final int space_search_guobu_label_bg_night;
    public static final int space_search_history_arrow_down;
    public static final int space_search_history_arrow_down_dark;
    public static final int space_search_history_arrow_up;
    public static final int space_search_history_arrow_up_dark;
    public static final int space_search_history_delete;
    public static final int space_search_history_delete_dark;
    public static final int space_search_history_words_bg;
    public static final int space_search_hot_iqoo_bg;
    public static final int space_search_hot_read_icon = 2131234882;
    public static final int space_search_hot_vivo_bg;
    public static final int space_search_hotwords_bg;
    public static final int space_search_hotwords_bg_dark;
    public static final int space_search_img_count_bg = 2131234886;
    public static final int space_search_input_delete = 2131234887;
    public static final int space_search_input_delete_night = 2131234888;
    public static final int space_search_living_bg;
    public static final int space_search_mao_background_large = 2131234890;
    public static final int space_search_member_logo_blue;
    public static final int space_search_member_logo_gold;
    public static final int space_search_original_hint_icon = 2131234893;
    public static final int space_search_pos1;
    public static final int space_search_pos2;
    public static final int space_search_pos3;
    public static final int space_search_pos4;
    public static final int space_search_product_label_bg;
    public static final int space_search_product_label_bg_night;
    public static final int space_search_product_label_dark_bg;
    public static final int space_search_product_label_gray_bg_night;
    public static final int space_search_product_label_group;
    public static final int space_search_product_label_live;
    public static final int space_search_product_label_purchase;
    public static final int space_search_recommend_product_bg;
    public static final int space_search_recommend_product_bg_dark;
    public static final int space_search_result_arrow = 2131234907;
    public static final int space_search_result_filter = 2131234908;
    public static final int space_search_result_filter_bg = 2131234909;
    public static final int space_search_result_filter_layout_bg = 2131234910;
    public static final int space_search_result_filter_layout_dark_bg;
    public static final int space_search_right_arrow = 2131234912;
    public static final int space_search_right_arrow_dark = 2131234913;
    public static final int space_search_user_official_label_bg;
    public static final int space_search_user_official_label_bg_dark;

    static {
        space_search_association_product_bg_dark = 2131234859;
        space_search_blue_arrow = 2131234860;
        space_search_customer_icon = 2131234861;
        space_search_customer_icon_dark = 2131234862;
        space_search_discover_fresh = 2131234863;
        space_search_discover_fresh_dark = 2131234864;
        space_search_filter_bg = 2131234865;
        space_search_filter_bg_dark = 2131234866;
        space_search_filter_layout_bg = 2131234867;
        space_search_forum_topic_img_bg = 2131234869;
        space_search_guobu_label_bg = 2131234872;
        space_search_guobu_label_bg_night = 2131234873;
        space_search_history_arrow_down = 2131234874;
        space_search_history_arrow_down_dark = 2131234875;
        space_search_history_arrow_up = 2131234876;
        space_search_history_arrow_up_dark = 2131234877;
        space_search_history_delete = 2131234878;
        space_search_history_delete_dark = 2131234879;
        space_search_history_words_bg = 2131234880;
        space_search_hot_iqoo_bg = 2131234881;
        space_search_hot_vivo_bg = 2131234883;
        space_search_hotwords_bg = 2131234884;
        space_search_hotwords_bg_dark = 2131234885;
        space_search_living_bg = 2131234889;
        space_search_member_logo_blue = 2131234891;
        space_search_member_logo_gold = 2131234892;
        space_search_pos1 = 2131234894;
        space_search_pos2 = 2131234895;
        space_search_pos3 = 2131234896;
        space_search_pos4 = 2131234897;
        space_search_product_label_bg = 2131234898;
        space_search_product_label_bg_night = 2131234899;
        space_search_product_label_dark_bg = 2131234900;
        space_search_product_label_gray_bg_night = 2131234901;
        space_search_product_label_group = 2131234902;
        space_search_product_label_live = 2131234903;
        space_search_product_label_purchase = 2131234904;
        space_search_recommend_product_bg = 2131234905;
        space_search_recommend_product_bg_dark = 2131234906;
        space_search_result_filter_layout_dark_bg = 2131234911;
        space_search_user_official_label_bg = 2131234914;
        space_search_user_official_label_bg_dark = 2131234915;
    }

    /**
     * Private so this constant holder is never instantiated.
     */
    private R$drawable() {
    }
}
