package com.vivo.space.hardwaredetect;

public final class R {

    public static final class array {
        public static final int space_hardware_detect_ctservice_key_list = 0x7f030022;
        public static final int space_hardware_detect_ctservice_key_list_fold = 0x7f030023;
        public static final int space_hardware_detect_item_effect_list = 0x7f030024;
        public static final int space_hardware_detect_item_effect_list_fold = 0x7f030025;
        public static final int space_hardware_detect_item_name_list = 0x7f030026;
        public static final int space_hardware_detect_item_name_list_fold = 0x7f030027;
    }

    public static final class dimen {
        public static final int space_hardware_auto_detect_content_margin_top = 0x7f0711e8;
        public static final int space_hardware_auto_detect_result_error_text_size = 0x7f0711e9;
        public static final int space_hardware_auto_detect_state_margin_top = 0x7f0711ea;
        public static final int space_hardware_detail_image_state_size = 0x7f0711f3;
        public static final int space_hardware_detect_recyclerview_scroll_height = 0x7f0711f9;
    }

    public static final class drawable {
        public static final int space_hardware_auto_detect_error = 0x7f080e24;
        public static final int space_hardware_auto_detect_main_error = 0x7f080e29;
        public static final int space_hardware_auto_detect_main_normal = 0x7f080e2c;
        public static final int space_hardware_auto_detect_normal = 0x7f080e30;
    }

    public static final class id {
        public static final int bluetooth_checkbox = 0x7f090206;
        public static final int bluetooth_checkbox_layout = 0x7f090207;
        public static final int data_net_checkbox = 0x7f090437;
        public static final int data_net_checkbox_layout = 0x7f090438;
        public static final int image_content_state = 0x7f090705;
        public static final int image_main_bg = 0x7f09070e;
        public static final int image_main_bg_result = 0x7f09070f;
        public static final int image_main_state = 0x7f090710;
        public static final int interval_view = 0x7f09076f;
        public static final int layout_main = 0x7f090811;
        public static final int net_checkbox = 0x7f090a6a;
        public static final int net_checkbox_layout = 0x7f090a6b;
        public static final int recycler_view = 0x7f090d21;
        public static final int recycler_view_result = 0x7f090d22;
        public static final int right_message = 0x7f090da4;
        public static final int simple_title_bar = 0x7f090f86;
        public static final int space_entrance_click_tips_label = 0x7f090fb7;
        public static final int tv_auto_rate = 0x7f0911ec;
        public static final int tv_detect_exit = 0x7f091215;
        public static final int tv_detect_result = 0x7f091216;
        public static final int tv_detect_result_tips = 0x7f091217;
        public static final int tv_detect_result_title = 0x7f091218;
    }

    public static final class layout {
        public static final int space_hardware_detect_auto = 0x7f0c02c6;
        public static final int space_hardware_detect_rgiht_dialog_view = 0x7f0c02cd;
    }

    public static final class string {
        public static final int space_hardware_auto_detect_detecting = 0x7f110ab6;
        public static final int space_hardware_auto_detect_exit_tips = 0x7f110ab8;
        public static final int space_hardware_auto_detect_main_result_error_1 = 0x7f110abb;
        public static final int space_hardware_auto_detect_main_result_error_2 = 0x7f110abc;
        public static final int space_hardware_auto_detect_main_result_normal = 0x7f110abd;
        public static final int space_hardware_auto_detect_main_title = 0x7f110abf;
        public static final int space_hardware_auto_detect_main_title_over_time = 0x7f110ac0;
        public static final int space_hardware_auto_detect_over_time_tips = 0x7f110ac1;
        public static final int space_hardware_detect_item_name_battery = 0x7f110b1f;
        public static final int space_hardware_detect_item_name_bluetooth = 0x7f110b20;
        public static final int space_hardware_detect_left_button = 0x7f110b28;
        public static final int space_hardware_detect_right_bluetooth_message = 0x7f110b3a;
        public static final int space_hardware_detect_right_button = 0x7f110b3b;
        public static final int space_hardware_detect_right_data_network_message = 0x7f110b3c;
        public static final int space_hardware_detect_right_network_message = 0x7f110b3e;
        public static final int space_hardware_detect_right_title = 0x7f110b3f;
        public static final int space_hardware_detect_right_total_message = 0x7f110b40;
    }
}
