package com.vivo.common.widget.popup;

public final class R {

    public static final class color {
        public static final int vigour_list_popup_shadow_color = 0x7f060d68;
    }

    public static final class dimen {
        public static final int vigour_list_menu_list_radius = 0x7f0717ad;
    }

    public static final class drawable {
        public static final int vigour_list_selector = 0x7f081529;
        public static final int vigour_popup_background = 0x7f08152a;
    }

    public static final class id {
        public static final int list_popup_item = 0x7f09089c;
    }

    public static final class layout {
        public static final int vigour_list_popupwindow_item_bottom_padding = 0x7f0c04e8;
        public static final int vigour_list_popupwindow_item_no_padding = 0x7f0c04e9;
        public static final int vigour_list_popupwindow_item_top_bottom_padding = 0x7f0c04ea;
        public static final int vigour_list_popupwindow_item_top_padding = 0x7f0c04eb;
    }

    public static final class style {
        public static final int Vigour_PopupWindow_Animation_DOWN_LEFT = 0x7f120734;
        public static final int Vigour_PopupWindow_Animation_DOWN_RIGHT = 0x7f120735;
    }
}
