package com.vivo.space.live;

public final class R {

    public static final class color {
        public static final int black = 0x7f06005f;
        public static final int dialog_blur_tint = 0x7f060e4d;
        public static final int dialog_text_bg = 0x7f060e4e;
        public static final int live_comment_input_bg_color = 0x7f060e4f;
        public static final int live_common_gray = 0x7f060e50;
        public static final int live_interact_banner_drawable_tint_color = 0x7f060e51;
        public static final int white = 0x7f060c8b;
    }

    public static final class dimen {
        public static final int dp108 = 0x7f0701e5;
        public static final int dp11 = 0x7f0701e9;
        public static final int dp110 = 0x7f0701eb;
        public static final int dp14 = 0x7f070212;
        public static final int dp150 = 0x7f070221;
        public static final int dp17 = 0x7f070239;
        public static final int dp18 = 0x7f070246;
        public static final int dp2 = 0x7f070262;
        public static final int dp22 = 0x7f07027e;
        public static final int dp24 = 0x7f070298;
        public static final int dp25 = 0x7f0702a5;
        public static final int dp3 = 0x7f0702e3;
        public static final int dp31 = 0x7f0702f1;
        public static final int dp32 = 0x7f0702fd;
        public static final int dp33 = 0x7f07030a;
        public static final int dp40 = 0x7f070361;
        public static final int dp5 = 0x7f07038c;
        public static final int dp53 = 0x7f070398;
        public static final int dp55 = 0x7f07039d;
        public static final int dp6 = 0x7f0703a8;
        public static final int dp7 = 0x7f0703c1;
        public static final int dp73 = 0x7f0703ca;
        public static final int dp8 = 0x7f0703d9;
        public static final int dp91 = 0x7f0703f4;
        public static final int dp_1 = 0x7f0717ff;
        public static final int live_offline_preview_name_margin_start = 0x7f0718e1;
        public static final int live_offline_preview_name_margin_top = 0x7f0718e2;
        public static final int shopping_bag_product_icon_max_height = 0x7f0718e3;
        public static final int shopping_bag_product_icon_max_width = 0x7f0718e4;
        public static final int sp13 = 0x7f071009;
        public static final int sp14 = 0x7f071015;
        public static final int sp17 = 0x7f071039;
        public static final int sp20 = 0x7f071060;
        public static final int sp9 = 0x7f0711cd;
    }

    public static final class drawable {
        public static final int space_live_action_bar_add = 0x7f08180d;
        public static final int space_live_banner_close_icon = 0x7f08180e;
        public static final int space_live_icon_member_level_black_gold = 0x7f08180f;
        public static final int space_live_icon_member_level_diamond = 0x7f081810;
        public static final int space_live_icon_member_level_gold = 0x7f081811;
        public static final int space_live_icon_member_level_re = 0x7f081812;
        public static final int space_live_input_send_bg = 0x7f081813;
        public static final int space_live_input_send_up_bg = 0x7f081814;
        public static final int space_live_interact_banner_arrow = 0x7f081815;
        public static final int space_live_interact_banner_bg = 0x7f081816;
        public static final int space_live_list_item_pct_info_bg = 0x7f081817;
        public static final int space_live_shop_icon_bg = 0x7f081818;
        public static final int space_live_title_bg = 0x7f081819;
        public static final int space_live_window_pause = 0x7f08181a;
        public static final int space_live_window_play = 0x7f08181b;
        public static final int vivospace_live_actor_badge_default = 0x7f08181c;
        public static final int vivospace_live_avatar_placeholder = 0x7f08181d;
        public static final int vivospace_live_comment_default_avatar = 0x7f08181e;
        public static final int vivospace_live_common_background = 0x7f08181f;
        public static final int vivospace_live_corner_actor_follow_btn = 0x7f081820;
        public static final int vivospace_live_corner_followed_avatar_container = 0x7f081821;
        public static final int vivospace_live_empty_background = 0x7f081822;
        public static final int vivospace_live_home_live_empty2 = 0x7f081823;
    }

    public static final class id {
        public static final int detail_content = 0x7f091ca0;
        public static final int easter_egg_action = 0x7f091ca1;
        public static final int router_icon = 0x7f091ca2;
        public static final int space_live_prize_desc = 0x7f091ca3;
        public static final int space_live_prize_image = 0x7f091ca4;
        public static final int space_live_prize_tag = 0x7f091ca5;
        public static final int space_live_prize_title = 0x7f091ca6;
        public static final int title = 0x7f09113b;
    }

    public static final class layout {
        public static final int space_live_dialog_liveing_router_window = 0x7f0c0664;
        public static final int space_live_dialog_liveing_router_window_float = 0x7f0c0665;
        public static final int space_live_recycleview_prize_item_layout = 0x7f0c0666;
    }

    public static final class string {
        public static final int base_share_fail_save_res = 0x7f1118af;
        public static final int base_share_success_save_res2 = 0x7f1118b0;
        public static final int live_short_empty = 0x7f1118b1;
        public static final int space_forum_live_fans_count = 0x7f1118b2;
        public static final int space_forum_live_follow = 0x7f1118b3;
        public static final int space_forum_other_follow = 0x7f110868;
        public static final int space_forum_other_followed_success = 0x7f1118b4;
        public static final int space_live_alert_dialog_go_set = 0x7f1118b5;
        public static final int space_live_fans_level_text = 0x7f1118b6;
        public static final int space_live_float_overlay_permission_title = 0x7f1118b7;
        public static final int space_live_livingroom_text = 0x7f1118b8;
        public static final int space_live_member_black_gold = 0x7f1118b9;
        public static final int space_live_member_diamond = 0x7f1118ba;
        public static final int space_live_member_gold = 0x7f1118bb;
        public static final int space_live_member_iron = 0x7f1118bc;
        public static final int space_live_member_level_lock_format = 0x7f1118bd;
        public static final int space_live_modules_cancel = 0x7f1118be;
        public static final int space_live_second = 0x7f1118bf;
        public static final int space_live_talkback_shopping_cart = 0x7f1118c0;
        public static final int space_live_task_all_complete = 0x7f1118c1;
        public static final int space_live_task_comment = 0x7f1118c2;
        public static final int space_live_task_comment_and_follow = 0x7f1118c3;
        public static final int space_live_task_comment_only = 0x7f1118c4;
        public static final int space_live_task_consume_and_follow = 0x7f1118c5;
        public static final int space_live_task_consume_only = 0x7f1118c6;
        public static final int space_live_task_fill_in_order_for_prize = 0x7f1118c7;
        public static final int space_live_task_fitting_by_both = 0x7f1118c8;
        public static final int space_live_task_fitting_by_fitting = 0x7f1118c9;
        public static final int space_live_task_fitting_by_phone = 0x7f1118ca;
        public static final int space_live_task_follow = 0x7f1118cb;
        public static final int space_live_task_forward_forum_share = 0x7f1118cc;
        public static final int space_live_task_look_continuously_for = 0x7f1118cd;
        public static final int space_live_task_share_and_follow = 0x7f1118ce;
        public static final int space_live_task_share_only = 0x7f1118cf;
        public static final int space_live_task_view_and_follow = 0x7f1118d0;
        public static final int space_live_task_view_only = 0x7f1118d1;
        public static final int space_live_title_default = 0x7f1118d2;
    }
}
