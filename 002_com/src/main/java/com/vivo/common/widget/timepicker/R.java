package com.vivo.common.widget.timepicker;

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
        public static final int scroll_data = 0x7f040b3e;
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
        public static final int scroll_textSize_changed = 0x7f040acd;
        public static final int scroll_unit_text_color = 0x7f040ace;
        public static final int scroll_unit_text_gap = 0x7f040acf;
        public static final int scroll_unit_text_size = 0x7f040ad0;
        public static final int scroll_visible_item_count = 0x7f040ad1;
        public static final int selectedItemSize = 0x7f040ad2;
        public static final int vigour_scroll_item_align = 0x7f040ad3;
        public static final int tabCenterSelector = 0x7f040b3f;
        public static final int tabItemWidth = 0x7f040ad4;
        public static final int tabLeftSelector = 0x7f040b40;
        public static final int tabRightSelector = 0x7f040b41;
        public static final int tabTextColor = 0x7f040ad5;
    }

    public static final class dimen {
        public static final int scroll_indicator_size = 0x7f0716f0;
        public static final int scroll_item_space = 0x7f0716f1;
        public static final int scroll_item_text_space = 0x7f0716f2;
        public static final int scroll_unit_text_gap = 0x7f0716f3;
        public static final int time_picker_padding_start = 0x7f0716f5;
        public static final int word_space_to_edge = 0x7f0717b4;
    }

    public static final class id {
        public static final int bbk_ampm = 0x7f0901d3;
        public static final int bbk_day = 0x7f0901d4;
        public static final int bbk_hour = 0x7f0901d5;
        public static final int bbk_minute = 0x7f0901d6;
        public static final int bbk_month = 0x7f0901d7;
        public static final int bbk_year = 0x7f0901d9;
        public static final int hour_tv = 0x7f0906d2;
        public static final int layout_ampm = 0x7f0907df;
        public static final int min_tv = 0x7f0909e5;
    }

    public static final class layout {
        public static final int vigour_geli_date_picker = 0x7f0c04ec;
        public static final int vigour_lunar_date_picker = 0x7f0c04ed;
        public static final int vigour_time_picker = 0x7f0c04ee;
    }

    public static final class string {
        public static final int per_hour = 0x7f11151f;
        public static final int per_leapmonth = 0x7f111520;
        public static final int per_min = 0x7f111521;
        public static final int per_month = 0x7f111522;
        public static final int per_year = 0x7f111523;
    }

    public static final class style {
        public static final int Vigour_VTabSelector = 0x7f120721;
        public static final int Vigour_Widget_VScrollNumberPicker_Light = 0x7f120722;
    }

    public static final class styleable {
        public static final int[] VScrollNumberPicker = {0x7f040aba, 0x7f040abb, 0x7f040abc, 0x7f040abd, 0x7f040abe, 0x7f040ac0, 0x7f040ac1, 0x7f040ac2, 0x7f040ac3, 0x7f040ac4, 0x7f040ac5, 0x7f040ac6, 0x7f040ac7, 0x7f040ac8, 0x7f040ac9, 0x7f040aca, 0x7f040acb, 0x7f040acd, 0x7f040ace, 0x7f040acf, 0x7f040ad0, 0x7f040ad1, 0x7f040ad2, 0x7f040ad3, 0x7f040b3e};
        public static final int VScrollNumberPicker_scroll_atmospheric = 0;
        public static final int VScrollNumberPicker_scroll_curtain = 1;
        public static final int VScrollNumberPicker_scroll_curtain_color = 2;
        public static final int VScrollNumberPicker_scroll_curved = 3;
        public static final int VScrollNumberPicker_scroll_cyclic = 4;
        public static final int VScrollNumberPicker_scroll_indicator = 5;
        public static final int VScrollNumberPicker_scroll_indicator_color = 6;
        public static final int VScrollNumberPicker_scroll_indicator_size = 7;
        public static final int VScrollNumberPicker_scroll_item_space = 8;
        public static final int VScrollNumberPicker_scroll_item_string_size = 9;
        public static final int VScrollNumberPicker_scroll_item_text_color = 10;
        public static final int VScrollNumberPicker_scroll_item_text_space = 11;
        public static final int VScrollNumberPicker_scroll_maximum_width_text = 12;
        public static final int VScrollNumberPicker_scroll_maximum_width_text_position = 13;
        public static final int VScrollNumberPicker_scroll_same_width = 14;
        public static final int VScrollNumberPicker_scroll_selected_item_position = 15;
        public static final int VScrollNumberPicker_scroll_selected_item_text_color = 16;
        public static final int VScrollNumberPicker_scroll_textSize_changed = 17;
        public static final int VScrollNumberPicker_scroll_unit_text_color = 18;
        public static final int VScrollNumberPicker_scroll_unit_text_gap = 19;
        public static final int VScrollNumberPicker_scroll_unit_text_size = 20;
        public static final int VScrollNumberPicker_scroll_visible_item_count = 21;
        public static final int VScrollNumberPicker_selectedItemSize = 22;
        public static final int VScrollNumberPicker_vigour_scroll_item_align = 23;
        public static final int VScrollNumberPicker_scroll_data = 24;
        public static final int[] VTabSelector = {0x7f040ad4, 0x7f040ad5, 0x7f040b3f, 0x7f040b40, 0x7f040b41};
        public static final int VTabSelector_tabItemWidth = 0;
        public static final int VTabSelector_tabTextColor = 1;
        public static final int VTabSelector_tabCenterSelector = 2;
        public static final int VTabSelector_tabLeftSelector = 3;
        public static final int VTabSelector_tabRightSelector = 4;
    }
}
