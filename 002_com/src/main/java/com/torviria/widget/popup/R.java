package com.torviria.widget.popup;

public final class R {

    public static final class color {
        public static final int torviria_vlistpopupwindow_group_divider_color_rom13_0 = 0x7f060cee;
        public static final int torviria_vlistpopupwindow_group_divider_color_rom15_0 = 0x7f060cef;
        public static final int torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom15_0 = 0x7f060cf0;
        public static final int torviria_vlistpopupwindow_item_background_selector_color_rom13_0 = 0x7f060cf1;
        public static final int torviria_vlistpopupwindow_menu_background_rom13_0 = 0x7f060cf2;
        public static final int torviria_vlistpopupwindow_menu_background_rom15_0 = 0x7f060cf3;
        public static final int torviria_vlistpopupwindow_normal_group_divider_color_rom15_0 = 0x7f060cf4;
        public static final int torviria_vlistpopupwindow_popup_background_shadow_color_rom13_0 = 0x7f060cf5;
        public static final int torviria_vlistpopupwindow_popup_background_shadow_color_rom15_0 = 0x7f060cf6;
    }

    public static final class dimen {
        public static final int torviria_vlistpopupwindow_item_divider_margin_end_rom13_5 = 0x7f0716b5;
        public static final int torviria_vlistpopupwindow_item_divider_margin_end_rom15_0 = 0x7f0716b6;
        public static final int torviria_vlistpopupwindow_item_divider_margin_start_rom13_5 = 0x7f0716b7;
        public static final int torviria_vlistpopupwindow_item_divider_margin_start_rom15_0 = 0x7f0716b8;
        public static final int torviria_vlistpopupwindow_itemdivider_height_rom13_5 = 0x7f0716b9;
        public static final int torviria_vlistpopupwindow_itemdivider_height_rom15_0 = 0x7f0716ba;
    }

    public static final class id {
        public static final int item_divider = 0x7f090780;
    }

    public static final class style {
        public static final int VListPopupWindowItemStyleCommon = 0x7f12071d;
        public static final int VListPopupWindowItemStyleOverSeas_Vos7_0 = 0x7f12071e;
    }
}
