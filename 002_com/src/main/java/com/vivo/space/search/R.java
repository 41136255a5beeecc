package com.vivo.space.search;

public final class R {

    /**
     * Holds the attribute id that R.styleable.SelectTabLayout lists at index 0.
     */
    public static final class attr {
        public static final int selectTabLayoutAnchorId = 2130970212;

        private attr() {
        }
    }

    /**
     * Color resource ids. Each value must match the packaged resource table, or lookups throw
     * Resources.NotFoundException.
     */
    public static final class color {
        public static final int space_search_color_00ffffff = 2131102224;
        public static final int space_search_color_0500ff = 2131102225;
        public static final int space_search_color_060728 = 2131102226;
        public static final int space_search_color_1a999999 = 2131102229;
        public static final int space_search_color_33000000 = 2131102230;
        public static final int space_search_color_333333 = 2131102231;
        public static final int space_search_color_3860ff = 2131102232;
        public static final int space_search_color_408BED = 2131102233;
        public static final int space_search_color_4098F1 = 2131102234;
        public static final int space_search_color_415FFF = 2131102235;
        public static final int space_search_color_444d4d4d = 2131102236;
        public static final int space_search_color_5d5e8f = 2131102237;
        public static final int space_search_color_60ffffff = 2131102238;
        public static final int space_search_color_66ff0f00 = 2131102239;
        public static final int space_search_color_87FFDDDD = 2131102241;
        public static final int space_search_color_99000000 = 2131102242;
        public static final int space_search_color_9f9f9f = 2131102243;
        public static final int space_search_color_E69C2E = 2131102244;
        public static final int space_search_color_F0672C = 2131102245;
        public static final int space_search_color_FB4040 = 2131102246;
        public static final int space_search_color_FF8B17 = 2131102247;
        public static final int space_search_color_a6000000 = 2131102248;
        public static final int space_search_color_a9a9a9 = 2131102249;
        public static final int space_search_color_cc1e1e1e = 2131102251;
        public static final int space_search_color_ccf2f2f2 = 2131102252;
        public static final int space_search_color_ccffffff = 2131102253;
        public static final int space_search_color_dcdcdc = 2131102254;
        public static final int space_search_color_fbfbfb = 2131102255;
        public static final int space_search_color_fd0010 = 2131102256;
        public static final int space_search_hint_color = 2131102257;
        /**
         * A field without an initializer is set in the static block, so it is not a compile-time
         * constant and cannot be a switch case label.
         */
        public static final int space_search_color_14ffffff;
        public static final int space_search_color_171717 = 2131102228;
        public static final int space_search_color_686868;
        public static final int space_search_color_b1ffffff;

        static {
            // These values fill gaps in the sequence. For example, 2131102227 sits between _060728
            // (2131102226) and _171717 (2131102228).
            space_search_color_14ffffff = 2131102227;
            space_search_color_686868 = 2131102240;
            space_search_color_b1ffffff = 2131102250;
        }

        /**
         * Private so this constant holder is never instantiated.
         */
        private color() {
        }
        public static final int space_search_tab_text_color_list = 0x7f060e53;
        public static final int space_search_tab_text_color_list_darkmode = 0x7f060e54;
        public static final int space_search_tab_text_iqoo_color_list = 0x7f060e55;
        public static final int space_search_tab_text_iqoo_color_list_darkmode = 0x7f060e56;
    }

    /**
     * Drawable resource ids. They are unique within this type and run without gaps from 2131234856 to
     * 2131234915.
     */
    public static final class drawable {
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
        private drawable() {
        }
        public static final int space_search_floor_footer_bg = 0x7f08182a;
        public static final int space_search_floor_footer_bg_dark = 0x7f08182b;
        public static final int space_search_floor_header_bg = 0x7f08182c;
        public static final int space_search_floor_header_bg_dark = 0x7f08182d;
        public static final int space_search_product_image_square_bg = 0x7f08182e;
        public static final int space_search_product_image_square_bg_dark = 0x7f08182f;
        public static final int space_search_result_round_bottom_bg = 0x7f081830;
        public static final int space_search_result_round_bottom_bg_dark = 0x7f081831;
        public static final int space_search_result_round_bottom_dark_no_result = 0x7f081832;
        public static final int space_search_result_round_full_bg = 0x7f081833;
        public static final int space_search_result_round_full_bg_dark = 0x7f081834;
        public static final int space_search_result_round_top_bg = 0x7f081835;
        public static final int space_search_result_round_top_bg_dark = 0x7f081836;
        public static final int space_search_result_round_top_bg_dark_no_result = 0x7f081837;
        public static final int space_search_select_tab_iqoo_item_bg_select = 0x7f081838;
        public static final int space_search_select_tab_iqoo_item_bg_select_dark = 0x7f081839;
        public static final int space_search_select_tab_item_bg_select = 0x7f08183a;
        public static final int space_search_select_tab_item_bg_select_dark = 0x7f08183b;
        public static final int space_search_select_tab_item_bg_unselect = 0x7f08183c;
        public static final int space_search_select_tab_item_bg_unselect_dark = 0x7f08183d;
    }

    /**
     * View ids for findViewById and layout files. One id can appear in several layouts, so a lookup
     * only finds a view inside the subtree it is called on.
     */
    public static final class id {
        public static final int app_word_content;
        public static final int app_word_icon;
        /**
         * Constant-initialized ids are inlined into callers when they compile, while static-block ids
         * are read from this class at run time. Both must equal the values in the packaged resource
         * table.
         */
        public static final int app_word_layout = 2131296551;
        public static final int app_word_title;
        public static final int arrow_down_root;
        public static final int arrow_up_root;
        public static final int background;
        public static final int banner_icon;
        public static final int banner_icon_big;
        public static final int banner_image_one;
        public static final int banner_image_three;
        public static final int banner_image_two;
        public static final int banner_layout = 2131296670;
        public static final int barrier_bottom;
        public static final int barrier_top;
        public static final int blank;
        public static final int board_icon;
        public static final int board_title;
        public static final int bottom_space;
        public static final int child_content;
        public static final int child_layout;
        public static final int child_recycler_view;
        public static final int clean_history;
        /**
         * common_recyclerView, content_recyclerView and recyclerView are three distinct ids. A lookup
         * finds a view only under the id its layout declares.
         */
        public static final int common_recyclerView;
        public static final int common_root;
        public static final int container;
        public static final int content_layout;
        public static final int content_recyclerView;
        public static final int customer_content;
        public static final int customer_icon;
        public static final int customer_tip;
        public static final int customer_title;
        public static final int desc;
        public static final int discover_fresh;
        public static final int discover_item_icon;
        public static final int discover_item_icon_layout;
        public static final int discover_item_title;
        public static final int discover_layout;
        public static final int discover_recyclerView;
        public static final int discover_title;
        /**
         * Generic names such as divider, image, title, text, empty and blank are single ids that any
         * layout may declare. For example, image is always 2131298044 wherever it is used.
         */
        public static final int divider = 2131297492;
        public static final int empty;
        public static final int error_price_rmb;
        public static final int error_status;
        public static final int filter_iv;
        public static final int filter_iv_bg;
        public static final int filter_layout;
        public static final int flow_price;
        public static final int footer_bg;
        public static final int function_content;
        public static final int function_icon;
        public static final int function_title;
        public static final int history_search;
        public static final int history_txt;
        public static final int history_word_layout;
        /**
         * Field names keep the exact spelling and case of their resource names, as hotSearchView and
         * sellPointRecycleList show.
         */
        public static final int hotSearchView;
        public static final int hot_search;
        public static final int icon;
        public static final int image = 2131298044;
        public static final int img;
        public static final int img_item_topic_browser;
        public static final int img_item_topic_img;
        public static final int img_item_topic_img_count;
        public static final int img_item_topic_img_count_layout;
        public static final int img_item_topic_title;
        public static final int img_item_topic_user_avatar;
        public static final int img_item_topic_user_name;
        public static final int iv_arrow = 2131298190;
        public static final int label_icon;
        public static final int label_view;
        public static final int layout;
        public static final int layout_price;
        public static final int layout_price_with_rmb;
        public static final int line = 2131298436;
        public static final int line_divider;
        public static final int line_pick;
        public static final int list_footer_label_view;
        public static final int list_footer_progressbar;
        public static final int living_animation;
        public static final int living_layout;
        public static final int living_title;
        public static final int ll_pick_price;
        public static final int market_price_rmb;
        public static final int more_layout;
        public static final int new_price;
        public static final int no_result_header_round_bottom;
        public static final int no_result_header_round_top;
        public static final int no_result_title;
        public static final int number1;
        public static final int number2;
        public static final int official_label;
        public static final int original_hint;
        public static final int original_hint_icon;
        public static final int parent_recycler_view;
        public static final int pic_layout;
        public static final int price_layout;
        /**
         * The five product_color ids are consecutive, 2131299415 to 2131299419, but in name order:
         * five, four, one, three, two. Arithmetic on these values would not step through them in
         * one-to-five order.
         */
        public static final int product_color_five;
        public static final int product_color_four;
        public static final int product_color_one;
        public static final int product_color_three;
        public static final int product_color_two;
        public static final int product_icon;
        public static final int product_title;
        public static final int quick_recycler;
        public static final int recycle_bound_layout;
        public static final int recycle_view;
        public static final int recyclerView;
        public static final int recycler_container;
        public static final int refresh_layout;
        public static final int result_layout = 2131299696;
        public static final int right_barrier = 2131299727;
        public static final int root_layout;
        public static final int search_activity_load_view;
        public static final int search_box;
        public static final int search_child_page_refreshLayout;
        public static final int search_container;
        public static final int search_feature_key;
        public static final int search_feature_line;
        public static final int search_feature_value;
        public static final int search_fragment;
        public static final int search_history_more;
        /**
         * search_icon (2131299913) and search_icon_layout (2131299916) are separate ids. Their values
         * follow name order, not how the views are nested.
         */
        public static final int search_icon = 2131299913;
        public static final int search_icon_layout;
        public static final int search_input;
        public static final int search_input_hint;
        public static final int search_input_label;
        public static final int search_layout = 2131299922;
        public static final int search_left_img = 2131299924;
        public static final int search_left_view;
        public static final int search_main_layout;
        public static final int search_phone_icon;
        public static final int search_phone_label;
        public static final int search_phone_name;
        public static final int search_phone_summary;
        public static final int search_product_color;
        public static final int search_result_child_fragment;
        public static final int search_result_child_fragment_load_view;
        public static final int search_result_load_view;
        public static final int search_rl;
        public static final int search_text_delete;
        public static final int search_word_text;
        public static final int sellPointRecycleList;
        public static final int sku_img;
        public static final int sort_layout;
        public static final int space_middle;
        public static final int space_view;
        public static final int status_bar;
        public static final int sub_title_interaction;
        public static final int sub_title_post;
        public static final int tab_layout;
        public static final int tab_name_btn;
        public static final int tab_name_layout = 2131300518;
        public static final int tag;
        public static final int text;
        public static final int text_more = 2131300618;
        public static final int title;
        public static final int title_bar;
        public static final int title_layout;
        public static final int topic_divider_iv = 2131300787;
        public static final int topic_icon_iv;
        public static final int topic_interact_tv;
        public static final int topic_line = 2131300795;
        public static final int topic_post_tv;
        public static final int topic_tag_iv;
        public static final int topic_title_tv;
        public static final int tv_association_tag;
        public static final int tv_association_word;
        public static final int tv_comment_num;
        public static final int tv_comment_satisfaction;
        public static final int tv_final_price_label;
        public static final int tv_guobu_lable;
        public static final int tv_pick_name;
        public static final int tv_pick_price;
        public static final int tv_pick_price_start;
        public static final int tv_pick_summary;
        public static final int tv_price;
        public static final int txt_item_topic_browser;
        public static final int txt_item_topic_title;
        public static final int txt_item_topic_user_avatar;
        public static final int txt_item_topic_user_name;
        public static final int user_avatar;
        public static final int user_member_logo;
        public static final int user_name;
        public static final int user_signature;
        public static final int video_image_pause = 2131301154;
        public static final int video_item_topic_browser;
        public static final int video_item_topic_img;
        public static final int video_item_topic_title;
        public static final int video_item_topic_user_avatar;
        /**
         * Among its static-block neighbours, only this field is a compile-time constant, so only it
         * can be a switch case label or annotation value.
         */
        public static final int video_item_topic_user_member_logo = 2131301160;
        public static final int video_item_topic_user_name;
        public static final int view_pager;
        public static final int vivo_num;

        static {
            app_word_content = 2131296549;
            app_word_icon = 2131296550;
            app_word_title = 2131296552;
            arrow_down_root = 2131296570;
            arrow_up_root = 2131296573;
            background = 2131296647;
            banner_icon = 2131296664;
            banner_icon_big = 2131296665;
            banner_image_one = 2131296666;
            banner_image_three = 2131296667;
            banner_image_two = 2131296668;
            barrier_bottom = 2131296689;
            barrier_top = 2131296691;
            blank = 2131296755;
            board_icon = 2131296781;
            board_title = 2131296783;
            bottom_space = 2131296820;
            child_content = 2131297020;
            child_layout = 2131297021;
            child_recycler_view = 2131297022;
            clean_history = 2131297067;
            common_recyclerView = 2131297173;
            common_root = 2131297175;
            container = 2131297198;
            content_layout = 2131297218;
            content_recyclerView = 2131297232;
            customer_content = 2131297328;
            customer_icon = 2131297329;
            customer_tip = 2131297332;
            customer_title = 2131297333;
            desc = 2131297376;
            discover_fresh = 2131297476;
            discover_item_icon = 2131297477;
            discover_item_icon_layout = 2131297478;
            discover_item_title = 2131297479;
            discover_layout = 2131297480;
            discover_recyclerView = 2131297481;
            discover_title = 2131297482;
            empty = 2131297558;
            error_price_rmb = 2131297578;
            error_status = 2131297579;
            filter_iv = 2131297707;
            filter_iv_bg = 2131297708;
            filter_layout = 2131297709;
            flow_price = 2131297743;
            footer_bg = 2131297763;
            function_content = 2131297826;
            function_icon = 2131297827;
            function_title = 2131297828;
            history_search = 2131297954;
            history_txt = 2131297955;
            history_word_layout = 2131297956;
            hotSearchView = 2131297967;
            hot_search = 2131297990;
            icon = 2131298014;
            img = 2131298093;
            img_item_topic_browser = 2131298098;
            img_item_topic_img = 2131298099;
            img_item_topic_img_count = 2131298100;
            img_item_topic_img_count_layout = 2131298101;
            img_item_topic_title = 2131298102;
            img_item_topic_user_avatar = 2131298103;
            img_item_topic_user_name = 2131298104;
            label_icon = 2131298253;
            label_view = 2131298257;
            layout = 2131298260;
            layout_price = 2131298335;
            layout_price_with_rmb = 2131298336;
            line_divider = 2131298443;
            line_pick = 2131298444;
            list_footer_label_view = 2131298454;
            list_footer_progressbar = 2131298455;
            living_animation = 2131298525;
            living_layout = 2131298526;
            living_title = 2131298531;
            ll_pick_price = 2131298548;
            market_price_rmb = 2131298696;
            more_layout = 2131298828;
            new_price = 2131298951;
            no_result_header_round_bottom = 2131298989;
            no_result_header_round_top = 2131298990;
            no_result_title = 2131298991;
            number1 = 2131299027;
            number2 = 2131299028;
            official_label = 2131299042;
            original_hint = 2131299100;
            original_hint_icon = 2131299101;
            parent_recycler_view = 2131299209;
            pic_layout = 2131299294;
            price_layout = 2131299382;
            product_color_five = 2131299415;
            product_color_four = 2131299416;
            product_color_one = 2131299417;
            product_color_three = 2131299418;
            product_color_two = 2131299419;
            product_icon = 2131299447;
            product_title = 2131299456;
            quick_recycler = 2131299547;
            recycle_bound_layout = 2131299612;
            recycle_view = 2131299613;
            recyclerView = 2131299615;
            recycler_container = 2131299616;
            refresh_layout = 2131299627;
            root_layout = 2131299817;
            search_activity_load_view = 2131299884;
            search_box = 2131299892;
            search_child_page_refreshLayout = 2131299895;
            search_container = 2131299898;
            search_feature_key = 2131299901;
            search_feature_line = 2131299902;
            search_feature_value = 2131299903;
            search_fragment = 2131299904;
            search_history_more = 2131299912;
            search_icon_layout = 2131299916;
            search_input = 2131299917;
            search_input_hint = 2131299919;
            search_input_label = 2131299920;
            search_left_view = 2131299925;
            search_main_layout = 2131299929;
            search_phone_icon = 2131299931;
            search_phone_label = 2131299932;
            search_phone_name = 2131299933;
            search_phone_summary = 2131299934;
            search_product_color = 2131299936;
            search_result_child_fragment = 2131299938;
            search_result_child_fragment_load_view = 2131299939;
            search_result_load_view = 2131299940;
            search_rl = 2131299941;
            search_text_delete = 2131299943;
            search_word_text = 2131299961;
            sellPointRecycleList = 2131300023;
            sku_img = 2131300241;
            sort_layout = 2131300259;
            space_middle = 2131300298;
            space_view = 2131300342;
            status_bar = 2131300388;
            sub_title_interaction = 2131300463;
            sub_title_post = 2131300465;
            tab_layout = 2131300514;
            tab_name_btn = 2131300517;
            tag = 2131300526;
            text = 2131300592;
            title = 2131300667;
            title_bar = 2131300676;
            title_layout = 2131300693;
            topic_icon_iv = 2131300790;
            topic_interact_tv = 2131300792;
            topic_post_tv = 2131300797;
            topic_tag_iv = 2131300802;
            topic_title_tv = 2131300804;
            tv_association_tag = 2131300842;
            tv_association_word = 2131300843;
            tv_comment_num = 2131300852;
            tv_comment_satisfaction = 2131300853;
            tv_final_price_label = 2131300906;
            tv_guobu_lable = 2131300915;
            tv_pick_name = 2131300952;
            tv_pick_price = 2131300953;
            tv_pick_price_start = 2131300954;
            tv_pick_summary = 2131300955;
            tv_price = 2131300963;
            txt_item_topic_browser = 2131301026;
            txt_item_topic_title = 2131301027;
            txt_item_topic_user_avatar = 2131301028;
            txt_item_topic_user_name = 2131301029;
            user_avatar = 2131301086;
            user_member_logo = 2131301097;
            user_name = 2131301098;
            user_signature = 2131301103;
            video_item_topic_browser = 2131301156;
            video_item_topic_img = 2131301157;
            video_item_topic_title = 2131301158;
            video_item_topic_user_avatar = 2131301159;
            video_item_topic_user_name = 2131301161;
            view_pager = 2131301205;
            vivo_num = 2131301292;
        }

        /**
         * Private so this constant holder is never instantiated.
         */
        private id() {
        }
        public static final int Guideline = 0x7f091cb7;
        public static final int act_price = 0x7f091cb8;
        public static final int all_line = 0x7f091cb9;
        public static final int back = 0x7f090170;
        public static final int background_view = 0x7f091cba;
        public static final int banner_desc_view = 0x7f091cbb;
        public static final int banner_image_view = 0x7f091cbc;
        public static final int banner_iv = 0x7f091cbd;
        public static final int banner_title_view = 0x7f091cbe;
        public static final int barrier7 = 0x7f091cbf;
        public static final int bg = 0x7f0901e3;
        public static final int board_item_bg = 0x7f091cc0;
        public static final int board_item_divider = 0x7f091cc1;
        public static final int board_viewpager = 0x7f091bf5;
        public static final int bottom_layout = 0x7f09022b;
        public static final int bottom_line = 0x7f09022c;
        public static final int category_title = 0x7f0902ac;
        public static final int classify_0 = 0x7f091cc2;
        public static final int classify_1 = 0x7f091cc3;
        public static final int classify_2 = 0x7f091cc4;
        public static final int color_text = 0x7f091cc5;
        public static final int color_text_round_background = 0x7f091cc6;
        public static final int color_text_round_white = 0x7f091cc7;
        public static final int content = 0x7f0903b1;
        public static final int customer = 0x7f091cc8;
        public static final int forum_content = 0x7f091cc9;
        public static final int forum_line = 0x7f091cca;
        public static final int forum_name = 0x7f091ccb;
        public static final int forum_no_result = 0x7f091ccc;
        public static final int forum_space_1 = 0x7f091ccd;
        public static final int forum_space_2 = 0x7f091cce;
        public static final int forum_tablayout = 0x7f091ccf;
        public static final int group_bottom_line_one = 0x7f091cd0;
        public static final int group_bottom_line_two = 0x7f091cd1;
        public static final int hot_label = 0x7f091cd2;
        public static final int hot_text = 0x7f0906c7;
        public static final int img_divider_space = 0x7f091cd3;
        public static final int img_item_bg = 0x7f091cd4;
        public static final int img_item_topic_content = 0x7f091cd5;
        public static final int img_item_topic_divider = 0x7f091cd6;
        public static final int img_item_topic_user_member_logo = 0x7f091cd7;
        public static final int img_top_space = 0x7f091cd8;
        public static final int label = 0x7f0907cb;
        public static final int left_layout = 0x7f090857;
        public static final int list = 0x7f090893;
        public static final int ll_promotion = 0x7f091cd9;
        public static final int load_more_layout = 0x7f091cda;
        public static final int load_more_topic = 0x7f091cdb;
        public static final int load_view = 0x7f090905;
        public static final int mainrv = 0x7f09096f;
        public static final int market_price = 0x7f090987;
        public static final int market_price_img = 0x7f091cdc;
        public static final int more_view = 0x7f090a10;
        public static final int no_result_layout = 0x7f091cdd;
        public static final int parts_layout = 0x7f091cde;
        public static final int price_rmb = 0x7f090c37;
        public static final int product_content = 0x7f091cdf;
        public static final int product_line = 0x7f091ce0;
        public static final int product_no_result = 0x7f091ce1;
        public static final int product_tab_white_bg = 0x7f091ce2;
        public static final int product_tablayout = 0x7f091ce3;
        public static final int recall_word_view = 0x7f091ce4;
        public static final int recommend_img = 0x7f091ce5;
        public static final int recommend_search_for_you = 0x7f091ce6;
        public static final int recommend_title = 0x7f091ce7;
        public static final int related_layout = 0x7f091ce8;
        public static final int res_recommend_product = 0x7f091ce9;
        public static final int right_layout = 0x7f090d9d;
        public static final int searchRecommendView = 0x7f091cea;
        public static final int search_add_friend_title_bar = 0x7f091ceb;
        public static final int search_add_friends_layout = 0x7f091cec;
        public static final int search_content = 0x7f090e3b;
        public static final int search_error_hint1 = 0x7f091ced;
        public static final int search_forum_page_refreshLayout = 0x7f091cee;
        public static final int search_item_board_rv = 0x7f091cef;
        public static final int search_item_user_rv = 0x7f091cf0;
        public static final int search_product_page_refreshLayout = 0x7f091cf1;
        public static final int search_tab_frame = 0x7f091cf2;
        public static final int search_tab_layout = 0x7f091cf3;
        public static final int search_title = 0x7f091cb3;
        public static final int search_viewpager = 0x7f091cf4;
        public static final int search_words = 0x7f091cf5;
        public static final int sort_0 = 0x7f091cf6;
        public static final int sort_1 = 0x7f091cf7;
        public static final int sort_2 = 0x7f091cf8;
        public static final int sort_3 = 0x7f091cf9;
        public static final int space = 0x7f090faa;
        public static final int space_between = 0x7f091cfa;
        public static final int space_search_product_item_id = 0x7f091cfb;
        public static final int space_search_product_item_left = 0x7f091cfc;
        public static final int space_search_product_item_right = 0x7f091cfd;
        public static final int title_line = 0x7f091cfe;
        public static final int title_view = 0x7f091a10;
        public static final int topic_author = 0x7f091cff;
        public static final int topic_dateline = 0x7f091d00;
        public static final int topic_message = 0x7f091d01;
        public static final int topic_subject = 0x7f0911c0;
        public static final int tv_background = 0x7f091d02;
        public static final int tv_blank = 0x7f091d03;
        public static final int tv_coupons = 0x7f091d04;
        public static final int tv_full_reduction = 0x7f091d05;
        public static final int tv_gift = 0x7f091d06;
        public static final int tv_interest_free = 0x7f091d07;
        public static final int tv_market_price = 0x7f091d08;
        public static final int tv_status = 0x7f091d09;
        public static final int txt_divider_space = 0x7f091d0a;
        public static final int txt_item_bg = 0x7f091d0b;
        public static final int txt_item_topic_content = 0x7f091d0c;
        public static final int txt_item_topic_divider = 0x7f091d0d;
        public static final int txt_item_topic_user_member_logo = 0x7f091d0e;
        public static final int txt_top_space = 0x7f091d0f;
        public static final int user_add_friend = 0x7f091d10;
        public static final int user_item_bg = 0x7f091d11;
        public static final int video_divider_space = 0x7f091d12;
        public static final int video_item_bg = 0x7f091d13;
        public static final int video_item_topic_divider = 0x7f091d14;
        public static final int video_top_space = 0x7f091d15;
        public static final int search = 0x7f091f4e;
    }

    /**
     * Layout resource ids for inflation. Inflating an id that is absent from the packaged resources
     * throws Resources.NotFoundException.
     */
    public static final class layout {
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
        private layout() {
        }
        public static final int space_search_add_friends_activity = 0x7f0c066c;
        public static final int space_search_all_no_result_layout = 0x7f0c066d;
        public static final int space_search_association = 0x7f0c066e;
        public static final int space_search_atom_banner_view = 0x7f0c066f;
        public static final int space_search_atom_item_view = 0x7f0c0670;
        public static final int space_search_banner_item_container = 0x7f0c0671;
        public static final int space_search_bottom_round_layout = 0x7f0c0672;
        public static final int space_search_floor_title_layout = 0x7f0c0673;
        public static final int space_search_forum_no_result_item = 0x7f0c0674;
        public static final int space_search_forum_page = 0x7f0c0675;
        public static final int space_search_hot_search = 0x7f0c0676;
        public static final int space_search_hot_search_layout = 0x7f0c0677;
        public static final int space_search_hot_word_item = 0x7f0c0678;
        public static final int space_search_main = 0x7f0c0679;
        public static final int space_search_no_result = 0x7f0c067a;
        public static final int space_search_parts_layout = 0x7f0c067b;
        public static final int space_search_product_page = 0x7f0c067c;
        public static final int space_search_recommend_item_view = 0x7f0c067d;
        public static final int space_search_recommend_search_for_you = 0x7f0c067e;
        public static final int space_search_related_product_layout = 0x7f0c067f;
        public static final int space_search_related_series_layout = 0x7f0c0680;
        public static final int space_search_result = 0x7f0c0681;
        public static final int space_search_result_all_list_layout = 0x7f0c0682;
        public static final int space_search_result_more_product = 0x7f0c0683;
        public static final int space_search_result_more_topic = 0x7f0c0684;
        public static final int space_search_result_new = 0x7f0c0685;
        public static final int space_search_topic_item_container = 0x7f0c0686;
    }

    /**
     * A plurals id is resolved with getQuantityString, which picks the text form by count.
     */
    public static final class plurals {
        public static final int space_search_image_count;

        static {
            space_search_image_count = 2131689482;
        }

        private plurals() {
        }
    }

    /**
     * String resource ids for getString and getText. The text, its translations and any format
     * placeholders live in the resource files, not in this class.
     */
    public static final class string {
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
        private string() {
        }
        public static final int space_search_forum_have_viewed = 0x7f1118dc;
        public static final int space_search_forum_tab = 0x7f1118dd;
        public static final int space_search_phone_tab = 0x7f1118de;
        public static final int space_search_product_have_viewed = 0x7f1118df;
    }

    /**
     * Style and theme ids. All of them are compile-time constants, so callers hold copies of these
     * values.
     */
    public static final class style {
        public static final int space_search_SearchActivityTransitionTheme = 2131887741;
        public static final int space_search_SpaceTabActivityTransitionTheme = 2131887742;
        public static final int space_search_Widget_VTabLayout = 2131887743;
        public static final int space_search_list = 2131887744;
        public static final int space_search_theme_Trans_NoTitleBar = 2131887745;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * Index 0 holds the same value as R.attr.selectTabLayoutAnchorId.
         */
        public static final int[] SelectTabLayout = {2130970212};
        /**
         * Position of selectTabLayoutAnchorId in a TypedArray obtained with SelectTabLayout.
         */
        public static final int SelectTabLayout_selectTabLayoutAnchorId = 0;

        private styleable() {
        }
    }
}
