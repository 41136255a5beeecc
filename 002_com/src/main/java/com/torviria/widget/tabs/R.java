package com.torviria.widget.tabs;

public final class R {

    public static final class attr {
        public static final int vtabMode = 0x7f040ab5;
        public static final int vtabPadding = 0x7f040ab6;
        public static final int vtabPaddingEnd = 0x7f040ab7;
        public static final int vtabPaddingStart = 0x7f040ab8;
    }

    public static final class color {
        public static final int torviria_vtablayout_bg_card_color_rom13_0 = 0x7f060cfc;
        public static final int torviria_vtablayout_bg_color_rom13_0 = 0x7f060cfd;
        public static final int torviria_vtablayout_button_item_normal_color_rom15_0 = 0x7f060cfe;
        public static final int torviria_vtablayout_button_item_normal_text_color_rom15_0 = 0x7f060cff;
        public static final int torviria_vtablayout_divider_color_rom13_0 = 0x7f060d00;
        public static final int torviria_vtablayout_icon_fill_color_rom16_0 = 0x7f060d01;
        public static final int torviria_vtablayout_item_indicator_color_rom13_0 = 0x7f060d02;
        public static final int torviria_vtablayout_item_normal_color_rom13_0 = 0x7f060d03;
        public static final int torviria_vtablayout_item_select_color_rom13_0 = 0x7f060d04;
        public static final int torviria_vtablayout_item_select_color_rom16_0 = 0x7f060d05;
        public static final int vigour_tab_layout_item_indicator_color = 0x7f060d06;
    }

    public static final class dimen {
        public static final int torviria_vtablayout_4_content_padding_landscape = 0x7f0716c6;
        public static final int torviria_vtablayout_4_subtitle_tab_padding = 0x7f0716c7;
        public static final int torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom14_0 = 0x7f0716c8;
        public static final int torviria_vtablayout_4_tab_padding_landscape = 0x7f0716c9;
        public static final int torviria_vtablayout_ambient_light_height = 0x7f0716ca;
        public static final int torviria_vtablayout_button_item_middle_corner_size = 0x7f0716cb;
        public static final int torviria_vtablayout_button_item_min_height_rom16_0 = 0x7f0716cc;
        public static final int torviria_vtablayout_button_item_min_width = 0x7f0716cd;
        public static final int torviria_vtablayout_button_item_normal_text_size = 0x7f0716ce;
        public static final int torviria_vtablayout_button_item_pad_min_width = 0x7f0716cf;
        public static final int torviria_vtablayout_button_item_padding_start_end = 0x7f0716d0;
        public static final int torviria_vtablayout_button_item_start_end_corner_size = 0x7f0716d1;
        public static final int torviria_vtablayout_button_item_start_end_corner_size_large = 0x7f0716d2;
        public static final int torviria_vtablayout_button_item_start_end_corner_size_medium = 0x7f0716d3;
        public static final int torviria_vtablayout_button_item_start_end_corner_size_small = 0x7f0716d4;
        public static final int torviria_vtablayout_collapse_icon_width_rom16_0 = 0x7f0716d5;
        public static final int torviria_vtablayout_collapse_icon_width_vos7_0 = 0x7f0716d6;
        public static final int torviria_vtablayout_coordinator_main_height_rom16_0 = 0x7f0716d7;
        public static final int torviria_vtablayout_divider_height_pad_rom15_0 = 0x7f0716d8;
        public static final int torviria_vtablayout_divider_height_rom13_5 = 0x7f0716d9;
        public static final int torviria_vtablayout_divider_height_vos5_0 = 0x7f0716da;
        public static final int torviria_vtablayout_expand_icon_width_rom16_0 = 0x7f0716db;
        public static final int torviria_vtablayout_expand_icon_width_vos7_0 = 0x7f0716dc;
        public static final int torviria_vtablayout_first_icon_padding_end = 0x7f0716dd;
        public static final int torviria_vtablayout_first_icon_padding_end_landscape = 0x7f0716de;
        public static final int torviria_vtablayout_icon_padding_start_end_landscape = 0x7f0716df;
        public static final int torviria_vtablayout_item_indicator_expand_height_rom_16_0 = 0x7f0716e0;
        public static final int torviria_vtablayout_item_indicator_height_rom13_0 = 0x7f0716e1;
        public static final int torviria_vtablayout_item_indicator_offset = 0x7f0716e2;
        public static final int torviria_vtablayout_item_indicator_offset_rom16_0 = 0x7f0716e3;
        public static final int torviria_vtablayout_item_indicator_radius_rom16_0 = 0x7f0716e4;
        public static final int torviria_vtablayout_item_indicator_shadow_rom16_0 = 0x7f0716e5;
        public static final int torviria_vtablayout_item_normal_text_size = 0x7f0716e6;
        public static final int torviria_vtablayout_item_select_text_size = 0x7f0716e7;
        public static final int torviria_vtablayout_item_subtitle_indicator_max_width_rom16_0 = 0x7f0716e8;
        public static final int torviria_vtablayout_sub_icon_width_rom16_0 = 0x7f0716e9;
        public static final int torviria_vtablayout_title_tab_padding_start_end_rom16_0 = 0x7f0716ea;
        public static final int torviria_vtablayout_title_tab_padding_start_end_vos7_0 = 0x7f0716eb;
        public static final int vigour_tab_layout_item_indicator_height = 0x7f0716ec;
        public static final int vigour_tab_layout_item_indicator_offset = 0x7f0716ed;
        public static final int vigour_tab_layout_item_normal_text_size = 0x7f0716ee;
        public static final int vigour_tab_layout_item_select_text_size = 0x7f0716ef;
    }

    public static final class drawable {
        public static final int torviria_vtablayout_background_solid_rom13_0 = 0x7f0814ec;
        public static final int torviria_vtablayout_background_solid_vos5_0 = 0x7f0814ed;
    }

    public static final class id {
        public static final int right_linear_layout = 0x7f091538;
        public static final int tab_text = 0x7f0910ab;
        public static final int vigour_first_icon = 0x7f091539;
        public static final int vigour_second_icon = 0x7f09153a;
        public static final int vigour_tabLayout = 0x7f09153b;
        public static final int vigour_third_icon = 0x7f09153c;
        public static final int vtablayout_background_drawable = 0x7f09153d;
    }

    public static final class integer {
        public static final int tab_effect_transition_x = 0x7f0a0098;
        public static final int tab_effect_transition_y = 0x7f0a0099;
        public static final int tab_main_title_start_over_padding_bottom = 0x7f0a009a;
        public static final int tab_sub_button_style_height = 0x7f0a009b;
        public static final int tab_sub_button_style_height_rom16_0 = 0x7f0a009c;
        public static final int tab_sub_button_style_height_vos7_0 = 0x7f0a009d;
        public static final int tab_sub_height_rom16_0 = 0x7f0a009e;
        public static final int tab_sub_height_vos5_0 = 0x7f0a009f;
    }

    public static final class style {
        public static final int VTabItem_Button_Style = 0x7f12071f;
        public static final int Vigour_Widget_VTabLayout_Title = 0x7f120720;
    }

    public static final class styleable {
        public static final int[] VDesignTabLayout = {0x7f040ab5, 0x7f040ab6, 0x7f040ab7, 0x7f040ab8};
        public static final int VDesignTabLayout_vtabMode = 0;
        public static final int VDesignTabLayout_vtabPadding = 1;
        public static final int VDesignTabLayout_vtabPaddingEnd = 2;
        public static final int VDesignTabLayout_vtabPaddingStart = 3;
    }
}
