package com.vivo.live.baselibrary;

public final class R {

    public static final class anim {
        public static final int vivolive_fragment_anim_enter = 0x7f0100cf;
    }

    public static final class color {
        public static final int vivolive_origin_theme_color = 0x7f060c32;
    }

    public static final class dimen {
        public static final int vivolive_footer_view_height = 0x7f0717cb;
    }

    public static final class drawable {
        public static final int vivolive_net_error_light = 0x7f081326;
    }

    public static final class id {
        public static final int err_btn = 0x7f090525;
        public static final int err_msg = 0x7f090526;
        public static final int err_pct = 0x7f090527;
        public static final int lib_iv_error_logo = 0x7f090869;
        public static final int lib_status_bar = 0x7f090871;
        public static final int lib_tv_main_tips = 0x7f090874;
        public static final int lib_tv_report = 0x7f090875;
        public static final int lib_tv_retry = 0x7f090876;
        public static final int lib_tv_sub_tips = 0x7f090877;
        public static final int load_more_text = 0x7f090902;
        public static final int tv_live_tag = 0x7f09123f;
    }

    public static final class layout {
        public static final int vivolive_default_error_page = 0x7f0c04fc;
        public static final int vivolive_online_net_error_page = 0x7f0c04fd;
        public static final int vivolive_red_text_tag = 0x7f0c04fe;
    }

    public static final class string {
        public static final int vivolive_load_more_footer_loading = 0x7f11153a;
        public static final int vivolive_load_more_footer_pull = 0x7f11153b;
        public static final int vivolive_load_more_footer_release = 0x7f11153c;
    }
}
