package com.evmerel.account.base;

public final class R {

    public static final class anim {
        public static final int spacelib_slide_in_from_bottom_image_detail = 0x7f0100cb;
        public static final int spacelib_slide_out_to_bottom_image_detail = 0x7f0100cc;
    }

    public static final class color {
        public static final int bbk_btn_disable = 0x7f060c8e;
        public static final int bbk_text_disabled_color = 0x7f060c8f;
        public static final int transparent = 0x7f060aec;
        public static final int vigour_btn_disabled = 0x7f060c90;
        public static final int vigour_text_disabled_color = 0x7f060c91;
    }

    public static final class dimen {
        public static final int dp60 = 0x7f0703aa;
        public static final int dp76 = 0x7f0703d0;
    }

    public static final class id {
        public static final int back = 0x7f090170;
        public static final int bottom_menu_bar = 0x7f091494;
        public static final int compose_publish_send = 0x7f091495;
        public static final int detail_size = 0x7f091496;
        public static final int drag_view_pager = 0x7f091497;
        public static final int first_product_view = 0x7f091498;
        public static final int fourth_product_view = 0x7f091499;
        public static final int image = 0x7f0906fc;
        public static final int jump_image = 0x7f09149a;
        public static final int jump_title = 0x7f09149b;
        public static final int more_container = 0x7f09149c;
        public static final int new_product_view = 0x7f09149d;
        public static final int recyclerView = 0x7f090d1f;
        public static final int second_product_view = 0x7f09149e;
        public static final int select_checkbox = 0x7f09149f;
        public static final int select_item_layout = 0x7f0914a0;
        public static final int select_item_radio = 0x7f0914a1;
        public static final int select_item_text = 0x7f0914a2;
        public static final int size_tip = 0x7f0914a3;
        public static final int third_product_view = 0x7f0914a4;
        public static final int timer_text = 0x7f0914a5;
        public static final int tip_container = 0x7f0914a6;
        public static final int title_bar = 0x7f091144;
        public static final int title_image = 0x7f0914a7;
        public static final int video_play = 0x7f0914a8;
    }

    public static final class layout {
        public static final int activity_image_detail_overlay = 0x7f0c04bb;
        public static final int fragment_image_detail = 0x7f0c04bc;
    }

    public static final class string {
        public static final int detail_orign_tips = 0x7f1114ab;
        public static final int gallary_isFilter = 0x7f1114ac;
        public static final int img_share_limit_content = 0x7f1114ad;
        public static final int local_video_warning = 0x7f1114ae;
    }
}
