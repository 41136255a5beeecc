package com.vivo.space.res;

public final class R {

    public static final class array {
        public static final int loading_tips = 0x7f030061;
    }

    public static final class color {
        public static final int common_black = 0x7f060306;
        public static final int recommend_from_text_color = 0x7f060dfc;
        public static final int white = 0x7f060c8b;
    }

    public static final class dimen {
        public static final int header_view_left_image_margin_left = 0x7f070496;
        public static final int loading_layout_img_marginTop = 0x7f07050d;
        public static final int loading_layout_tips_marginTop = 0x7f070512;
        public static final int loading_text_size = 0x7f070514;
    }

    public static final class drawable {
        public static final int space_lib_button_transparent = 0x7f081829;
        public static final int vivospace_loaded_failed = 0x7f0816b0;
        public static final int vivospace_loading = 0x7f0816b1;
        public static final int vivospace_reload_selector_bg = 0x7f0816b7;
    }

    public static final class id {
        public static final int click_reload = 0x7f091c91;
        public static final int left_img = 0x7f090855;
        public static final int left_title = 0x7f090864;
        public static final int left_view = 0x7f091787;
        public static final int load_view_layout = 0x7f090906;
        public static final int load_view_point = 0x7f091c95;
        public static final int load_view_progress_bar = 0x7f090907;
        public static final int load_view_tips_view = 0x7f090908;
        public static final int middle_img = 0x7f091cb6;
        public static final int middle_title_down = 0x7f0917f3;
        public static final int middle_title_up = 0x7f0917f4;
        public static final int middle_view = 0x7f0917f5;
        public static final int right_img_left = 0x7f09191d;
        public static final int right_img_right = 0x7f09191e;
        public static final int right_title = 0x7f090db2;
    }

    public static final class string {
        public static final int click_reload = 0x7f11157a;
        public static final int msg_network_error = 0x7f1115d7;
        public static final int msg_server_error = 0x7f1115d8;
        public static final int space_lib_msg_click_reload = 0x7f1118d8;
        public static final int space_lib_text_back = 0x7f1118d9;
        public static final int space_lib_text_edit = 0x7f1118da;
        public static final int space_lib_text_reload = 0x7f1118db;
    }
}
