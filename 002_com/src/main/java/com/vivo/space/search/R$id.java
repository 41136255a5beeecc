package com.vivo.space.search;

/**
 * View ids for findViewById and layout files. One id can appear in several layouts, so a lookup
 * only finds a view inside the subtree it is called on.
 */
public final class R$id {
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
    private R$id() {
    }
}
