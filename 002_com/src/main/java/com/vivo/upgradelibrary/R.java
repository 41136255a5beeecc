package com.vivo.upgradelibrary;

public final class R {

    public static final class color {
        public static final int black = 0x7f06005f;
        public static final int white = 0x7f060c8b;
    }

    public static final class dimen {
        public static final int dp1 = 0x7f0701d8;
        public static final int dp100 = 0x7f0701dd;
        public static final int dp12 = 0x7f0701f7;
        public static final int dp13 = 0x7f070205;
        public static final int dp15 = 0x7f07021f;
        public static final int dp16 = 0x7f07022c;
        public static final int dp17 = 0x7f070239;
        public static final int dp2 = 0x7f070262;
        public static final int dp22 = 0x7f07027e;
        public static final int dp23 = 0x7f07028b;
        public static final int dp24 = 0x7f070298;
        public static final int dp25 = 0x7f0702a5;
        public static final int dp26 = 0x7f0702b1;
        public static final int dp28 = 0x7f0702c9;
        public static final int dp29 = 0x7f0702d6;
        public static final int dp315 = 0x7f0702f8;
        public static final int dp33 = 0x7f07030a;
        public static final int dp38 = 0x7f070346;
        public static final int dp4 = 0x7f07035f;
        public static final int dp40 = 0x7f070361;
        public static final int dp540 = 0x7f07039c;
        public static final int dp6 = 0x7f0703a8;
        public static final int dp76_2 = 0x7f0718e8;
        public static final int dp8 = 0x7f0703d9;
        public static final int live_landscape_comment_width_max = 0x7f0718e9;
        public static final int live_list_commodity_layout_banner_image_height = 0x7f0718ea;
        public static final int live_list_item_comment_anim_margin_left = 0x7f0718eb;
        public static final int live_list_item_comment_anim_margin_right = 0x7f0718ec;
        public static final int live_list_item_comment_shop_anim_size = 0x7f0718ed;
        public static final int live_list_item_comment_view_fade_edge_length = 0x7f0718ee;
        public static final int live_list_item_comment_view_height = 0x7f0718ef;
        public static final int live_list_item_icon_margin_right = 0x7f0718f0;
        public static final int live_list_item_like_anim_height = 0x7f0718f1;
        public static final int live_list_item_living_item_max_height = 0x7f0718f2;
        public static final int live_list_item_living_item_width = 0x7f0718f3;
        public static final int live_list_item_title_portrait_width = 0x7f0718f4;
        public static final int live_list_item_title_text_size = 0x7f0718f5;
        public static final int live_list_item_title_width = 0x7f0718f6;
        public static final int live_video_view_margin_session_scrollbar = 0x7f0718f7;
        public static final int sp14 = 0x7f071015;
        public static final int sp8 = 0x7f0711b7;
    }

    public static final class drawable {
        public static final int module_live_live_bg_shape_drawable = 0x7f0818ae;
        public static final int module_live_live_item_arrow_drawable = 0x7f0818af;
        public static final int module_live_live_item_title_badge_drawable = 0x7f0818b0;
        public static final int module_live_live_preview_drawable = 0x7f0818b1;
        public static final int sc_comment_badge_admiral = 0x7f0818b2;
        public static final int sc_comment_badge_bg = 0x7f0818b3;
        public static final int sc_comment_badge_captain = 0x7f0818b4;
        public static final int sc_comment_badge_privilege = 0x7f0818b5;
        public static final int sc_comment_badge_red = 0x7f0818b6;
        public static final int sc_live_go_to_live_card_bg = 0x7f0818b7;
        public static final int sc_live_go_to_live_card_lottie_background = 0x7f0818b8;
        public static final int space_community_broadcast_notice_icon = 0x7f0818b9;
    }

    public static final class id {
        public static final int layout = 0x7f0907d4;
    }

    public static final class string {
        public static final int input_text_limit = 0x7f111949;
        public static final int live_host = 0x7f11194a;
        public static final int sc_noble_text = 0x7f11194b;
        public static final int space_live_talkback_more_function = 0x7f11194c;
    }
}
