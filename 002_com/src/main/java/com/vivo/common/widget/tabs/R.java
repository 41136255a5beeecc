package com.vivo.common.widget.tabs;

public final class R {

    public static final class color {
        public static final int vigour_tab_layout_item_indicator_color = 0x7f060d06;
        public static final int vigour_tab_layout_item_normal_color = 0x7f060d69;
        public static final int vigour_tab_layout_item_select_color = 0x7f060d6a;
    }

    public static final class dimen {
        public static final int vigour_tab_layout_custom_item_indicator_offset = 0x7f0717b3;
        public static final int vigour_tab_layout_item_indicator_height = 0x7f0716ec;
        public static final int vigour_tab_layout_item_indicator_offset = 0x7f0716ed;
        public static final int vigour_tab_layout_item_normal_text_size = 0x7f0716ee;
        public static final int vigour_tab_layout_item_select_text_size = 0x7f0716ef;
    }

    public static final class id {
        public static final int tab_text = 0x7f0910ab;
    }
}
