package com.vivo.space.shop;

public final class R {

    /**
     * Animation resource IDs for the fade-in and fade-out pair. Each is a constant int.
     */
    public static final class anim {
        public static final int vivoshop_activity_fade_in = 2130772169;
        public static final int vivoshop_activity_fade_out = 2130772170;

        /**
         * The private constructor keeps this constant holder from being instantiated.
         */
        private anim() {}
    }

    /**
     * Attribute IDs. Every value also appears in an R.styleable array. For example, enableFire is
     * 2130969261 (0x7F0402AD), and it is element 0 of vivoshop_AnimRatingBar.
     */
    public static final class attr {
        public static final int enableFire = 2130969261;
        public static final int isIndicator = 2130969521;
        public static final int isShowCommentLevel = 2130969532;
        public static final int maxStarNum = 2130969828;
        public static final int pstsDividerColor = 2130970031;
        public static final int pstsDividerPadding = 2130970032;
        public static final int pstsIndicatorColor = 2130970033;
        public static final int pstsIndicatorHeight = 2130970034;
        public static final int pstsIndicatorPadding = 2130970035;
        public static final int pstsIndicatorWidth = 2130970036;
        public static final int pstsScrollOffset = 2130970037;
        public static final int pstsShouldExpand = 2130970038;
        public static final int pstsTabBackground = 2130970039;
        public static final int pstsTabPaddingLeftRight = 2130970040;
        public static final int pstsTabPaddingTopButtom = 2130970041;
        public static final int pstsTextAllCaps = 2130970042;
        public static final int pstsUnderlineColor = 2130970043;
        public static final int pstsUnderlineHeight = 2130970044;
        public static final int starProgress = 2130970403;
        /**
         * This shares its name with R.id.title but has a different value (2130970637). A view lookup
         * needs R.id.title, not this one.
         */
        public static final int title = 2130970637;

        private attr() {}
        public static final int vivoshop_TopBarStyle = 0x7f040b6b;
        public static final int tabTextBold = 0x7f040792;
        public static final int vivoui_centertextview_text = 0x7f040b6c;
        public static final int itemHeight = 0x7f0403d1;
        public static final int outerTextColor = 0x7f040b6d;
        public static final int outerTextSize = 0x7f040b6e;
        public static final int secondTextColor = 0x7f040b6f;
        public static final int secondTextSize = 0x7f040b70;
        public static final int selectedExtraTextSize = 0x7f040b71;
        public static final int selectedTextColor = 0x7f040b72;
        public static final int selectedTextSize = 0x7f040b73;
    }

    /**
     * Each constant is a resource ID, not a color. Resolve it through the resources before drawing, or
     * the ID number itself would be drawn as a color.
     */
    public static final class color {
        public static final int vivoshop_color_0DF10313 = 2131102779;
        public static final int vivoshop_color_0F000000 = 2131102780;
        public static final int vivoshop_color_0a000000 = 2131102781;
        public static final int vivoshop_color_17ff0c53 = 2131102782;
        public static final int vivoshop_color_17ffffff = 2131102783;
        public static final int vivoshop_color_23FFFE = 2131102784;
        public static final int vivoshop_color_2D3A55 = 2131102785;
        public static final int vivoshop_color_361045 = 2131102786;
        public static final int vivoshop_color_4E525B = 2131102787;
        public static final int vivoshop_color_66000000 = 2131102788;
        public static final int vivoshop_color_73AFFF = 2131102789;
        public static final int vivoshop_color_88361045 = 2131102790;
        public static final int vivoshop_color_886D93 = 2131102791;
        public static final int vivoshop_color_99888888 = 2131102792;
        public static final int vivoshop_color_CA55FF = 2131102793;
        public static final int vivoshop_color_E1E4EA = 2131102794;
        public static final int vivoshop_color_ff3636 = 2131102795;
        public static final int vivoshop_color_fff9f9 = 2131102796;
        /**
         * Values in this class run without gaps from 2131102779 to 2131102797, one per name in listed
         * order.
         */
        public static final int vivoshop_transparent_background = 2131102797;

        private color() {}
    }

    /**
     * Drawable resource IDs. As static final ints they are compile-time constants, so they are copied
     * into every class that reads them. A changed value only reaches classes compiled against it.
     */
    public static final class drawable {
        public static final int vivoshop_access_periphery_icon = 2131235626;
        public static final int vivoshop_address_address_select_background = 2131235627;
        public static final int vivoshop_address_tips_map_icon = 2131235628;
        public static final int vivoshop_address_updata = 2131235629;
        public static final int vivoshop_atom_search_top_layout_bg = 2131235630;
        public static final int vivoshop_big_image_back_icon = 2131235631;
        public static final int vivoshop_big_image_top_title_bg = 2131235632;
        public static final int vivoshop_classify_btn_background = 2131235633;
        /**
         * An entry and its _night or _dark twin have separate IDs. This class does not pick between
         * them; the caller has to choose one.
         */
        public static final int vivoshop_classify_btn_background_night = 2131235634;
        public static final int vivoshop_classify_store_header_pos_ic = 2131235635;
        public static final int vivoshop_classify_store_header_pos_ic_dark = 2131235636;
        public static final int vivoshop_commend_edit_error_bg = 2131235637;
        public static final int vivoshop_commend_pink_bg = 2131235638;
        public static final int vivoshop_comment_full_screen_icon = 2131235639;
        public static final int vivoshop_comment_half_screen_icon = 2131235640;
        public static final int vivoshop_comment_hint_icon = 2131235641;
        public static final int vivoshop_comment_image_preview_skuname_bg = 2131235642;
        public static final int vivoshop_comment_post_video_play_img_bg = 2131235643;
        public static final int vivoshop_comment_start_anim = 2131235644;
        public static final int vivoshop_comment_start_anima_f = 2131235645;
        public static final int vivoshop_comment_take_photo = 2131235646;
        public static final int vivoshop_comment_take_video = 2131235647;
        public static final int vivoshop_comment_video_sound_off = 2131235648;
        public static final int vivoshop_comment_video_sound_on = 2131235649;
        public static final int vivoshop_comment_video_start = 2131235650;
        public static final int vivoshop_contact_pp_icon_vector = 2131235651;
        public static final int vivoshop_cursor_color = 2131235652;
        public static final int vivoshop_detail_image_bottom_gray_bg = 2131235653;
        public static final int vivoshop_down_icon = 2131235654;
        public static final int vivoshop_guobu_label_bg = 2131235655;
        public static final int vivoshop_guobu_label_bg_night = 2131235656;
        public static final int vivoshop_hint_icon = 2131235657;
        public static final int vivoshop_icon_location = 2131235658;
        public static final int vivoshop_image_back_icon = 2131235659;
        public static final int vivoshop_image_save = 2131235660;
        public static final int vivoshop_input_dark_delete = 2131235661;
        public static final int vivoshop_input_delete = 2131235662;
        public static final int vivoshop_manage_add = 2131235663;
        public static final int vivoshop_manage_add_night = 2131235664;
        public static final int vivoshop_manage_item_cover = 2131235665;
        public static final int vivoshop_map_location = 2131235666;
        public static final int vivoshop_mve_icon = 2131235667;
        public static final int vivoshop_person_hint_bg = 2131235668;
        public static final int vivoshop_pic_delete = 2131235669;
        public static final int vivoshop_product_item_background = 2131235670;
        public static final int vivoshop_product_item_background_dark = 2131235671;
        public static final int vivoshop_product_label_bg = 2131235672;
        public static final int vivoshop_product_label_bg_dark = 2131235673;
        public static final int vivoshop_product_original_hint_icon = 2131235674;
        public static final int vivoshop_product_pos1 = 2131235675;
        public static final int vivoshop_product_pos2 = 2131235676;
        public static final int vivoshop_product_pos3 = 2131235677;
        public static final int vivoshop_product_pos4 = 2131235678;
        public static final int vivoshop_quick_grid_shadow = 2131235679;
        public static final int vivoshop_quick_grid_view_background = 2131235680;
        public static final int vivoshop_quick_grid_view_dark_background = 2131235681;
        public static final int vivoshop_quick_grid_view_select_background = 2131235682;
        public static final int vivoshop_search_dark_icon = 2131235683;
        public static final int vivoshop_series_sellpotion_bg = 2131235684;
        public static final int vivoshop_series_sellpotion_bg_dark = 2131235685;
        public static final int vivoshop_series_sellpotion_leftrect_bg = 2131235686;
        public static final int vivoshop_series_sellpotion_leftrect_bg_dark = 2131235687;
        /**
         * The frame numbers in these names skip 00001 to 00010 and 00031 to 00032. Code that walks the
         * frames by number must allow for those gaps.
         */
        public static final int vivoshop_star_00000 = 2131235688;
        public static final int vivoshop_star_00011 = 2131235689;
        public static final int vivoshop_star_00012 = 2131235690;
        public static final int vivoshop_star_00013 = 2131235691;
        public static final int vivoshop_star_00014 = 2131235692;
        public static final int vivoshop_star_00015 = 2131235693;
        public static final int vivoshop_star_00016 = 2131235694;
        public static final int vivoshop_star_00017 = 2131235695;
        public static final int vivoshop_star_00018 = 2131235696;
        public static final int vivoshop_star_00019 = 2131235697;
        public static final int vivoshop_star_00020 = 2131235698;
        public static final int vivoshop_star_00021 = 2131235699;
        public static final int vivoshop_star_00022 = 2131235700;
        public static final int vivoshop_star_00023 = 2131235701;
        public static final int vivoshop_star_00024 = 2131235702;
        public static final int vivoshop_star_00025 = 2131235703;
        public static final int vivoshop_star_00026 = 2131235704;
        public static final int vivoshop_star_00027 = 2131235705;
        public static final int vivoshop_star_00028 = 2131235706;
        public static final int vivoshop_star_00029 = 2131235707;
        public static final int vivoshop_star_00030 = 2131235708;
        /**
         * 00030 is followed directly by 00033. The IDs stay consecutive (2131235708, 2131235709) even
         * though the names skip two numbers.
         */
        public static final int vivoshop_star_00033 = 2131235709;
        public static final int vivoshop_star_00034 = 2131235710;
        public static final int vivoshop_star_00035 = 2131235711;
        public static final int vivoshop_star_00036 = 2131235712;
        public static final int vivoshop_star_00037 = 2131235713;
        public static final int vivoshop_star_00038 = 2131235714;
        public static final int vivoshop_star_00039 = 2131235715;
        public static final int vivoshop_star_00040 = 2131235716;
        public static final int vivoshop_star_00041 = 2131235717;
        public static final int vivoshop_star_00042 = 2131235718;
        public static final int vivoshop_star_00043 = 2131235719;
        public static final int vivoshop_star_00044 = 2131235720;
        public static final int vivoshop_star_00045 = 2131235721;
        public static final int vivoshop_star_00046 = 2131235722;
        public static final int vivoshop_star_00047 = 2131235723;
        public static final int vivoshop_star_00048 = 2131235724;
        public static final int vivoshop_star_00049 = 2131235725;
        public static final int vivoshop_star_00050 = 2131235726;
        public static final int vivoshop_star_00051 = 2131235727;
        public static final int vivoshop_star_00052 = 2131235728;
        public static final int vivoshop_star_00053 = 2131235729;
        public static final int vivoshop_star_00054 = 2131235730;
        public static final int vivoshop_star_00055 = 2131235731;
        public static final int vivoshop_star_00056 = 2131235732;
        public static final int vivoshop_star_00057 = 2131235733;
        public static final int vivoshop_star_00058 = 2131235734;
        public static final int vivoshop_star_00059 = 2131235735;
        public static final int vivoshop_star_00060 = 2131235736;
        public static final int vivoshop_star_00061 = 2131235737;
        public static final int vivoshop_star_00062 = 2131235738;
        public static final int vivoshop_star_00063 = 2131235739;
        public static final int vivoshop_star_00064 = 2131235740;
        public static final int vivoshop_star_00065 = 2131235741;
        public static final int vivoshop_star_00066 = 2131235742;
        /**
         * These names sort as text, so anim_10 to anim_21 come before anim_4 and get lower IDs. There
         * is no anim_2 or anim_3. Order frames by the number in the name, never by ID.
         */
        public static final int vivoshop_star_anim_0 = 2131235743;
        public static final int vivoshop_star_anim_1 = 2131235744;
        public static final int vivoshop_star_anim_10 = 2131235745;
        public static final int vivoshop_star_anim_11 = 2131235746;
        public static final int vivoshop_star_anim_12 = 2131235747;
        public static final int vivoshop_star_anim_13 = 2131235748;
        public static final int vivoshop_star_anim_14 = 2131235749;
        public static final int vivoshop_star_anim_15 = 2131235750;
        public static final int vivoshop_star_anim_16 = 2131235751;
        public static final int vivoshop_star_anim_17 = 2131235752;
        public static final int vivoshop_star_anim_18 = 2131235753;
        public static final int vivoshop_star_anim_19 = 2131235754;
        public static final int vivoshop_star_anim_20 = 2131235755;
        public static final int vivoshop_star_anim_21 = 2131235756;
        /**
         * anim_4 is 2131235757, just after anim_21 at 2131235756, because of the text ordering above.
         */
        public static final int vivoshop_star_anim_4 = 2131235757;
        public static final int vivoshop_star_anim_5 = 2131235758;
        public static final int vivoshop_star_anim_6 = 2131235759;
        public static final int vivoshop_star_anim_7 = 2131235760;
        public static final int vivoshop_star_anim_8 = 2131235761;
        public static final int vivoshop_star_anim_9 = 2131235762;
        public static final int vivoshop_store_footer_background = 2131235763;
        public static final int vivoshop_store_footer_background_dark = 2131235764;
        public static final int vivoshop_store_header_background = 2131235765;
        public static final int vivoshop_store_header_background_dark = 2131235766;
        /**
         * The unnumbered loading entry and its _1 to _3 siblings are four distinct IDs, 2131235767 to
         * 2131235770.
         */
        public static final int vivoshop_textview_loading_anim = 2131235767;
        public static final int vivoshop_textview_loading_anim_1 = 2131235768;
        public static final int vivoshop_textview_loading_anim_2 = 2131235769;
        public static final int vivoshop_textview_loading_anim_3 = 2131235770;
        public static final int vivoshop_vivo_edittext_cursor_drawable = 2131235771;
        /**
         * 2131236011 breaks the run. The entry before is 2131235771 and the entry after is 2131235773,
         * so no ID here can be worked out from its neighbours.
         */
        public static final int vivpshop_manage_address_mark = 2131236011;
        /**
         * No constant in this class holds 2131235772.
         */
        public static final int vivospace_address_up = 2131235773;

        private drawable() {}
        public static final int vivoshop_accessory_loading = 0x7f081879;
        public static final int vivoshop_address_edit_background = 0x7f08187a;
        public static final int vivoshop_address_edit_dark_mode_background = 0x7f08187b;
        public static final int vivoshop_atom_search_top_layout_dark_mode_bg = 0x7f08187c;
        public static final int vivoshop_bill_gift_item_img_bg = 0x7f08187d;
        public static final int vivoshop_bill_gift_type_time = 0x7f08187e;
        public static final int vivoshop_bill_gift_type_time_big = 0x7f08187f;
        public static final int vivoshop_bill_member_gold_big = 0x7f081880;
        public static final int vivoshop_bill_member_gold_small = 0x7f081881;
        public static final int vivoshop_bill_member_normal_big = 0x7f081882;
        public static final int vivoshop_bill_member_normal_small = 0x7f081883;
        public static final int vivoshop_bill_member_silver_big = 0x7f081884;
        public static final int vivoshop_bill_member_silver_small = 0x7f081885;
        public static final int vivoshop_card_0dffffff_10_bg = 0x7f081886;
        public static final int vivoshop_classify_frame_store = 0x7f081887;
        public static final int vivoshop_classify_store_flagship_flag = 0x7f081888;
        public static final int vivoshop_classify_store_playcenter_flag = 0x7f081889;
        public static final int vivoshop_classify_store_pro_flag = 0x7f08188a;
        public static final int vivoshop_commend_edit_error_bg_dark = 0x7f08188b;
        public static final int vivoshop_coupon_gift_time = 0x7f08188c;
        public static final int vivoshop_coupon_ticket_head_bg_gray = 0x7f08188d;
        public static final int vivoshop_coupon_ticket_member_gold = 0x7f08188e;
        public static final int vivoshop_coupon_ticket_member_new = 0x7f08188f;
        public static final int vivoshop_coupon_ticket_member_silver = 0x7f081890;
        public static final int vivoshop_coupon_ticket_stamp_used = 0x7f081891;
        public static final int vivoshop_coupon_ticket_stamp_vovertime = 0x7f081892;
        public static final int vivoshop_phone_loading = 0x7f081893;
        public static final int vivoshop_product_rank_bg = 0x7f081894;
        public static final int vivoshop_product_rank_bg_dark = 0x7f081895;
        public static final int vivoshop_recommend_loading = 0x7f081896;
        public static final int vivoshop_score_down_arrow = 0x7f081897;
        public static final int vivoshop_score_tips_layout_background = 0x7f081898;
        public static final int vivoshop_score_tips_layout_click_background = 0x7f081899;
        public static final int vivoshop_score_up_arrow = 0x7f08189a;
        public static final int vivospace_search_load_dark_mode_empty = 0x7f08189b;
        public static final int vivoshop_classify_rate_star_dark_blue = 0x7f0818ca;
        public static final int vivoshop_classify_rate_star_light_blue = 0x7f0818cb;
    }

    /**
     * View IDs for findViewById and layout references. Values rise in name order but leave gaps:
     * address is 2131296414 and address_delete is 2131296416. No ID may be computed from another.
     */
    public static final class id {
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
         * This has the same name as R.attr.title but is 2131300667, not 2130970637. findViewById needs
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

        private id() {}
        public static final int add_coupon_back_tv = 0x7f091dee;
        public static final int add_coupon_dialog_close_iv = 0x7f091def;
        public static final int add_coupon_verify_layout = 0x7f091df0;
        public static final int add_coupon_verify_tv = 0x7f091df1;
        public static final int address_info_layout = 0x7f0900a5;
        public static final int address_person_name = 0x7f091df2;
        public static final int addrss_phonenumber = 0x7f091df3;
        public static final int blank = 0x7f0901f3;
        public static final int btn_layout = 0x7f091df4;
        public static final int centertv = 0x7f091df5;
        public static final int comment_goods_bottom_layout = 0x7f091df6;
        public static final int comment_goods_divide = 0x7f091df7;
        public static final int comment_goods_pic_add = 0x7f091df8;
        public static final int comment_goods_reward_layout = 0x7f091df9;
        public static final int common_loadview = 0x7f09038e;
        public static final int content_recycleview = 0x7f091dfa;
        public static final int coupon_add_layout = 0x7f091dfb;
        public static final int coupon_code_input_delete_btn = 0x7f091dfc;
        public static final int coupon_code_input_et = 0x7f091dfd;
        public static final int coupon_dialog_add_tv = 0x7f091dfe;
        public static final int coupon_dialog_close_iv = 0x7f091dff;
        public static final int coupon_dialog_title_tv = 0x7f091e00;
        public static final int coupon_main_layout = 0x7f091e01;
        public static final int coupon_ticket_amount_desc_tv = 0x7f091e02;
        public static final int coupon_ticket_choose_iv = 0x7f091e03;
        public static final int coupon_ticket_description_arrow_iv = 0x7f091e04;
        public static final int coupon_ticket_description_layout = 0x7f091e05;
        public static final int coupon_ticket_description_tv = 0x7f091e06;
        public static final int coupon_ticket_discount_max_iv = 0x7f091e07;
        public static final int coupon_ticket_head_layout = 0x7f091e08;
        public static final int coupon_ticket_member_rank_tv = 0x7f091e09;
        public static final int coupon_ticket_name_tv = 0x7f091e0a;
        public static final int coupon_ticket_period_tv = 0x7f091e0b;
        public static final int coupon_ticket_ruler_desc_tv = 0x7f091e0c;
        public static final int coupon_ticket_stamp_iv = 0x7f091e0d;
        public static final int coupon_ticket_type_tv = 0x7f091e0e;
        public static final int coupons_tab_layout = 0x7f091e0f;
        public static final int coupons_viewpager = 0x7f091e10;
        public static final int cursor = 0x7f090428;
        public static final int default_mark = 0x7f09044e;
        public static final int detail_address = 0x7f091e11;
        public static final int divider_view = 0x7f091694;
        public static final int empty = 0x7f090516;
        public static final int empty_text = 0x7f091e12;
        public static final int empty_white_view = 0x7f091e13;
        public static final int encourage_dialog_cancel_iv = 0x7f091e14;
        public static final int encourage_dialog_ok_tv = 0x7f091e15;
        public static final int encourage_full_tips_layout = 0x7f091e16;
        public static final int encourage_give_up_tv = 0x7f091e17;
        public static final int encourage_tips_layout = 0x7f091e18;
        public static final int encourage_tips_title_tv = 0x7f091e19;
        public static final int encourage_total_encourage = 0x7f091e1a;
        public static final int encourage_usable_amount_tv = 0x7f091e1b;
        public static final int gift_select_layout = 0x7f091e1c;
        public static final int gotocreatelayout = 0x7f091e1d;
        public static final int grade_container = 0x7f091e1e;
        public static final int greeting_card_tips_tv = 0x7f091e1f;
        public static final int horizontal_price_root = 0x7f091e20;
        public static final int image = 0x7f0906fc;
        public static final int img = 0x7f09072d;
        public static final int invoice_commit = 0x7f091e21;
        public static final int invoice_dialog_close_iv = 0x7f091e22;
        public static final int invoice_dialog_ok_tv = 0x7f091e23;
        public static final int invoice_tablayout = 0x7f091e24;
        public static final int invoice_viewpager = 0x7f091e25;
        public static final int iv_1 = 0x7f091e26;
        public static final int iv_2 = 0x7f091e27;
        public static final int iv_3 = 0x7f091e28;
        public static final int iv_4 = 0x7f091e29;
        public static final int iv_accessory = 0x7f091e2a;
        public static final int iv_activity = 0x7f091e2b;
        public static final int iv_product = 0x7f0907a7;
        public static final int iv_product_flag = 0x7f091e2c;
        public static final int layout_blur = 0x7f091e2d;
        public static final int left = 0x7f090841;
        public static final int left_product = 0x7f091e2e;
        public static final int left_topic = 0x7f091e2f;
        public static final int leftiv = 0x7f091e30;
        public static final int listview = 0x7f0908a4;
        public static final int ll_promotion = 0x7f091cd9;
        public static final int ll_startLayout = 0x7f091e31;
        public static final int ll_title = 0x7f091e32;
        public static final int load_error_layout = 0x7f091e33;
        public static final int loading_image = 0x7f091e34;
        public static final int loadview = 0x7f0917ba;
        public static final int middle_product = 0x7f091e35;
        public static final int middle_topic = 0x7f091e36;
        public static final int more_layout = 0x7f090a0c;
        public static final int order_bottom_pay_block_layout = 0x7f091e37;
        public static final int order_floor_amount_tv = 0x7f091e38;
        public static final int order_floor_arrow_iv = 0x7f091e39;
        public static final int order_floor_coupons = 0x7f091e3a;
        public static final int order_floor_deduction_explain_tv = 0x7f091e3b;
        public static final int order_floor_encourage = 0x7f091e3c;
        public static final int order_floor_goods_amount = 0x7f091e3d;
        public static final int order_floor_post_fee = 0x7f091e3e;
        public static final int order_floor_promotions = 0x7f091e3f;
        public static final int order_floor_scores = 0x7f091e40;
        public static final int order_floor_tips_iv = 0x7f091e41;
        public static final int order_floor_tips_tv = 0x7f091e42;
        public static final int order_floor_title_tv = 0x7f091e43;
        public static final int order_floor_vouchers = 0x7f091e44;
        public static final int order_page_greeting_card_block_layout = 0x7f091e45;
        public static final int order_page_promotion_block_layout = 0x7f091e46;
        public static final int order_pay_amount_tv = 0x7f091e47;
        public static final int order_save_amount_tv = 0x7f091e48;
        public static final int pos_arrow = 0x7f091e49;
        public static final int price_rmb = 0x7f090c37;
        public static final int product_layout = 0x7f0918b1;
        public static final int product_part_content = 0x7f091e4a;
        public static final int promotions_dialog_bottom_close_tv = 0x7f091e4b;
        public static final int promotions_dialog_close_iv = 0x7f091e4c;
        public static final int promotions_dialog_list_rv = 0x7f091e4d;
        public static final int promotions_dialog_tips_tv = 0x7f091e4e;
        public static final int pull_layout = 0x7f090ca3;
        public static final int pull_refresh_layout = 0x7f090ca7;
        public static final int qa_guide_change_icon = 0x7f091e4f;
        public static final int qa_guide_change_layout = 0x7f091e50;
        public static final int qa_guide_change_text = 0x7f091e51;
        public static final int qa_guide_question1 = 0x7f091e52;
        public static final int qa_guide_question2 = 0x7f091e53;
        public static final int qa_guide_title = 0x7f091e54;
        public static final int qa_guide_view = 0x7f091e55;
        public static final int rank_root_layout = 0x7f091e56;
        public static final int right = 0x7f090d88;
        public static final int rightHint = 0x7f091e57;
        public static final int right_product = 0x7f091e58;
        public static final int right_topic = 0x7f091e59;
        public static final int rl_content = 0x7f090dca;
        public static final int rl_img = 0x7f091e5a;
        public static final int root_accessory = 0x7f091e5b;
        public static final int root_classify_horizontal = 0x7f091e5c;
        public static final int root_classify_product_multi = 0x7f091e5d;
        public static final int root_product_multi = 0x7f091e5e;
        public static final int root_topic_triple = 0x7f091e5f;
        public static final int score_dialog_cancel_iv = 0x7f091e60;
        public static final int score_dialog_ok_tv = 0x7f091e61;
        public static final int score_full_tips_layout = 0x7f091e62;
        public static final int score_give_up_tv = 0x7f091e63;
        public static final int score_picker = 0x7f091e64;
        public static final int score_tips_layout = 0x7f091e65;
        public static final int score_tips_title_tv = 0x7f091e66;
        public static final int score_total_scores = 0x7f091e67;
        public static final int score_use_full_tips_tv = 0x7f091e68;
        public static final int scrollview_bottom_view = 0x7f091e69;
        public static final int shop_product_multi_rv = 0x7f091e6a;
        public static final int slow_reasontv = 0x7f091e6b;
        public static final int space_one = 0x7f091e6c;
        public static final int space_shop_bill_load_view = 0x7f091e6d;
        public static final int space_shop_bill_sv = 0x7f091e6e;
        public static final int space_two = 0x7f091e6f;
        public static final int store_call_click_hot_area = 0x7f091034;
        public static final int store_map_click_hot_area = 0x7f091045;
        public static final int subject_title = 0x7f091e70;
        public static final int tab_item_text = 0x7f0910a1;
        public static final int tag = 0x7f0910ae;
        public static final int textView = 0x7f091e71;
        public static final int textView1 = 0x7f0910fa;
        public static final int textView2 = 0x7f091e72;
        public static final int textView4 = 0x7f0910fd;
        public static final int textView5 = 0x7f0910fe;
        public static final int textView6 = 0x7f0910ff;
        public static final int text_tv = 0x7f091e73;
        public static final int title_container = 0x7f09114b;
        public static final int title_divider_line = 0x7f09114e;
        public static final int title_recycleview = 0x7f091e74;
        public static final int to_pay_tv = 0x7f091e75;
        public static final int tv_accessoryName = 0x7f091e76;
        public static final int tv_coupons = 0x7f091d04;
        public static final int tv_full_reduction = 0x7f091d05;
        public static final int tv_interest_free = 0x7f091d07;
        public static final int tv_name = 0x7f091248;
        public static final int tv_pick_name = 0x7f091258;
        public static final int tv_pick_org_price = 0x7f091e77;
        public static final int tv_pick_price = 0x7f091259;
        public static final int tv_pick_summary = 0x7f09125b;
        public static final int tv_title = 0x7f09128d;
        public static final int vertical_pager = 0x7f091e78;
        public static final int vertical_tab_strip = 0x7f091e79;
        public static final int vivoshop_activity_tips = 0x7f091e7a;
        public static final int vivoshop_activity_tips_text = 0x7f091e7b;
        public static final int vivoshop_bill_content = 0x7f091e7c;
        public static final int vivoshop_bill_expand_item_color_tv = 0x7f091e7d;
        public static final int vivoshop_bill_expand_item_gift_type_iv = 0x7f091e7e;
        public static final int vivoshop_bill_expand_item_iv = 0x7f091e7f;
        public static final int vivoshop_bill_expand_item_name_tv = 0x7f091e80;
        public static final int vivoshop_bill_expand_item_price_tv = 0x7f091e81;
        public static final int vivoshop_bill_gift_count = 0x7f091e82;
        public static final int vivoshop_bill_gift_num_tv = 0x7f091e83;
        public static final int vivoshop_bill_gift_select_box = 0x7f091e84;
        public static final int vivoshop_bill_product_color_tv = 0x7f091e85;
        public static final int vivoshop_bill_product_iv = 0x7f091e86;
        public static final int vivoshop_bill_product_layout = 0x7f091e87;
        public static final int vivoshop_bill_product_name_tv = 0x7f091e88;
        public static final int vivoshop_bill_product_num_tv = 0x7f091e89;
        public static final int vivoshop_bill_product_price_tv = 0x7f091e8a;
        public static final int vivoshop_bill_product_text_layout = 0x7f091e8b;
        public static final int vivoshop_bundle_gift_small_iv = 0x7f091e8c;
        public static final int vivoshop_bundle_gift_small_tag_iv = 0x7f091e8d;
        public static final int vivoshop_bundle_view = 0x7f091e8e;
        public static final int vivoshop_count_down_layout = 0x7f091e8f;
        public static final int vivoshop_count_down_text = 0x7f091e90;
        public static final int vivoshop_gift_expand_arrow = 0x7f091e91;
        public static final int vivoshop_gift_expand_layout = 0x7f091e92;
        public static final int vivoshop_gift_select_items = 0x7f091e93;
        public static final int vivoshop_gift_select_title = 0x7f091e94;
        public static final int vivoshop_gift_select_view = 0x7f091e95;
        public static final int vivoshop_gift_small_layout = 0x7f091e96;
        public static final int vivoshop_gift_view = 0x7f091e97;
        public static final int vivoshop_hour_time = 0x7f091e98;
        public static final int vivoshop_invoice_item_layout = 0x7f091e99;
        public static final int vivoshop_invoice_title = 0x7f091e9a;
        public static final int vivoshop_laser_carving_container = 0x7f091e9b;
        public static final int vivoshop_laser_carving_eye = 0x7f091e9c;
        public static final int vivoshop_laser_view = 0x7f091e9d;
        public static final int vivoshop_munite_time = 0x7f091e9e;
        public static final int vivoshop_ncourage_webview = 0x7f091e9f;
        public static final int vivoshop_order_address_remind_tv = 0x7f091ea0;
        public static final int vivoshop_package_expand_arrow = 0x7f091ea1;
        public static final int vivoshop_package_expand_layout = 0x7f091ea2;
        public static final int vivoshop_second_time = 0x7f091ea3;
        public static final int vivoshop_service_content = 0x7f091ea4;
        public static final int vivoshop_service_content_layout = 0x7f091ea5;
        public static final int vivoshop_service_num_tv = 0x7f091ea6;
        public static final int vivoshop_service_saleprice = 0x7f091ea7;
        public static final int vivoshop_service_view = 0x7f091ea8;
        public static final int vivoshop_small_gift_img_layout = 0x7f091ea9;
        public static final int vivoshop_small_package_img_layout = 0x7f091eaa;
        public static final int wheel_picker_view = 0x7f091eab;
    }

    /**
     * Layout resource IDs for setContentView and inflaters. Values run without gaps from 2131494023 to
     * 2131494074: 52 layouts, one per name in sorted order.
     */
    public static final class layout {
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
        public static final int vivoshop_classify_product_category_item = 2131494904;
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
        public static final int vivoshop_comment_video_control_view = 2131494905;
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

        private layout() {}
        public static final int space_core_list_footer_view = 0x7f0c0607;
        public static final int vivoshop_activity_tips_view = 0x7f0c06b1;
        public static final int vivoshop_bill_coupon_dialog_container_layout = 0x7f0c06b2;
        public static final int vivoshop_bill_encourage_dialog_layout = 0x7f0c06b3;
        public static final int vivoshop_bill_invoice_layout = 0x7f0c06b4;
        public static final int vivoshop_bill_laser_carving_layout = 0x7f0c06b5;
        public static final int vivoshop_bill_page_greeting_card_block = 0x7f0c06b6;
        public static final int vivoshop_bill_product = 0x7f0c06b7;
        public static final int vivoshop_bill_product_bundle_expand_item_view = 0x7f0c06b8;
        public static final int vivoshop_bill_product_bundle_expandable_layout = 0x7f0c06b9;
        public static final int vivoshop_bill_product_bundle_gift_small_img_layout = 0x7f0c06ba;
        public static final int vivoshop_bill_product_divide_item = 0x7f0c06bb;
        public static final int vivoshop_bill_product_gift_expand_item_view = 0x7f0c06bc;
        public static final int vivoshop_bill_product_gift_expandable_layout = 0x7f0c06bd;
        public static final int vivoshop_bill_product_gift_select_expandable_layout = 0x7f0c06be;
        public static final int vivoshop_bill_product_gift_select_group_layout = 0x7f0c06bf;
        public static final int vivoshop_bill_product_gift_selectable_expand_item_view = 0x7f0c06c0;
        public static final int vivoshop_bill_product_service_content_item = 0x7f0c06c1;
        public static final int vivoshop_bill_product_service_layout = 0x7f0c06c2;
        public static final int vivoshop_bill_promotions_dialog_layout = 0x7f0c06c3;
        public static final int vivoshop_bill_score_dialog_layout = 0x7f0c06c4;
        public static final int vivoshop_classify_accessory_multi_floor = 0x7f0c06c5;
        public static final int vivoshop_classify_header = 0x7f0c06c6;
        public static final int vivoshop_classify_loading_view = 0x7f0c06c7;
        public static final int vivoshop_classify_product_horizontal_with_price_item = 0x7f0c06c8;
        public static final int vivoshop_classify_product_multi_classify_floor = 0x7f0c06c9;
        public static final int vivoshop_classify_product_multi_floor = 0x7f0c06ca;
        public static final int vivoshop_classify_product_multi_horizontal_floor = 0x7f0c06cb;
        public static final int vivoshop_classify_product_rank_floor = 0x7f0c06cc;
        public static final int vivoshop_classify_product_vertical_with_price_item = 0x7f0c06cd;
        public static final int vivoshop_classify_product_vertical_without_price_item = 0x7f0c06ce;
        public static final int vivoshop_classify_tab_container = 0x7f0c06cf;
        public static final int vivoshop_classify_tab_fragment = 0x7f0c06d0;
        public static final int vivoshop_classify_top_blank_floor = 0x7f0c06d1;
        public static final int vivoshop_classify_topic_triple_floor = 0x7f0c06d2;
        public static final int vivoshop_comment_goods_item_view = 0x7f0c06d3;
        public static final int vivoshop_comment_grade_item_view = 0x7f0c06d4;
        public static final int vivoshop_comment_qa_guide_view = 0x7f0c06d5;
        public static final int vivoshop_laser_carving_item_textview = 0x7f0c06d6;
        public static final int vivoshop_normal_recycle_list_layout = 0x7f0c06d7;
        public static final int vivoshop_shop_bill_activity_layout = 0x7f0c06d8;
        public static final int vivoshop_spaceshop_topbar_layout = 0x7f0c06d9;
        public static final int vivoshop_tablayout_item = 0x7f0c06da;
        public static final int vivoshop_wheel_choose_picker = 0x7f0c06db;
    }

    /**
     * Quantity strings. Read them with getQuantityString, which picks the wording form that matches
     * the count passed in.
     */
    public static final class plurals {
        public static final int vivoshop_address_edit_max_textsize_toast = 2131689488;
        public static final int vivoshop_timer_day = 2131689489;

        private plurals() {}
        public static final int vivoshop_bill_product_gift_num = 0x7f0f0018;
        public static final int vivoshop_gift_not_select_tip = 0x7f0f0019;
        public static final int vivoshop_promotion_dialog_tips = 0x7f0f001a;
        public static final int vivoshop_unusable_coupon_title = 0x7f0f001b;
        public static final int vivoshop_unusable_voucher_title = 0x7f0f001c;
        public static final int vivoshop_usable_coupon_title = 0x7f0f001d;
        public static final int vivoshop_usable_voucher_title = 0x7f0f001e;
        public static final int vivoshop_useable_coupons = 0x7f0f001f;
    }

    /**
     * String resource IDs. They are compile-time constants and get copied into reading classes. Each
     * is an ID, so it must be resolved with getString or a similar call before it is shown as text.
     */
    public static final class string {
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

        private string() {}
        public static final int space_lib_footer_load_more = 0x7f110cc5;
        public static final int space_lib_footer_loading = 0x7f110cc6;
        public static final int space_lib_msg_network_error = 0x7f111697;
        public static final int vivoshop_activity_block_coupons = 0x7f111900;
        public static final int vivoshop_activity_block_encourage = 0x7f111901;
        public static final int vivoshop_activity_block_goods_amount = 0x7f111902;
        public static final int vivoshop_activity_block_promotions = 0x7f111903;
        public static final int vivoshop_activity_block_scores = 0x7f111904;
        public static final int vivoshop_activity_block_transport_fee = 0x7f111905;
        public static final int vivoshop_activity_block_vouchers = 0x7f111906;
        public static final int vivoshop_add_coupon_num_is_empty = 0x7f111907;
        public static final int vivoshop_add_coupon_verify = 0x7f111908;
        public static final int vivoshop_add_coupon_verifying = 0x7f111909;
        public static final int vivoshop_add_rmb = 0x7f11190a;
        public static final int vivoshop_address_edit_max_textsize_toast = 0x7f11190b;
        public static final int vivoshop_amount_dot = 0x7f11190c;
        public static final int vivoshop_back_bt = 0x7f11190d;
        public static final int vivoshop_bill_gift_item_count = 0x7f11190e;
        public static final int vivoshop_bill_product_num = 0x7f11190f;
        public static final int vivoshop_classify_store_flagship = 0x7f111910;
        public static final int vivoshop_classify_store_play_center = 0x7f111911;
        public static final int vivoshop_classify_store_pro = 0x7f111912;
        public static final int vivoshop_commit_grade_complete = 0x7f111913;
        public static final int vivoshop_company_invoice = 0x7f111914;
        public static final int vivoshop_coupon_discount_text = 0x7f111915;
        public static final int vivoshop_coupon_interest_free = 0x7f111916;
        public static final int vivoshop_coupon_postage_free = 0x7f111917;
        public static final int vivoshop_coupon_rmb_symbol = 0x7f111918;
        public static final int vivoshop_coupon_validity_period = 0x7f111919;
        public static final int vivoshop_discount_rmb = 0x7f11191a;
        public static final int vivoshop_encourage_cash_can_use = 0x7f11191b;
        public static final int vivoshop_encourage_cash_use_max = 0x7f11191c;
        public static final int vivoshop_encourage_total_encourage = 0x7f11191d;
        public static final int vivoshop_encourage_use_tips_default = 0x7f11191e;
        public static final int vivoshop_gift_not_select_btn_left = 0x7f11191f;
        public static final int vivoshop_gift_not_select_btn_right = 0x7f111920;
        public static final int vivoshop_gift_select_title = 0x7f111921;
        public static final int vivoshop_gift_select_toast = 0x7f111922;
        public static final int vivoshop_goods_load_empty = 0x7f111923;
        public static final int vivoshop_greeting_card_not_add = 0x7f111924;
        public static final int vivoshop_limit_address = 0x7f111925;
        public static final int vivoshop_load_next_fail = 0x7f111926;
        public static final int vivoshop_network_connect_exception = 0x7f111927;
        public static final int vivoshop_network_error = 0x7f111928;
        public static final int vivoshop_no_usable_coupons = 0x7f111929;
        public static final int vivoshop_order_coupon_title = 0x7f11192a;
        public static final int vivoshop_order_floor_score_can_use = 0x7f11192b;
        public static final int vivoshop_order_floor_score_not_much = 0x7f11192c;
        public static final int vivoshop_order_floor_score_use_max = 0x7f11192d;
        public static final int vivoshop_order_floor_score_used = 0x7f11192e;
        public static final int vivoshop_order_save_amount = 0x7f11192f;
        public static final int vivoshop_order_socre_amount = 0x7f111930;
        public static final int vivoshop_order_voucher_title = 0x7f111931;
        public static final int vivoshop_pay_amount_unit = 0x7f111932;
        public static final int vivoshop_person_invoice = 0x7f111933;
        public static final int vivoshop_refresh_tv = 0x7f111934;
        public static final int vivoshop_relogin_bt = 0x7f111935;
        public static final int vivoshop_rmb_sign = 0x7f111936;
        public static final int vivoshop_save_use = 0x7f111937;
        public static final int vivoshop_score_total_scores = 0x7f111938;
        public static final int vivoshop_search_tips = 0x7f111939;
        public static final int vivoshop_to_pay_the_order = 0x7f11193a;
        public static final int vivoshop_to_submit_the_order = 0x7f11193b;
        public static final int vivoshop_used_coupons = 0x7f11193c;
        public static final int vivoshop_used_max_coupons = 0x7f11193d;
    }

    /**
     * Style IDs. The _for_third_phone entries are separate styles with their own values, and the
     * caller selects between them.
     */
    public static final class style {
        public static final int vivoshop_ActivityFadeAnim = 2131887860;
        public static final int vivoshop_ActivityFadeAnim_for_third_phone = 2131887861;
        public static final int vivoshop_FadeAnim = 2131887862;
        public static final int vivoshop_activity_transparent = 2131887863;
        public static final int vivoshop_activity_transparent_for_third_phone = 2131887864;

        private style() {}
    }

    public static final class styleable {
        /**
         * Attribute IDs in ascending order. Each index constant below is a position in this array.
         * Index 3 gives 2130969828, which is R.attr.maxStarNum.
         */
        public static final int[] vivoshop_AnimRatingBar = {2130969261, 2130969521, 2130969532, 2130969828, 2130970403, 2130970637};
        /**
         * A styled-attribute read uses these indices against the array above. Adding an attribute in
         * the middle shifts every later index.
         */
        public static final int vivoshop_AnimRatingBar_enableFire = 0;
        public static final int vivoshop_AnimRatingBar_isIndicator = 1;
        public static final int vivoshop_AnimRatingBar_isShowCommentLevel = 2;
        public static final int vivoshop_AnimRatingBar_maxStarNum = 3;
        public static final int vivoshop_AnimRatingBar_starProgress = 4;
        public static final int vivoshop_AnimRatingBar_title = 5;
        /**
         * There are 14 entries, so valid indices run from 0 to 13. Reordering this array without
         * renumbering the index constants would read the wrong attribute.
         */
        public static final int[] vivoshop_PagerSlidingTabStrip = {2130970031, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044};
        public static final int vivoshop_PagerSlidingTabStrip_pstsDividerColor = 0;
        public static final int vivoshop_PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static final int vivoshop_PagerSlidingTabStrip_pstsIndicatorColor = 2;
        public static final int vivoshop_PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int vivoshop_PagerSlidingTabStrip_pstsIndicatorPadding = 4;
        public static final int vivoshop_PagerSlidingTabStrip_pstsIndicatorWidth = 5;
        public static final int vivoshop_PagerSlidingTabStrip_pstsScrollOffset = 6;
        public static final int vivoshop_PagerSlidingTabStrip_pstsShouldExpand = 7;
        public static final int vivoshop_PagerSlidingTabStrip_pstsTabBackground = 8;
        public static final int vivoshop_PagerSlidingTabStrip_pstsTabPaddingLeftRight = 9;
        public static final int vivoshop_PagerSlidingTabStrip_pstsTabPaddingTopButtom = 10;
        public static final int vivoshop_PagerSlidingTabStrip_pstsTextAllCaps = 11;
        public static final int vivoshop_PagerSlidingTabStrip_pstsUnderlineColor = 12;
        /**
         * Index 13 selects 2130970044, R.attr.pstsUnderlineHeight, which is the last element.
         */
        public static final int vivoshop_PagerSlidingTabStrip_pstsUnderlineHeight = 13;

        private styleable() {}
        public static final int[] vivoshop_TabLayout = {0x7f040792};
        public static final int vivoshop_TabLayout_tabTextBold = 0;
        public static final int[] vivoshop_TopBar = {0x7f040b6c};
        public static final int vivoshop_TopBar_vivoui_centertextview_text = 0;
        public static final int[] vivoshop_WheelView = {0x7f0403d1, 0x7f040b6d, 0x7f040b6e, 0x7f040b6f, 0x7f040b70, 0x7f040b71, 0x7f040b72, 0x7f040b73};
        public static final int vivoshop_WheelView_itemHeight = 0;
        public static final int vivoshop_WheelView_outerTextColor = 1;
        public static final int vivoshop_WheelView_outerTextSize = 2;
        public static final int vivoshop_WheelView_secondTextColor = 3;
        public static final int vivoshop_WheelView_secondTextSize = 4;
        public static final int vivoshop_WheelView_selectedExtraTextSize = 5;
        public static final int vivoshop_WheelView_selectedTextColor = 6;
        public static final int vivoshop_WheelView_selectedTextSize = 7;
    }

    public static final class dimen {
        public static final int dp15 = 0x7f07021f;
        public static final int dp80 = 0x7f0703db;
    }
}
