package com.torviria.widget.navigation;

public final class R {

    public static final class attr {
        public static final int marginHorizontal = 0x7f040a93;
        public static final int elevation = 0x7f040a94;
        public static final int itemActiveIndicatorStyle = 0x7f040a95;
        public static final int itemBackground = 0x7f040a96;
        public static final int itemIconSize = 0x7f040a97;
        public static final int itemIconTint = 0x7f040a98;
        public static final int itemPaddingBottom = 0x7f040a99;
        public static final int itemPaddingTop = 0x7f040a9a;
        public static final int itemRippleColor = 0x7f040a9b;
        public static final int itemTextAppearanceActive = 0x7f040a9c;
        public static final int itemTextAppearanceInactive = 0x7f040a9d;
        public static final int itemTextColor = 0x7f040a9e;
    }

    public static final class color {
        public static final int torviria_badgedrawable_colortype_red_vos5_0 = 0x7f060ce6;
        public static final int torviria_bottomnavigationview_divider_shadow_color_rom13_5 = 0x7f060ce7;
        public static final int torviria_bottomnavigationview_item_badge_color_rom13 = 0x7f060ce8;
        public static final int torviria_bottomnavigationview_item_badge_text_color_rom13 = 0x7f060ce9;
        public static final int torviria_bottomnavigationview_item_normal_text_color_rom13 = 0x7f060cea;
        public static final int torviria_bottomnavigationview_item_normal_text_color_vos5_0 = 0x7f060ceb;
        public static final int torviria_bottomnavigationview_item_select_text_color_rom13 = 0x7f060cec;
        public static final int torviria_bottomnavigationview_item_select_text_color_vos5_0 = 0x7f060ced;
    }

    public static final class dimen {
        public static final int design_bottom_navigation_icon_size_rom15_0 = 0x7f0716a6;
        public static final int design_bottom_navigation_icon_size_rom16_0 = 0x7f0716a7;
        public static final int design_bottom_navigation_margin = 0x7f0716a8;
        public static final int origin_navigation_item_badge_radius_with_text_rom13_5 = 0x7f0716a9;
        public static final int origin_navigation_item_badge_radius_without_text_rom13_5 = 0x7f0716aa;
        public static final int origin_navigation_item_badge_text_size_rom13_5 = 0x7f0716ab;
        public static final int origin_navigation_item_icon_size_vos6_0 = 0x7f0716ac;
        public static final int origin_navigation_item_inactive_text_size_pad_rom16 = 0x7f0716ad;
        public static final int origin_navigation_item_inactive_text_size_rom14 = 0x7f0716ae;
        public static final int origin_navigation_item_inactive_text_size_vos5_0 = 0x7f0716af;
        public static final int origin_navigation_item_margin_top_rom14 = 0x7f0716b0;
        public static final int origin_navigation_item_margin_top_vos5_0 = 0x7f0716b1;
        public static final int origin_navigation_item_padding_left_right_vos5 = 0x7f0716b2;
        public static final int origin_navigation_item_text_icon_margin_rom13_5 = 0x7f0716b3;
        public static final int origin_navigation_item_text_icon_margin_vos5_0 = 0x7f0716b4;
    }

    public static final class drawable {
        public static final int mtrl_navigation_bar_item_background = 0x7f0814eb;
    }

    public static final class id {
        public static final int vivo_navigation_bar_item_active_indicator_view = 0x7f09152b;
        public static final int vivo_navigation_bar_item_icon_container = 0x7f09152c;
        public static final int vivo_navigation_bar_item_icon_view = 0x7f09152d;
        public static final int vivo_navigation_bar_item_labels_group = 0x7f09152e;
        public static final int vivo_navigation_bar_item_large_label_view = 0x7f09152f;
        public static final int vivo_navigation_bar_item_root = 0x7f091530;
        public static final int vivo_navigation_bar_item_small_label_view = 0x7f091531;
    }

    public static final class layout {
        public static final int torviria_vbottomnavigation_item_rom15_0 = 0x7f0c04dc;
        public static final int torviria_vbottomnavigation_item_rom16_0 = 0x7f0c0791;
        public static final int torviria_vbottomnavigation_item_vos6_0 = 0x7f0c0792;
    }

    public static final class string {
        public static final int torviria_bottom_navigation_selected = 0x7f11150c;
    }

    public static final class style {
        public static final int Origin_VBottomNavigationView_Pad = 0x7f120718;
        public static final int Vigour_TextAppearance_VBottomNavigationView_Active_Rom14_0 = 0x7f120719;
        public static final int Vigour_TextAppearance_VBottomNavigationView_Active_Vos5_0 = 0x7f12071a;
        public static final int Vigour_TextAppearance_VBottomNavigationView_Inactive_Rom14_0 = 0x7f12071b;
        public static final int Vigour_TextAppearance_VBottomNavigationView_Inactive_Vos5_0 = 0x7f12071c;
    }

    public static final class styleable {
        public static final int[] VNavigationBarActiveIndicator = {android.R.attr.color, android.R.attr.height, android.R.attr.width, 0x7f040a93};
        public static final int VNavigationBarActiveIndicator_android_color = 0;
        public static final int VNavigationBarActiveIndicator_android_height = 1;
        public static final int VNavigationBarActiveIndicator_android_width = 2;
        public static final int VNavigationBarActiveIndicator_marginHorizontal = 3;
        public static final int[] VNavigationBarMenuInternal = {0x7f040a94, 0x7f040a95, 0x7f040a96, 0x7f040a97, 0x7f040a98, 0x7f040a99, 0x7f040a9a, 0x7f040a9b, 0x7f040a9c, 0x7f040a9d, 0x7f040a9e};
        public static final int VNavigationBarMenuInternal_elevation = 0;
        public static final int VNavigationBarMenuInternal_itemActiveIndicatorStyle = 1;
        public static final int VNavigationBarMenuInternal_itemBackground = 2;
        public static final int VNavigationBarMenuInternal_itemIconSize = 3;
        public static final int VNavigationBarMenuInternal_itemIconTint = 4;
        public static final int VNavigationBarMenuInternal_itemPaddingBottom = 5;
        public static final int VNavigationBarMenuInternal_itemPaddingTop = 6;
        public static final int VNavigationBarMenuInternal_itemRippleColor = 7;
        public static final int VNavigationBarMenuInternal_itemTextAppearanceActive = 8;
        public static final int VNavigationBarMenuInternal_itemTextAppearanceInactive = 9;
        public static final int VNavigationBarMenuInternal_itemTextColor = 10;
    }
}
