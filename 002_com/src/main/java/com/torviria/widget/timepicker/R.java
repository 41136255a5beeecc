package com.torviria.widget.timepicker;

public final class R {

    public static final class array {
        public static final int VScrollArrayDefault = 0x7f030049;
        public static final int month_name = 0x7f03004a;
    }

    public static final class attr {
        public static final int vTabSelectorStyle = 0x7f040ab9;
        public static final int scroll_atmospheric = 0x7f040aba;
        public static final int scroll_curtain = 0x7f040abb;
        public static final int scroll_curtain_color = 0x7f040abc;
        public static final int scroll_curved = 0x7f040abd;
        public static final int scroll_cyclic = 0x7f040abe;
        public static final int scroll_globaltheme_color = 0x7f040abf;
        public static final int scroll_indicator = 0x7f040ac0;
        public static final int scroll_indicator_color = 0x7f040ac1;
        public static final int scroll_indicator_size = 0x7f040ac2;
        public static final int scroll_item_space = 0x7f040ac3;
        public static final int scroll_item_string_size = 0x7f040ac4;
        public static final int scroll_item_text_color = 0x7f040ac5;
        public static final int scroll_item_text_space = 0x7f040ac6;
        public static final int scroll_maximum_width_text = 0x7f040ac7;
        public static final int scroll_maximum_width_text_position = 0x7f040ac8;
        public static final int scroll_same_width = 0x7f040ac9;
        public static final int scroll_selected_item_position = 0x7f040aca;
        public static final int scroll_selected_item_text_color = 0x7f040acb;
        public static final int scroll_selected_item_text_size_limit = 0x7f040acc;
        public static final int scroll_textSize_changed = 0x7f040acd;
        public static final int scroll_unit_text_color = 0x7f040ace;
        public static final int scroll_unit_text_gap = 0x7f040acf;
        public static final int scroll_unit_text_size = 0x7f040ad0;
        public static final int scroll_visible_item_count = 0x7f040ad1;
        public static final int selectedItemSize = 0x7f040ad2;
        public static final int vigour_scroll_item_align = 0x7f040ad3;
        public static final int tabItemWidth = 0x7f040ad4;
        public static final int tabTextColor = 0x7f040ad5;
    }

    public static final class color {
        public static final int torviria_timepicker_tabselector_text_color_rom13_5 = 0x7f060d07;
        public static final int torviria_vtimepicker_item_text_color_rom13_5 = 0x7f060d08;
        public static final int torviria_vtimepicker_item_text_color_rom15_0 = 0x7f060d09;
        public static final int torviria_vtimepicker_item_text_color_rom16_0 = 0x7f060d0a;
        public static final int torviria_vtimepicker_item_text_color_vos5_0 = 0x7f060d0b;
        public static final int torviria_vtimepicker_item_text_color_vos6_0 = 0x7f060d0c;
        public static final int torviria_vtimepicker_item_text_color_vos7_0 = 0x7f060d0d;
        public static final int torviria_vtimepicker_selected_item_text_color_ramless_vos6_0 = 0x7f060d0e;
        public static final int torviria_vtimepicker_selected_item_text_color_rom13_5 = 0x7f060d0f;
        public static final int torviria_vtimepicker_selected_item_text_color_rom16_0 = 0x7f060d10;
        public static final int torviria_vtimepicker_selected_item_text_color_vos6_0 = 0x7f060d11;
        public static final int torviria_vtimepicker_selected_item_text_color_vos7_0 = 0x7f060d12;
    }

    public static final class dimen {
        public static final int scroll_indicator_size = 0x7f0716f0;
        public static final int scroll_item_space = 0x7f0716f1;
        public static final int scroll_item_text_space = 0x7f0716f2;
        public static final int scroll_unit_text_gap = 0x7f0716f3;
        public static final int scroll_unit_text_size = 0x7f0716f4;
        public static final int time_picker_padding_start = 0x7f0716f5;
        public static final int vigour_scroll_selected_item_text_size = 0x7f0716f6;
        public static final int vigour_scroll_selected_item_text_size_vos7_0 = 0x7f0716f7;
    }

    public static final class id {
        public static final int ampm_parent = 0x7f09153e;
        public static final int bbk_ampm = 0x7f0901d3;
        public static final int bbk_day = 0x7f0901d4;
        public static final int bbk_hour = 0x7f0901d5;
        public static final int bbk_minute = 0x7f0901d6;
        public static final int bbk_month = 0x7f0901d7;
        public static final int bbk_year = 0x7f0901d9;
        public static final int day_parent = 0x7f09153f;
        public static final int month_parent = 0x7f091540;
        public static final int separator = 0x7f091541;
        public static final int year_parent = 0x7f091542;
    }

    public static final class layout {
        public static final int torviria_timepicker_date_picker2_rom13_5 = 0x7f0c04e1;
        public static final int torviria_timepicker_lunar_date_picker_rom13_5 = 0x7f0c04e2;
        public static final int torviria_timepicker_time_picker_rom13_5 = 0x7f0c04e3;
        public static final int torviria_timepicker_time_picker_vos7_0 = 0x7f0c07ee;
    }

    public static final class string {
        public static final int torviria_timepicker_classname = 0x7f111514;
        public static final int torviria_timepicker_per_hour = 0x7f111515;
        public static final int torviria_timepicker_per_leapmonth = 0x7f111516;
        public static final int torviria_timepicker_per_min = 0x7f111517;
        public static final int torviria_timepicker_per_month = 0x7f111518;
        public static final int torviria_timepicker_per_year = 0x7f111519;
        public static final int torviria_timepicker_selected = 0x7f11151a;
        public static final int torviria_vtimepicker_select = 0x7f11151b;
    }

    public static final class style {
        public static final int Vigour_VTabSelector = 0x7f120721;
        public static final int Vigour_Widget_VScrollNumberPicker_Light = 0x7f120722;
        public static final int Vigour_Widget_VScrollNumberPicker_ROM14_0 = 0x7f120723;
        public static final int Vigour_Widget_VScrollNumberPicker_VOS7_0 = 0x7f120724;
    }

    public static final class styleable {
        public static final int[] VScrollNumberPicker = {0x7f040aba, 0x7f040abb, 0x7f040abc, 0x7f040abd, 0x7f040abe, 0x7f040abf, 0x7f040ac0, 0x7f040ac1, 0x7f040ac2, 0x7f040ac3, 0x7f040ac4, 0x7f040ac5, 0x7f040ac6, 0x7f040ac7, 0x7f040ac8, 0x7f040ac9, 0x7f040aca, 0x7f040acb, 0x7f040acc, 0x7f040acd, 0x7f040ace, 0x7f040acf, 0x7f040ad0, 0x7f040ad1, 0x7f040ad2, 0x7f040ad3};
        public static final int VScrollNumberPicker_scroll_atmospheric = 0;
        public static final int VScrollNumberPicker_scroll_curtain = 1;
        public static final int VScrollNumberPicker_scroll_curtain_color = 2;
        public static final int VScrollNumberPicker_scroll_curved = 3;
        public static final int VScrollNumberPicker_scroll_cyclic = 4;
        public static final int VScrollNumberPicker_scroll_globaltheme_color = 5;
        public static final int VScrollNumberPicker_scroll_indicator = 6;
        public static final int VScrollNumberPicker_scroll_indicator_color = 7;
        public static final int VScrollNumberPicker_scroll_indicator_size = 8;
        public static final int VScrollNumberPicker_scroll_item_space = 9;
        public static final int VScrollNumberPicker_scroll_item_string_size = 10;
        public static final int VScrollNumberPicker_scroll_item_text_color = 11;
        public static final int VScrollNumberPicker_scroll_item_text_space = 12;
        public static final int VScrollNumberPicker_scroll_maximum_width_text = 13;
        public static final int VScrollNumberPicker_scroll_maximum_width_text_position = 14;
        public static final int VScrollNumberPicker_scroll_same_width = 15;
        public static final int VScrollNumberPicker_scroll_selected_item_position = 16;
        public static final int VScrollNumberPicker_scroll_selected_item_text_color = 17;
        public static final int VScrollNumberPicker_scroll_selected_item_text_size_limit = 18;
        public static final int VScrollNumberPicker_scroll_textSize_changed = 19;
        public static final int VScrollNumberPicker_scroll_unit_text_color = 20;
        public static final int VScrollNumberPicker_scroll_unit_text_gap = 21;
        public static final int VScrollNumberPicker_scroll_unit_text_size = 22;
        public static final int VScrollNumberPicker_scroll_visible_item_count = 23;
        public static final int VScrollNumberPicker_selectedItemSize = 24;
        public static final int VScrollNumberPicker_vigour_scroll_item_align = 25;
        public static final int[] VTabSelector = {0x7f040ad4, 0x7f040ad5};
        public static final int VTabSelector_tabItemWidth = 0;
        public static final int VTabSelector_tabTextColor = 1;
    }
}
